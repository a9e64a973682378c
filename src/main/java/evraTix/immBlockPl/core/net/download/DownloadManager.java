/*
 * Singleton around one OkHttpClient that starts asynchronous downloads and tracks each in-flight
 * Call by URL. download sends the body to BytesDownloadCallback for delivery in memory, while
 * downloadToFile rejects a URL already in flight and otherwise uses FileDownloadCallback to write
 * to disk. The callbacks remove their URL from activeCalls when they finish, and cancel removes it
 * early.
 */
package evraTix.immBlockPl.core.net.download;

import crypto.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import evraTix.immBlockPl.crypto.Logger;

public class DownloadManager {

    private static final String TAG = "";

    private final OkHttpClient client;

    /**
     * Keyed by URL, so a second download of the same URL replaces the first entry; synchronized
     * because OkHttp callbacks remove entries from other threads.
     */
    final Map<String, Call> activeCalls;

    final String getFileName(String url) {
        // Takes the text after the last separator; if there is none, lastIndexOf gives -1 and the
        // whole URL is returned.
        int index = url.lastIndexOf(StringDecoder.decodeKeyLast(
                new byte[]{},
                new byte[]{},
                (byte) 64));
        return url.substring(index + 1);
    }

    public static DownloadManager getInstance() {
        return DownloadManagerHolder.instance;
    }

    // Creates the directory; if that fails, tries to create a file at the path instead
    final String ensureDirectory(String directoryPath) throws IOException {
        File directory = new File(directoryPath);
        // mkdirs also returns false when the directory already exists, and then createNewFile
        // finds the existing path and returns false.
        if (!directory.mkdirs()) {
            directory.createNewFile();
        }
        return directory.getAbsolutePath();
    }

    public void download(String url, String dir, DownloadListener listener) {

        Request request = new Request.Builder()
                .url(url)
                .build();

        Call call = client.newCall(request);
        activeCalls.put(url, call);
        call.enqueue(new BytesDownloadCallback(this, listener, url));

    }

    public void cancel(String url) {

        try {
            Call call = activeCalls.get(url);
            if (call != null) {
                call.cancel();
            }
            activeCalls.remove(url);
        } catch (Exception e) {
            Logger.logError(TAG, e.getMessage());
        }
    }

    public void downloadToFile(String url, String destinationDir, DownloadListener listener) {

        if (activeCalls.containsKey(url)) {
            Logger.logWarn(TAG, StringDecoder.decodeKeyInMiddle(
                    new byte[]{},
                    (byte) 64,
                    new byte[]{}
            ) + url);
            return;
        }

        Request request = new Request.Builder()
                .url(url)
                .build();

        Call call = client.newCall(request);
        activeCalls.put(url, call);
        call.enqueue(new FileDownloadCallback(this, listener, destinationDir, url));
    }

    DownloadManager() {

        client = new OkHttpClient();
        activeCalls = Collections.synchronizedMap(new HashMap<String, Call>());
    }
}
