package evraTix.stlDiskCo.rankSynCompatible.http;

import crypto.StringDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Callback;

import evraTix.immBlockPl.crypto.Logger;

public class HttpHelper {

    private static final String TAG = StringDecoder.decode(new byte[]{}, (byte) 103, new byte[]{});

    /**
     * Call {@link #requestString(String, Map, Map, String)} can block thread,
     * call this method to async request.
     *
     * @param url      string
     * @param params   form params
     * @param callback response callback
     */
    public static void postFormAsync(String url, Map<String, String> params, Callback callback) {
        HttpCore.enqueueAsync(url, null, params, null, callback);
    }

    /**
     * Call {@link #postString(String, Map, String, String)} can block thread,
     * call this method to async request.
     *
     * @param url      string
     * @param httpBody http body
     * @param callback response callback
     */
    public static void postAsync(String url, String httpBody, Callback callback) {
        HttpCore.enqueueAsync(url, null, httpBody, null, callback);
    }

    /**
     * Cancel by tag
     *
     * @param tag call tag
     */
    public static void cancelByTag(String tag) {
        HttpCore.cancelByTag(tag);
    }

    /**
     * Get http text
     *
     * @param url string
     * @return text
     */

    public static String getText(String url) {
        return getText(url, null, null);
    }

    /**
     * Get http text
     *
     * @param url     string
     * @param headers header params
     * @param tag     call tag
     * @return text
     */
    public static String getText(String url, Map<String, String> headers, String tag) {
        try {
            return HttpCore.getText(url, headers, tag);
        } catch (IOException e) {
            Logger.logError(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * Call {@link #getText(String, Map, String)} can block thread,
     * call this method to async request.
     *
     * @param url      string
     * @param callback response callback
     */
    public static void getAsync(String url, Callback callback) {
        HttpCore.getAsync(url, null, null, callback);
    }

    /**
     * Get http input stream
     *
     * @param url the http url
     * @return InputStream
     */
    public static InputStream openStream(String url) {
        return openStream(url, null, null);
    }

    /**
     * Get http input stream
     *
     * @param url     the http url
     * @param headers http headers
     * @param tag     call tag
     * @return InputStream
     */
    public static InputStream openStream(String url, Map<String, String> headers, String tag) {
        try {
            return HttpCore.openStream(url, headers, tag);
        } catch (IOException e) {
            Logger.logError(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * Get http string
     *
     * @param url    string
     * @param params form params
     * @return text
     */
    public static String requestString(String url, Map<String, String> params) {
        return requestString(url, null, params, null);
    }

    /**
     * Get http string
     *
     * @param url     string
     * @param headers header params
     * @param params  form params
     * @param tag     call tag
     * @return text
     */
    public static String requestString(String url, Map<String, String> headers, Map<String, String> params, String tag) {
        try {
            return HttpCore.requestString(url, headers, params, tag);
        } catch (IOException e) {
            Logger.logError(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * Get http string
     *
     * @param url      string
     * @param headers  header params
     * @param httpBody http body
     * @param tag      call tag
     * @return text
     */
    public static String postString(String url, Map<String, String> headers, String httpBody, String tag) {
        try {
            return HttpCore.requestString(url, headers, httpBody, tag);
        } catch (IOException e) {
            Logger.logError(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * Get http string
     *
     * @param url      string
     * @param httpBody http body
     * @return text
     */
    public static String postString(String url, String httpBody) {
        return postString(url, null, httpBody, null);
    }

}
