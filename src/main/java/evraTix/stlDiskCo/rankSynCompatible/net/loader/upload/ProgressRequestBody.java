/*
 * A RequestBody that reports upload progress by routing the delegate body's output through a
 * ProgressReporter. Length and content type are taken unchanged from the delegate, so multipart
 * headers stay intact.
 */
package evraTix.stlDiskCo.rankSynCompatible.net.loader.upload;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

import evraTix.stlDiskCo.rankSynCompatible.elsah.download.callback.ByteProgressCallback;

public class ProgressRequestBody extends RequestBody {

    final ByteProgressCallback listener;

    private BufferedSink bufferedSink;

    private final RequestBody delegate;

    public ProgressRequestBody(RequestBody delegate, ByteProgressCallback listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    private Sink wrapSink(Sink sink) {
        return new ProgressReporter(this, sink);
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A new ProgressReporter is made on each writeTo, so a body written twice restarts its
        // counts from zero.
        bufferedSink = Okio.buffer(wrapSink(sink));
        delegate.writeTo(bufferedSink);
        // Without this flush, bytes left in the buffer would neither reach the network sink nor be
        // counted.
        bufferedSink.flush();
    }
}
