package evraTix.stlDiskCo.rankSynCompatible.http;

import crypto.StringDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import bradeLix.coInnerException.ganpdqv.gws5dd;
import bradeLix.coInnerException.ganpdqv.gx8uoed;
import bradeLix.coInnerException.ganpdqv.isws7bc;
import bradeLix.coInnerException.ganpdqv.jbhevsn;
import bradeLix.coInnerException.ganpdqv.kzpeiyjrh;
import bradeLix.coInnerException.ganpdqv.ozyyfivwj2;
import bradeLix.coInnerException.ganpdqv.rz01snkn;
import bradeLix.coInnerException.ganpdqv.seozfuiio;
import bradeLix.coInnerException.ganpdqv.tqif3hquv;
import bradeLix.coInnerException.ganpdqv.z4r5l6;

/**
 * HTTP核心实现类，封装同步与异步网络请求
 */
public class HttpCore {
    private static final int TIMEOUT_SECONDS = 30; // 默认超时时间30秒
    private static final kzpeiyjrh client = new jbhevsn()
            .TnlfBnnUXCpvIR4zHAiF(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .xFUhN(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .FpAoIFyiZrYPY3Ez(); // 共享的客户端实例

    /**
     * 取消指定 tag 的请求
     *
     * @param tag 请求标签
     */
    public static void cancelByTag(String tag) {
        if (tag == null) {
            return;
        }

        List<rz01snkn> list = client.lI2().nbk();
        if (list != null) {
            for (rz01snkn request : list) {
                if (tag.equals(request.request().TnlfBnnUXCpvIR4zHAiF())) {
                    request.cancel();
                }
            }
        }

        List<rz01snkn> list1 = client.lI2().xOTz4KHg_4e2f3Nx();
        if (list1 != null) {
            for (rz01snkn runningCall : list1) {
                if (tag.equals(runningCall.request().TnlfBnnUXCpvIR4zHAiF())) {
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
    public static z4r5l6 execute3(tqif3hquv request) throws IOException {
        return newCall(request).execute();
    }

    /**
     * 创建新的请求调用
     *
     * @param request 请求对象
     * @return 调用实例
     */
    private static rz01snkn newCall(tqif3hquv request) {
        return client.cI6dH1(request);
    }

    /**
     * 异步执行请求
     *
     * @param request  请求对象
     * @param callback 响应回调
     */
    public static void enqueue(tqif3hquv request, gx8uoed callback) {
        newCall(request).iotHNnavBSq6xwJchm(callback);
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
    private static tqif3hquv buildRequest(String url, Map<String, String> headers, String httpBody, String tag) {
        isws7bc builder = new isws7bc()
                .lI2(gws5dd.iotHNnavBSq6xwJchm(seozfuiio.FpAoIFyiZrYPY3Ez(StringDecoder.decode(new byte[]{}, (byte) 42, new byte[]{})), httpBody))
                .ugLkMOi6MJrX0G5H(url)
                .Ac03q8v2_a5rfDi6WH(tag);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.HJWXGQOXOYRwqhrdNX(entry.getKey(), entry.getValue());
            }
        }
        return builder.iotHNnavBSq6xwJchm();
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
    private static tqif3hquv buildFormRequest(String url, Map<String, String> headers, Map<String, String> params, String tag) {
        isws7bc builder = new isws7bc().ugLkMOi6MJrX0G5H(url).Ac03q8v2_a5rfDi6WH(tag);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.HJWXGQOXOYRwqhrdNX(entry.getKey(), entry.getValue());
            }
        }
        ozyyfivwj2 formBuilder = new ozyyfivwj2();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // 空值以空字符串提交
                if (value == null) {
                    value = "";
                }
                formBuilder.If0k3sm(key, value);
            }
        }
        return builder.lI2(formBuilder.cI6dH1()).iotHNnavBSq6xwJchm();
    }

    /**
     * 构建GET请求
     *
     * @param url     请求URL
     * @param headers 请求头
     * @param tag     请求标签
     * @return 请求对象
     */
    private static tqif3hquv buildGetRequest(String url, Map<String, String> headers, String tag) {
        isws7bc builder = new isws7bc().ugLkMOi6MJrX0G5H(url).Ac03q8v2_a5rfDi6WH(tag);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.HJWXGQOXOYRwqhrdNX(entry.getKey(), entry.getValue());
            }
        }
        return builder.iotHNnavBSq6xwJchm();
    }

    /**
     * 异步GET请求
     *
     * @param url      请求URL
     * @param headers  请求头
     * @param tag      请求标签
     * @param callback 响应回调
     */
    public static void getAsync(String url, Map<String, String> headers, String tag, gx8uoed callback) {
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
        tqif3hquv request = buildGetRequest(url, headers, tag);
        z4r5l6 response = execute3(request);

        if (!response.WUxs()) {
            throw new IOException(StringDecoder.decode((byte) 42, new byte[]{}, new byte[]{}) + response);
        }
        return response.iotHNnavBSq6xwJchm().WUxs();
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
        tqif3hquv request = buildGetRequest(url, headers, tag);
        z4r5l6 response = execute3(request);

        if (!response.WUxs()) {
            throw new IOException(StringDecoder.decode((byte) 42, new byte[]{}, new byte[]{}) + response);
        }
        return response.iotHNnavBSq6xwJchm().iotHNnavBSq6xwJchm();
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
    public static void enqueueAsync(String url, Map<String, String> headers, String httpBody, String tag, gx8uoed callback) {
        tqif3hquv request = buildRequest(url, headers, httpBody,tag);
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
    public static void enqueueAsync(String url, Map<String, String> headers, Map<String, String> params, String tag, gx8uoed callback) {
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
        tqif3hquv request = buildRequest(url, headers, httpBody,tag);
        z4r5l6 response = execute3(request);
        if (!response.WUxs()) {
            throw new IOException(StringDecoder.decode((byte) 42, new byte[]{}, new byte[]{}) + response);
        }
        return response.iotHNnavBSq6xwJchm().WUxs();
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
        z4r5l6 response = execute3(buildFormRequest(url, headers, params, tag));
        if (!response.WUxs()) {
            throw new IOException(StringDecoder.decode((byte) 42, new byte[]{}, new byte[]{}) + response);
        }
        return response.iotHNnavBSq6xwJchm().WUxs();
    }
}
