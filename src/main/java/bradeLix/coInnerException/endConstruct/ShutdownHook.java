package bradeLix.coInnerException.endConstruct;

import crypto.StringDecoder;

import evraTix.stlDiskCo.rankSynCompatible.CompletionListener;
import evraTix.stlDiskCo.rankSynCompatible.copPro;

class ShutdownHook implements CompletionListener {
    @Override
    public void onComplete() {
        arrowProPseu.refreshStore();
        copPro.showTitled(StringDecoder.decodeByteMiddle(new byte[]{}, (byte)1, new byte[]{}), "");
    }
}
