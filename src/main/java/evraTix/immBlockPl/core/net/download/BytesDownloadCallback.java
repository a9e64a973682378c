/*
 * OkHttp callback that reads a whole response body into memory and hands the bytes to a
 * DownloadListener. Both the failure path and the response path remove the URL from the manager's
 * active-call map, so downloadToFile accepts the same URL again afterwards.
 */
package evraTix.immBlockPl.core.net.download;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class BytesDownloadCallback implements Callback {
    final DownloadManager manager;

    final  DownloadListener listener;

    final String url;

    BytesDownloadCallback(DownloadManager manager, DownloadListener listener, String url) {
        this.manager = manager;
        this.listener = listener;
        this.url = url;
    }

    public void onFailure(Call call, IOException e) {
        this.manager.activeCalls.remove(this.url);
        this.listener.onError(e);
    }

    public void onResponse(Call call, Response response) throws IOException {
        InputStream inputStream = null;
        // Copies the body in 2 KB chunks until read returns -1 at end of stream.
        byte[] buffer = new byte[2048];
        int bytesRead;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            inputStream = response.body().byteStream();
            while (true) {
                bytesRead = inputStream.read(buffer);
                if (bytesRead == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, bytesRead);
            }
            // An empty body produces a zero-length array rather than an error.
            this.listener.onSuccess(byteArrayOutputStream.toByteArray());
        } catch (Throwable t) {
            // Any failure, including a missing body that throws on byteStream, goes to onError
            // instead of reaching OkHttp.
            this.listener.onError(t);
        } finally {
            this.manager.activeCalls.remove(this.url);
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
