/*
 * Handles a loaded bitmap: when one arrives, it is logged and shown as the owning splash view's
 * progress image, wrapped in a drawable built from the activity's resources.
 */
package evraTix.stlDiskCo.rankSynCompatible.splash;

import crypto.StringDecoder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import evraTix.immBlockPl.crypto.Logger;

class BitmapLoadedCallback implements BitmapCallback {

    final SplashView owner;
    BitmapLoadedCallback(SplashView owner) {
        this.owner = owner;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        // A null bitmap is ignored, so the progress image keeps whatever it showed before.
        if(null != bitmap) {
            Logger.logWarn(StringDecoder.decodeSeedLast(new byte[]{}, new byte[]{}, (byte) -24),
                    StringDecoder.decodeSeedFirst((byte) -24, new byte[]{}, new byte[]{}) + bitmap.toString());
            owner.progressBarView.setImageDrawable(new BitmapDrawable(owner.activity.getResources(), bitmap));
        }
    }

}
