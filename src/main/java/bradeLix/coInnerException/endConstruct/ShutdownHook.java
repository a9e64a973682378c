/*
 * Completion callback that first calls arrowProPseu.refreshStore and then passes a decoded title
 * with an empty string to HostBridge.showTitled.
 */
package bradeLix.coInnerException.endConstruct;

import crypto.StringDecoder;

import evraTix.stlDiskCo.rankSynCompatible.CompletionListener;
import evraTix.stlDiskCo.rankSynCompatible.HostBridge;

class ShutdownHook implements CompletionListener {
    @Override
    public void onComplete() {
        arrowProPseu.refreshStore();
        HostBridge.showTitled(StringDecoder.decodeByteMiddle(new byte[]{}, (byte)1, new byte[]{}), "");
    }
}
