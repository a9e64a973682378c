/*
 * An okio sink wrapper that counts bytes as they pass through to the real sink and reports the
 * running total to the owning ProgressRequestBody's listener.
 */
package evraTix.stlDiskCo.rankSynCompatible.net.loader.upload;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

class ProgressReporter extends ForwardingSink {

    final ProgressRequestBody requestBody;

    long contentLength = 0L;
    long bytesWritten = 0L;

    ProgressReporter(ProgressRequestBody requestBody, Sink sink) {
        super(sink);
        this.requestBody = requestBody;
    }

    // Forwards the written bytes and reports the running total together with the body length.
    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        // Bytes are counted only after the wrapped sink accepts them, so a failing write reports
        // no progress.
        super.write(source, byteCount);
        // The length is fetched on the first write. It is refetched only while it stays 0, and an
        // unknown length of -1 is kept. Example: a 10000-byte body written as 8192 then 1808
        // reports (8192, 10000) then (10000, 10000).
        if (contentLength == 0L) {
            contentLength = requestBody.contentLength();
        }
        bytesWritten += byteCount;
        requestBody.listener.onByteProgress(bytesWritten, contentLength);
    }
}
