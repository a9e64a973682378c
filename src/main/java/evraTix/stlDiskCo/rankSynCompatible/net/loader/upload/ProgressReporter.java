package evraTix.stlDiskCo.rankSynCompatible.net.loader.upload;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

class ProgressReporter extends ForwardingSink {

    final ProgressRequestBody requestBody;

    long startTime = 0L;
    long totalBytes = 0L;

    ProgressReporter(ProgressRequestBody requestBody, Sink sink) {
        super(sink);
        this.requestBody = requestBody;
    }

    // Forwards the written bytes and reports the running total together with the body length.
    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        super.write(source, byteCount);
        if (startTime == 0L) {
            startTime = requestBody.contentLength();
        }
        totalBytes += byteCount;
        requestBody.listener.onByteProgress(totalBytes, startTime);
    }
}
