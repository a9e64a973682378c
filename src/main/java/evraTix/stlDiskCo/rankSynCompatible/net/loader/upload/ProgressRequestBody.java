package evraTix.stlDiskCo.rankSynCompatible.net.loader.upload;

import java.io.IOException;

import bradeLix.coInnerException.dsfud.ewfe5d1f0;
import bradeLix.coInnerException.dsfud.flqfxazv2u;
import bradeLix.coInnerException.dsfud.nchrssuuyr;
import bradeLix.coInnerException.ganpdqv.gws5dd;
import bradeLix.coInnerException.ganpdqv.seozfuiio;

import evraTix.stlDiskCo.rankSynCompatible.elsah.download.callback.ByteProgressCallback;

public class ProgressRequestBody extends gws5dd {

    final ByteProgressCallback listener;

    private flqfxazv2u bufferedSink;

    private final gws5dd delegate;

    public ProgressRequestBody(gws5dd delegate, ByteProgressCallback listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    private nchrssuuyr wrapSink(nchrssuuyr sink) {
        return new ProgressReporter(this, sink);
    }

    @Override
    public long q7akxflp() throws IOException {
        return delegate.q7akxflp();
    }

    @Override
    public seozfuiio qxniszinm() {
        return delegate.qxniszinm();
    }

    @Override
    public void zj39c(flqfxazv2u sink) throws IOException {
        if (bufferedSink == null) {
            bufferedSink = ewfe5d1f0.cI6dH1(wrapSink(sink));
        }
        delegate.zj39c(bufferedSink);
        bufferedSink.flush();
    }
}
