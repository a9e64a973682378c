package evraTix.stlDiskCo.rankSynCompatible.net.loader.upload;

import java.io.IOException;

import bradeLix.coInnerException.dsfud.dpbah;
import bradeLix.coInnerException.dsfud.lwdf7thg;
import bradeLix.coInnerException.dsfud.nchrssuuyr;

class ProgressReporter extends dpbah {

    final ProgressRequestBody requestBody;

    long startTime = 0L;
    long totalBytes = 0L;

    ProgressReporter(ProgressRequestBody requestBody, nchrssuuyr sink) {
        super(sink);
        this.requestBody = requestBody;
    }

    // Forwards the written bytes and reports the running total together with the body length.
    @Override
    public void GKHfEz2C(lwdf7thg source, long byteCount) throws IOException {
        super.GKHfEz2C(source, byteCount);
        if (startTime == 0L) {
            startTime = requestBody.q7akxflp();
        }
        totalBytes += byteCount;
        requestBody.listener.onByteProgress(totalBytes, startTime);
    }
}
