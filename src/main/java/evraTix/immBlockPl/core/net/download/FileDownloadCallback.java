/*
 * OkHttp callback that streams a response body into a file named after the URL's last segment
 * inside destinationDir, reporting percentage progress to the listener. A file already present
 * with the body's exact length counts as done, and both paths signal success with an empty byte
 * array. Whatever the outcome, the URL is removed from the manager's active calls and both streams
 * are closed.
 */
package evraTix.immBlockPl.core.net.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class FileDownloadCallback
        implements Callback {
    final DownloadListener listener;
    final String destinationDir;
    final String url;
    final DownloadManager manager;

    FileDownloadCallback(DownloadManager manager, DownloadListener listener, String destinationDir, String url) {
        this.manager=manager;
        this.listener = listener;
        this.destinationDir = destinationDir;
        this.url = url;
    }

    public void onFailure(Call call, IOException e) {
        this.manager.activeCalls.remove(this.url);
        this.listener.onError(e);
    }

    public void onResponse(Call call, Response response) throws IOException {
        byte[] buffer = new byte[2048];
        InputStream inputStream = null;
        FileOutputStream output = null;
        int bytesRead = -1;
        long read = 0;
        long fileSize;
        File file;
        String path;
        try {
            inputStream = response.body().byteStream();
            path = this.manager.ensureDirectory(this.destinationDir);
            // Returns -1 when the server sends no length, so an existing file never matches the
            // size check.
            fileSize = response.body().contentLength();
            file = new File(path, this.manager.getFileName(this.url));
            // An existing file of the expected size counts as already downloaded
            if (file.exists() && file.length() == fileSize) {
                this.listener.onSuccess(new byte[]{});
            } else {
                // Opening the stream truncates any existing file whose size differs.
                output = new FileOutputStream(file);
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    output.write(buffer, 0, bytesRead);
                    read += bytesRead;
                    // Example: 512 of 2048 bytes read gives 25; with a length of -1 the value is
                    // negative. It is reported after every chunk.
                    int progress = (int) ((((float) read) * 1.0f / ((float) fileSize)) * 100.0f);
                    this.listener.onProgress(progress);
                }
                output.flush();
                this.listener.onSuccess(new byte[]{});
            }
        } catch (Exception e) {
            this.listener.onError(e);
        } finally {
            this.manager.activeCalls.remove(this.url);
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e2) {
                }
            }
        }
    }
}
