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
    final String url;
    final String fileName;
    final DownloadManager manager;

    FileDownloadCallback(DownloadManager manager, DownloadListener listener, String url, String fileName) {
        this.manager=manager;
        this.listener = listener;
        this.url = url;
        this.fileName = fileName;
    }

    public void onFailure(Call call, IOException e) {
        this.manager.activeCalls.remove(this.fileName);
        this.listener.onError(e);
    }

    public void onResponse(Call call, Response response) throws IOException {
        byte[] buffer = new byte[2048];
        InputStream inputStream = null;
        FileOutputStream fout = null;
        int bytesRead = -1;
        long read = 0;
        long filesize;
        File file;
        String path;
        try {
            inputStream = response.body().byteStream();
            path = this.manager.ensureDirectory(this.url);
            filesize = response.body().contentLength();
            file = new File(path, this.manager.getFileName(this.fileName));
            // An existing file of the expected size counts as already downloaded
            if (file.exists() && file.length() == filesize) {
                this.listener.onSuccess(new byte[]{});
            } else {
                fout = new FileOutputStream(file);
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    fout.write(buffer, 0, bytesRead);
                    read += (long) bytesRead;
                    int porogres = (int) ((((float) read) * 1.0f / ((float) filesize)) * 100.0f);
                    this.listener.onProgress(porogres);
                }
                fout.flush();
                this.listener.onSuccess(new byte[]{});
            }
        } catch (Exception e) {
            this.listener.onError(e);
        } finally {
            this.manager.activeCalls.remove(this.fileName);
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e2) {
                }
            }
        }
    }
}
