package evraTix.immBlockPl.core.http;

import crypto.StringDecoder;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import evraTix.immBlockPl.crypto.Logger;

public class HttpUtil {
    private static final String logTag = StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{});
    private static final String charset = StringDecoder.decodeKeyFirst((byte) 55, new byte[]{}, new byte[]{});
    private static final OkHttpClient client = new OkHttpClient();
    public static String fetchText(String domain, String urlPath) throws IOException {
        String url = domain + StringDecoder.decodeKeyFirst((byte) 55, new byte[]{}, new byte[]{}) + urlPath;
        Request request = new Request.Builder().url(url).build();
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{})+response);
        }
        String res = response.body().string();
        String text = new String(res.getBytes(),charset);
        return text;
    }

    public static void postFormAsync(String url, Map<String, String> params, StringResultListener listener) throws IOException {
        FormBody.Builder formBuilder = new FormBody.Builder();
        Iterator iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            String v = (String) params.get(key);
            formBuilder.add(key, v);
        }
        RequestBody formBody = formBuilder.build();
        Request request = new Request.Builder().url(url).header(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{}), StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{})).post(formBody).build();
        Call call = client.newCall(request);
        call.enqueue(new GetCallback(listener));
    }

    public static Response execute(Request request) throws IOException {
        return client.newCall(request).execute();
    }

    public static String postBody(String url, String body) throws IOException {
        RequestBody requestBody = RequestBody.create(MediaType.parse(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{})), body);
        Request request = new Request.Builder().url(url).header(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{}), StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{})).post(requestBody).build();
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{})+response);
        }
        String res = response.body().string();
        String text = new String(res.getBytes(),charset);
        return text;
    }

    public static boolean downloadFile(String domain, String urlPath, String desFile) throws IOException {
        String url = domain + StringDecoder.decodeKeyFirst((byte) 55, new byte[]{}, new byte[]{}) + urlPath;
        Request request = new Request.Builder().url(url).build();
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{})+response);
        }
        if (response.body().contentType().toString().toLowerCase().contains(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{})) || response.body().contentType().toString().toLowerCase().contains(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{}))) {
            throw new IOException(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{})+url);
        }
        InputStream is = response.body().byteStream();
        FileOutputStream fileOutputStream = new FileOutputStream(desFile);
        byte[] buffer = new byte[2048];
        while (true) {
            int len = is.read(buffer, 0, 2048);
            if (len <= 0) {
                break;
            }
            fileOutputStream.write(buffer, 0, len);
        }
        fileOutputStream.close();
        is.close();
        return true;
    }

    public static String uploadMultipart(String URL, File file) {
        String RESULT = "";
        String PREFIX = StringDecoder.decodeKeyFirst((byte) 55, new byte[]{}, new byte[]{});
        final String BOUNDARY = StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{});
        HttpURLConnection con = null;
        DataOutputStream out = null;
        InputStream is = null;
        DataInputStream inStream = null;
        BufferedReader reader = null;
        try {
            URL url = new URL(URL);
            con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{}));
            con.setDoOutput(true);
            con.setDoInput(true);
            con.setUseCaches(false);
            con.setConnectTimeout(5000);
            con.setRequestProperty(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{}), StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 55));
            con.setRequestProperty(StringDecoder.decodeKeyFirst((byte) 55, new byte[]{}, new byte[]{}), charset);
            con.setRequestProperty(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{}), StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{}) + BOUNDARY);
            out = new DataOutputStream(con.getOutputStream());
            out.write((PREFIX + BOUNDARY + "\r\n" + (StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{}) + file.getName() + StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{})) + "\r\n" + StringDecoder.decodeKeyFirst((byte) 55, new byte[]{}, new byte[]{}) + "\r\n" + "\r\n").getBytes(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 55)));
            is = new FileInputStream(file);
            inStream = new DataInputStream(is);
            int bytes = 0;
            byte[] bufferOut = new byte[8192];
            while (true) {
                int read = inStream.read(bufferOut);
                bytes = read;
                if (read == -1) {
                    break;
                }
                out.write(bufferOut, 0, bytes);
            }
            out.write(("\r\n" + PREFIX + BOUNDARY + PREFIX + "\r\n").getBytes(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 55)));
            out.flush();
            reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
            while (true) {
                String str = reader.readLine();
                if (str == null) {
                    break;
                }
                RESULT = RESULT + str;
            }
            String res =  RESULT;
            RESULT = new String(res.getBytes(), StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 55));
        } catch (Exception ex) {
            System.out.println(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{}) + ex);
            Logger.logError(logTag, ex.getMessage());
            RESULT = null;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (inStream != null) {
                    inStream.close();
                }
                if (is != null) {
                    is.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                Logger.logError(logTag, e.getMessage());
            }
        }
        return RESULT;
    }

    public static void getAsync(String url, StringResultListener listener) throws IOException {
        Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        call.enqueue(new GetCallback(listener));
    }

    public static void enqueueCall(Request request, Callback callback) {
        client.newCall(request).enqueue(callback);
    }

    public static void enqueueQuiet(Request request) {
        client.newCall(request).enqueue(new IgnoringCallback());
    }

    public static void getAsyncWithSuffix(String domain, String urlPath, StringResultListener listener) throws IOException {
        String url = domain + StringDecoder.decodeKeyFirst((byte) 55, new byte[]{}, new byte[]{}) + urlPath;
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new GetCallback(listener));
    }

    public static void postBodyAsync(String url, String body, StringResultListener listener) throws IOException {
        RequestBody postBody = RequestBody.create(MediaType.parse(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{})), body);
        Request request = new Request.Builder().url(url).header(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{}), StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{})).post(postBody).build();
        client.newCall(request).enqueue(new GetCallback(listener));
    }

    public static String fetchTextWithCharset(String domain, String urlPath, String tcharset) throws IOException {
        String url = domain + StringDecoder.decodeKeyFirst((byte) 55, new byte[]{}, new byte[]{}) + urlPath;
        Request request = new Request.Builder().url(url).build();
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{})+response);
        }
        String text;
        if (tcharset != null && !tcharset.equals("")) {
            String text2 = new String(response.body().bytes(), tcharset);
            text = text2;
        } else {
            text = response.body().string();
        }
        return text;
    }

    public static String postWithHeaders(String URL, String PARAMS, String charset, String header, String headerValue) {
        String RESULT = "";
        PrintWriter out = null;
        BufferedReader in = null;
        try {
            URL url = new URL(URL);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{}));
            con.setConnectTimeout(5000);
            con.setRequestProperty(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 55), StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 55));
            con.setRequestProperty(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{}), StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 55));
            con.setRequestProperty(StringDecoder.decodeKeyFirst((byte) 55, new byte[]{}, new byte[]{}), StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{}));
            con.setRequestProperty(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{}), StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{}));
            con.setRequestProperty(StringDecoder.decodeKeyFirst((byte) 55, new byte[]{}, new byte[]{}), header);
            con.setRequestProperty(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{}), headerValue);
            con.setDoOutput(true);
            con.setDoInput(true);
            con.setUseCaches(false);
            out = new PrintWriter(new OutputStreamWriter(con.getOutputStream(), charset));
            out.write(PARAMS);
            out.flush();
            in = new BufferedReader(new InputStreamReader(con.getInputStream(), charset));
            while (true) {
                String str = in.readLine();
                if (str == null) {
                    break;
                }
                RESULT = RESULT + str;
            }
            String res = RESULT;
            RESULT = res;
        } catch (Exception ex) {
            System.out.println(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{}) + ex);
            Logger.logError(logTag, ex.getMessage());
            RESULT = null;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                Logger.logError(logTag, e.getMessage());
            }
        }
        return RESULT;
    }

    public static String postBodyWithCharset(String url, String body, String tcharset) throws IOException {
        RequestBody requestBody = RequestBody.create(MediaType.parse(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{})), body);
        Request request = new Request.Builder().url(url).header(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{}), StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{})).post(requestBody).build();
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{})+response);
        }
        String text;
        if (tcharset != null && !tcharset.equals("")) {
            String text2 = new String(response.body().bytes(), tcharset);
            text = text2;
        } else {
            text = response.body().string();
        }
        return text;
    }
}
