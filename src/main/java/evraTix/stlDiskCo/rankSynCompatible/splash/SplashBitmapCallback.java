/*
 * Takes a bitmap through BitmapCallback and shows it in the given ImageView. When no bitmap
 * arrives, it sets a background colour parsed from a decoded string instead, so the view still
 * shows something.
 */
package evraTix.stlDiskCo.rankSynCompatible.splash;

import crypto.StringDecoder;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import evraTix.immBlockPl.crypto.Logger;

class SplashBitmapCallback implements BitmapCallback {

    final ImageView imageView;
    final SplashView splashView;


    SplashBitmapCallback(SplashView splashView, ImageView imageView) {
        this.splashView = splashView;
        this.imageView = imageView;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        // A null bitmap leaves nothing to draw, so only the view background changes and the image
        // is left untouched.
        if (bitmap == null) {
            imageView.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) -24)));
        } else {
            Logger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) -24),
                    StringDecoder.decodeKeyFirst((byte) -24, new byte[]{}, new byte[]{}) + imageView.toString());

            // Building the BitmapDrawable with the activity's resources lets it scale to the
            // screen density.
            imageView.setImageDrawable(new BitmapDrawable(splashView.activity.getResources(), bitmap));
        }
    }
}
