/*
 * Wraps HTTP calls for the rest of the program. One shared OkHttpClient serves blocking helpers,
 * which return body text or write a file, and asynchronous helpers, which pass results to a
 * StringResultListener through StringResultCallback, to the caller's own Callback, or to an
 * IgnoringCallback. Two helpers use HttpURLConnection directly: one writes a multipart file upload
 * and one writes a raw post body, and both read the reply line by line. Blocking OkHttp helpers
 * close the response and throw IOException on a status outside 200–299, while the
 * HttpURLConnection helpers catch every exception, log it and return null.
 */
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
    /**
     * Tag passed to Logger.logError by the two HttpURLConnection helpers when a request or a
     * stream close fails.
     */
    private static final String logTag = StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{});
    /**
     * Decoded once at class load. It re-decodes reply text in fetchText and postBody, and
     * uploadMultipart sends it as a request property value.
     */
    private static final String charset = StringDecoder.decodeKeyFirst((byte) 55, new byte[]{}, new byte[]{});
    /**
     * A single client for every OkHttp helper, so all calls share its connection pool and
     * dispatcher threads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * The URL is domain, then a decoded separator, then urlPath. The call runs synchronously on
     * the caller's thread.
     */
    public static String fetchText(String domain, String urlPath) throws IOException {
        String url = domain + StringDecoder.decodeKeyFirst((byte) 55, new byte[]{}, new byte[]{}) + urlPath;
        Request request = new Request.Builder().url(url).build();
        Response response = client.newCall(request).execute();
        // Closing the response before throwing releases its connection. The exception message ends
        // with the response's toString, which carries the status line.
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{})+response);
        }
        String res = response.body().string();
        // string() decodes by the response's declared charset, getBytes() re-encodes with the
        // platform default, and the new String decodes those bytes with the charset field.
        return new String(res.getBytes(),charset);
    }

    /**
     * Each map entry becomes one form field, in key-set iteration order. The method returns at
     * once, and the listener is reached later on an OkHttp dispatcher thread via
     * StringResultCallback.
     */
    public static void postFormAsync(String url, Map<String, String> params, StringResultListener listener) throws IOException {
        FormBody.Builder formBuilder = new FormBody.Builder();
        Iterator<String> iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = params.get(key);
            formBuilder.add(key, value);
        }
        RequestBody formBody = formBuilder.build();
        Request request = new Request.Builder().url(url).header(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{}), StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{})).post(formBody).build();
        Call call = client.newCall(request);
        call.enqueue(new StringResultCallback(listener));
    }

    /**
     * Makes no status check and does not close anything, so the caller owns the returned Response
     * and must close its body.
     */
    public static Response execute(Request request) throws IOException {
        return client.newCall(request).execute();
    }

    /**
     * Sends body with a media type parsed from a decoded string plus one decoded header, and
     * returns the reply text decoded as in fetchText.
     */
    public static String postBody(String url, String body) throws IOException {
        RequestBody requestBody = RequestBody.create(MediaType.parse(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{})), body);
        Request request = new Request.Builder().url(url).header(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{}), StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{})).post(requestBody).build();
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{})+response);
        }
        String res = response.body().string();
        return new String(res.getBytes(),charset);
    }

    /**
     * Returns true only after the whole body is written to desFile. Every failure surfaces as an
     * IOException, so false is never returned.
     */
    public static boolean downloadFile(String domain, String urlPath, String desFile) throws IOException {
        String url = domain + StringDecoder.decodeKeyFirst((byte) 55, new byte[]{}, new byte[]{}) + urlPath;
        Request request = new Request.Builder().url(url).build();
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{})+response);
        }
        // Refuses to save the body when its lower-cased content type contains either of two
        // decoded substrings, and reports the URL in the exception.
        if (response.body().contentType().toString().toLowerCase().contains(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{})) || response.body().contentType().toString().toLowerCase().contains(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{}))) {
            throw new IOException(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{})+url);
        }
        InputStream is = response.body().byteStream();
        FileOutputStream fileOutputStream = new FileOutputStream(desFile);
        byte[] buffer = new byte[2048];
        // Copies in 2048-byte chunks and stops at the first read that returns zero or -1.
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

    /**
     * Sends one file as a single multipart part over HttpURLConnection. Returns the reply body
     * with line breaks removed, "" for an empty reply, or null if anything throws.
     */
    public static String uploadMultipart(String urlString, File file) {
        String result = "";
        String prefix = StringDecoder.decodeKeyFirst((byte) 55, new byte[]{}, new byte[]{});
        final String boundary = StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{});
        HttpURLConnection connection = null;
        DataOutputStream out = null;
        InputStream is = null;
        DataInputStream inStream = null;
        BufferedReader reader = null;
        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{}));
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            // Limits only the connect phase to 5 seconds.
            connection.setConnectTimeout(5000);
            connection.setRequestProperty(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{}), StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 55));
            connection.setRequestProperty(StringDecoder.decodeKeyFirst((byte) 55, new byte[]{}, new byte[]{}), charset);
            connection.setRequestProperty(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{}), StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{}) + boundary);
            out = new DataOutputStream(connection.getOutputStream());
            // Part header: prefix and boundary, CRLF, a disposition line built around
            // file.getName(), CRLF, one more decoded header line, then a blank line. The raw file
            // bytes follow right after.
            out.write((prefix + boundary + "\r\n" + (StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{}) + file.getName() + StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{})) + "\r\n" + StringDecoder.decodeKeyFirst((byte) 55, new byte[]{}, new byte[]{}) + "\r\n" + "\r\n").getBytes(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 55)));
            is = new FileInputStream(file);
            inStream = new DataInputStream(is);
            byte[] bufferOut = new byte[8192];
            while (true) {
                int read = inStream.read(bufferOut);
                if (read == -1) {
                    break;
                }
                out.write(bufferOut, 0, read);
            }
            // Closes the body with CRLF, prefix, boundary, prefix, matching the prefix and
            // boundary that opened the part.
            out.write(("\r\n" + prefix + boundary + prefix + "\r\n").getBytes(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 55)));
            out.flush();
            // getInputStream sends the request and blocks until the server answers. Lines are
            // concatenated, so "a\nb" comes back as "ab".
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            while (true) {
                String str = reader.readLine();
                if (str == null) {
                    break;
                }
                result = result + str;
            }
            result = new String(result.getBytes(), StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 55));
        } catch (Exception ex) {
            System.out.println(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{}) + ex);
            Logger.logError(logTag, ex.getMessage());
            result = null;
        } finally {
            // Each stream that was opened is closed here. A failure while closing is logged and
            // does not change the result.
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
        return result;
    }

    /**
     * Fire-and-forget GET whose outcome reaches the listener through StringResultCallback.
     */
    public static void getAsync(String url, StringResultListener listener) throws IOException {
        Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        call.enqueue(new StringResultCallback(listener));
    }

    /**
     * Hands the raw Response to the caller's callback, which must close it.
     */
    public static void enqueueCall(Request request, Callback callback) {
        client.newCall(request).enqueue(callback);
    }

    /**
     * Enqueues the request and passes its outcome to an IgnoringCallback, so the caller gets no
     * result.
     */
    public static void enqueueQuiet(Request request) {
        client.newCall(request).enqueue(new IgnoringCallback());
    }

    /**
     * Builds the URL the same way as fetchText and delivers the outcome asynchronously.
     */
    public static void getAsyncWithSuffix(String domain, String urlPath, StringResultListener listener) throws IOException {
        String url = domain + StringDecoder.decodeKeyFirst((byte) 55, new byte[]{}, new byte[]{}) + urlPath;
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new StringResultCallback(listener));
    }

    /**
     * Asynchronous form of postBody: same media type and header, with the reply going to the
     * listener.
     */
    public static void postBodyAsync(String url, String body, StringResultListener listener) throws IOException {
        RequestBody postBody = RequestBody.create(MediaType.parse(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{})), body);
        Request request = new Request.Builder().url(url).header(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{}), StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{})).post(postBody).build();
        client.newCall(request).enqueue(new StringResultCallback(listener));
    }

    /**
     * With a non-empty charsetName, for example "GBK", the raw body bytes are decoded in that
     * charset. With null or "", OkHttp's own string() decoding is used. An unknown name throws
     * UnsupportedEncodingException, which is an IOException.
     */
    public static String fetchTextWithCharset(String domain, String urlPath, String charsetName) throws IOException {
        String url = domain + StringDecoder.decodeKeyFirst((byte) 55, new byte[]{}, new byte[]{}) + urlPath;
        Request request = new Request.Builder().url(url).build();
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{})+response);
        }
        String text;
        if (charsetName != null && !charsetName.equals("")) {
            text = new String(response.body().bytes(), charsetName);
        } else {
            text = response.body().string();
        }
        return text;
    }

    /**
     * Posts params as the raw body, encoded with charsetName, and reads the reply with the same
     * charset. The reply comes back with line breaks removed, or null if anything throws.
     */
    public static String postWithHeaders(String urlString, String params, String charsetName, String header, String headerValue) {
        String result = "";
        PrintWriter out = null;
        BufferedReader in = null;
        try {
            URL url = new URL(urlString);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{}));
            connection.setConnectTimeout(5000);
            // Sets fixed request properties first. If a decoded name repeats an earlier one,
            // setRequestProperty replaces the earlier value.
            connection.setRequestProperty(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 55), StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 55));
            connection.setRequestProperty(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{}), StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 55));
            connection.setRequestProperty(StringDecoder.decodeKeyFirst((byte) 55, new byte[]{}, new byte[]{}), StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{}));
            connection.setRequestProperty(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{}), StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{}));
            // The caller's header and headerValue are each sent as the value of a decoded property
            // name; header is not used as a property name itself.
            connection.setRequestProperty(StringDecoder.decodeKeyFirst((byte) 55, new byte[]{}, new byte[]{}), header);
            connection.setRequestProperty(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{}), headerValue);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            // A null charsetName makes OutputStreamWriter throw NullPointerException, which the
            // catch below turns into a null result.
            out = new PrintWriter(new OutputStreamWriter(connection.getOutputStream(), charsetName));
            out.write(params);
            out.flush();
            in = new BufferedReader(new InputStreamReader(connection.getInputStream(), charsetName));
            while (true) {
                String str = in.readLine();
                if (str == null) {
                    break;
                }
                result = result + str;
            }
        } catch (Exception ex) {
            System.out.println(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{}) + ex);
            Logger.logError(logTag, ex.getMessage());
            result = null;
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
        return result;
    }

    /**
     * Posts like postBody, but decodes the reply like fetchTextWithCharset: a given charsetName is
     * applied to the raw bytes, and null or "" falls back to string().
     */
    public static String postBodyWithCharset(String url, String body, String charsetName) throws IOException {
        RequestBody requestBody = RequestBody.create(MediaType.parse(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{})), body);
        Request request = new Request.Builder().url(url).header(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{}), StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{})).post(requestBody).build();
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException(StringDecoder.decodeDataFirst(new byte[]{}, (byte) 55, new byte[]{})+response);
        }
        String text;
        if (charsetName != null && !charsetName.equals("")) {
            text = new String(response.body().bytes(), charsetName);
        } else {
            text = response.body().string();
        }
        return text;
    }
}
