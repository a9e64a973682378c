/*
 * Runnable that shows the owning LoadingPopup's window centred over the anchor view, but only if
 * the popup is still marked visible when it runs; each branch logs its own message.
 */
package evraTix.stlDiskCo.rankSynCompatible.splash;

import crypto.StringDecoder;

import android.view.Gravity;
import android.view.View;

import evraTix.immBlockPl.crypto.Logger;

class PopupShower implements Runnable {

    final View anchor;

    final LoadingPopup owner;

    PopupShower (LoadingPopup owner, View anchor) {
        this.owner = owner;
        this.anchor = anchor;
    }

    @Override
    public void run() {
        // visible is read when the task runs, not when it was posted, so a popup hidden in between
        // is never shown.
        if (!owner.visible) {
            Logger.logError(StringDecoder.decodeKeyFirst((byte) 113, new byte[] {}, new byte[] {}), StringDecoder.decodeKeyFirst((byte) 113, new byte[] {}, new byte[] {}));
        }
        else {
            Logger.logError(StringDecoder.decodeKeyFirst((byte) 113, new byte[] {}, new byte[] {}), StringDecoder.decodeKeyLast(new byte[] {}, new byte[] {}, (byte) 113));
            owner.popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }
    }
}
