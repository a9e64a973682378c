/*
 * OkHttp callback for one DownloadTask. It reports back through the task's HttpRequestManager:
 * reportProgress once per chunk read and onResponse once at the end. Code 0 carries either an
 * error string or the result. Code -2 is sent for an HTTP status outside 200..206.
 */
package bradeLix.coInnerException.endConstruct;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 下载的响应：有目标路径时写入临时文件，完成后改名为目标文件；否则收在内存里。
 * 每读一块报告一次进度，结束时报告结果。
 */
class DownloadCallback implements Callback {
    final DownloadTask task;

    DownloadCallback(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Network failures are reported with code 0 and the exception text as the message.
        task.manager.onResponse(task.callId, 0, e.toString(), null);
    }

    @Override
    public void onResponse(Call call, Response response) {
        HttpRequestManager manager = task.manager;
        boolean toFile = task.path.length() > 0;
        try (Response r = response) {
            // 206 is accepted, so a range request that resumes a partial file counts as success.
            if (r.code() < 200 || r.code() > 206) {
                // 请求的范围无效时删掉临时文件，下次从头下载
                if (r.code() == 416 && task.tempFile != null && task.tempFile.isFile()) {
                    task.tempFile.delete();
                }
                manager.onResponse(task.callId, -2, r.message(), null);
                return;
            }
            long total = r.body().contentLength();
            // Only the first file download for each host records whether a length was given.
            // contentLength is -1 when the length is unknown, which stores false.
            if (toFile && !HttpRequestManager.resumableHosts.containsKey(task.hostKey)) {
                // 知道长度的站点下次可续传
                HttpRequestManager.resumableHosts.put(task.hostKey, total > 0);
            }
            // Progress counts from the bytes already on disk. For example, 1000 existing bytes
            // plus a first 4096-byte chunk reports 5096 as current.
            long current = task.existingLength;
            ByteArrayOutputStream memory = toFile ? null : new ByteArrayOutputStream();
            try (InputStream in = r.body().byteStream();
                 OutputStream out = toFile ? new FileOutputStream(task.tempFile, task.existingLength > 0) : memory) {
                byte[] buf = new byte[4096];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                    current += len;
                    manager.reportProgress(task.callId, len, current, total);
                }
            }
            if (!toFile) {
                // A download to memory returns the whole body as bytes, with a null message.
                manager.onResponse(task.callId, 0, null, memory.toByteArray());
                return;
            }
            if (task.finalFile.exists() && !task.finalFile.delete()) {
                // If an old target file cannot be deleted, its path is reported as the message.
                manager.onResponse(task.callId, 0, task.finalFile.getAbsolutePath(), null);
                return;
            }
            task.tempFile.renameTo(task.finalFile);
            // Success for a file download carries neither a message nor data; the result is at
            // finalFile.
            manager.onResponse(task.callId, 0, null, null);
        } catch (IOException e) {
            manager.onResponse(task.callId, 0, e.toString(), null);
        }
    }
}
