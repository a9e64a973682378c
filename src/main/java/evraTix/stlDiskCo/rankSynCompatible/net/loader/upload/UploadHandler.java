/*
 * Contract for uploading a task's file: upload returns the server's reply text or throws
 * IOException, and cancel stops an upload for the same task.
 */
package evraTix.stlDiskCo.rankSynCompatible.net.loader.upload;

import java.io.IOException;

import evraTix.stlDiskCo.rankSynCompatible.elsah.loader.TaskInfo;
import evraTix.stlDiskCo.rankSynCompatible.elsah.download.callback.ByteProgressCallback;

public abstract class UploadHandler {
    public abstract void cancel(TaskInfo taskInfo);
    public abstract String upload(TaskInfo taskInfo, ByteProgressCallback byteProgressCallback) throws IOException;
}
