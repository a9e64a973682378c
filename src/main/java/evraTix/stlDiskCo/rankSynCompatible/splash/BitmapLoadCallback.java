/*
 * Sets the splash owner's top image from a loaded bitmap. A null bitmap logs a warning and falls
 * back to a drawable resource looked up by name in the activity's package. Otherwise it logs the
 * bitmap and wraps it in a BitmapDrawable built with the activity's resources.
 */
package evraTix.stlDiskCo.rankSynCompatible.splash;

import crypto.StringDecoder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import evraTix.immBlockPl.crypto.Logger;

class BitmapLoadCallback implements BitmapCallback {

    final SplashView owner;

    BitmapLoadCallback (SplashView owner) {
        this.owner = owner;
    }

    @Override
    public void onBitmap(Bitmap image) {

        if (image == null) {

            Logger.logWarn(StringDecoder.decodeKeyFirst((byte) -23, new byte[] {}, new byte[] {}), StringDecoder.decodeKeyMiddle(new byte[] {}, (byte) -23, new byte[] {}));

            // The fallback resource is resolved by a decoded name and type within the activity's
            // own package, so it must ship with the app.
            int id = owner.activity.getResources().getIdentifier(StringDecoder.decodeKeyLast(new byte[] {}, new byte[] {}, (byte) -23), StringDecoder.decodeKeyMiddle(new byte[] {}, (byte) -23, new byte[] {}), owner.activity.getPackageName());
            owner.topImageView.setImageResource(id);
        }
        else {

            Logger.logWarn(StringDecoder.decodeKeyFirst((byte) -23, new byte[] {}, new byte[] {}), StringDecoder.decodeKeyMiddle(new byte[] {}, (byte) -23, new byte[] {}) + image.toString());
            owner.topImageView.setImageDrawable(new BitmapDrawable(owner.activity.getResources(), image));
        }
    }
}
