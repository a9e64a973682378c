package evraTix.stlDiskCo.rankSynCompatible.http;

import crypto.StringDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.RequestBody;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.OkHttpClient;
import okhttp3.FormBody;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

/**
 * HTTP核心实现类，封装同步与异步网络请求
 */
public class HttpCore {
    private static final int TIMEOUT_SECONDS = 30; // 默认超时时间30秒
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build(); // 共享的客户端实例

    /**
     * 取消指定 tag 的请求
     *
     * @param tag 请求标签
     */
    public static void cancelByTag(String tag) {
        if (tag == null) {
            return;
        }

        List<Call> queuedCalls = client.dispatcher().queuedCalls();
        if (queuedCalls != null) {
            for (Call queuedCall : queuedCalls) {
                if (tag.equals(queuedCall.request().tag())) {
                    queuedCall.cancel();
                }
            }
        }

        List<Call> runningCalls = client.dispatcher().runningCalls();
        if (runningCalls != null) {
            for (Call runningCall : runningCalls) {
                if (tag.equals(runningCall.request().tag())) {
                    runningCall.cancel();
                }
            }
        }
    }

    /**
     * 执行同步请求
     *
     * @param request 请求对象
     * @return 响应对象
     * @throws IOException 当请求失败时抛出
     */
    public static Response execute(Request request) throws IOException {
        return newCall(request).execute();
    }

    /**
     * 创建新的请求调用
     *
     * @param request 请求对象
     * @return 调用实例
     */
    private static Call newCall(Request request) {
        return client.newCall(request);
    }

    /**
     * 异步执行请求
     *
     * @param request  请求对象
     * @param callback 响应回调
     */
    public static void enqueue(Request request, Callback callback) {
        newCall(request).enqueue(callback);
    }

    /**
     * 构建带请求体的请求
     *
     * @param url      请求URL
     * @param headers  请求头
     * @param httpBody 请求体
     * @param tag      请求标签
     * @return 请求对象
     */
    private static Request buildRequest(String url, Map<String, String> headers, String httpBody, String tag) {
        Request.Builder builder = new Request.Builder()
                .post(RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, (byte) 42, new byte[]{})), httpBody))
                .url(url)
                .tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    /**
     * 构建带表单参数的请求
     *
     * @param url     请求URL
     * @param headers 请求头
     * @param params  表单参数
     * @param tag     请求标签
     * @return 请求对象
     */
    private static Request buildFormRequest(String url, Map<String, String> headers, Map<String, String> params, String tag) {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // 空值以空字符串提交
                if (value == null) {
                    value = "";
                }
                formBuilder.add(key, value);
            }
        }
        return builder.post(formBuilder.build()).build();
    }

    /**
     * 构建GET请求
     *
     * @param url     请求URL
     * @param headers 请求头
     * @param tag     请求标签
     * @return 请求对象
     */
    private static Request buildGetRequest(String url, Map<String, String> headers, String tag) {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    /**
     * 异步GET请求
     *
     * @param url      请求URL
     * @param headers  请求头
     * @param tag      请求标签
     * @param callback 响应回调
     */
    public static void getAsync(String url, Map<String, String> headers, String tag, Callback callback) {
        enqueue(buildGetRequest(url, headers, tag), callback);
    }

    /**
     * 同步GET请求，返回字符串
     *
     * @param url     请求URL
     * @param headers 请求头
     * @param tag     请求标签
     * @return 响应字符串
     * @throws IOException 当请求失败时抛出
     */
    public static String getText(String url, Map<String, String> headers, String tag) throws IOException {
        Request request = buildGetRequest(url, headers, tag);
        Response response = execute(request);

        if (!response.isSuccessful()) {
            response.close();
            throw new IOException(StringDecoder.decode((byte) 42, new byte[]{}, new byte[]{}) + response);
        }
        return response.body().string();
    }

    /**
     * 同步GET请求，返回输入流
     *
     * @param url     请求URL
     * @param headers 请求头
     * @param tag     请求标签
     * @return 输入流
     * @throws IOException 当请求失败时抛出
     */
    public static InputStream openStream(String url, Map<String, String> headers, String tag) throws IOException {
        Request request = buildGetRequest(url, headers, tag);
        Response response = execute(request);

        if (!response.isSuccessful()) {
            response.close();
            throw new IOException(StringDecoder.decode((byte) 42, new byte[]{}, new byte[]{}) + response);
        }
        return response.body().byteStream();
    }

    /**
     * 异步请求，带请求体
     *
     * @param url      请求URL
     * @param headers  请求头
     * @param httpBody 请求体
     * @param tag      请求标签
     * @param callback 响应回调
     */
    public static void enqueueAsync(String url, Map<String, String> headers, String httpBody, String tag, Callback callback) {
        Request request = buildRequest(url, headers, httpBody,tag);
        enqueue(request, callback);
    }

    /**
     * 异步请求，带表单参数
     *
     * @param url      请求URL
     * @param headers  请求头
     * @param params   表单参数
     * @param tag      请求标签
     * @param callback 响应回调
     */
    public static void enqueueAsync(String url, Map<String, String> headers, Map<String, String> params, String tag, Callback callback) {
        enqueue(buildFormRequest(url, headers, params, tag), callback);
    }

    /**
     * 同步请求，带请求体
     *
     * @param url      请求URL
     * @param headers  请求头
     * @param httpBody 请求体
     * @param tag      请求标签
     * @return 响应字符串
     * @throws IOException 当请求失败时抛出
     */
    public static String requestString(String url, Map<String, String> headers, String httpBody, String tag) throws IOException {
        Request request = buildRequest(url, headers, httpBody,tag);
        Response response = execute(request);
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException(StringDecoder.decode((byte) 42, new byte[]{}, new byte[]{}) + response);
        }
        return response.body().string();
    }

    /**
     * 同步请求，带表单参数
     *
     * @param url     请求URL
     * @param headers 请求头
     * @param params  表单参数
     * @param tag     请求标签
     * @return 响应字符串
     * @throws IOException 当请求失败时抛出
     */
    public static String requestString(String url, Map<String, String> headers, Map<String, String> params, String tag) throws IOException {
        Response response = execute(buildFormRequest(url, headers, params, tag));
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException(StringDecoder.decode((byte) 42, new byte[]{}, new byte[]{}) + response);
        }
        return response.body().string();
    }
}
