/*
 * Shows a delivered bitmap as the owning splash view's background image, wrapped in a drawable
 * from the activity's resources; a null bitmap leaves the background unchanged.
 */
package evraTix.stlDiskCo.rankSynCompatible.splash;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class DrawableLoadedCallback implements BitmapCallback {

    final SplashView owner;
    DrawableLoadedCallback(SplashView owner) {
        this.owner = owner;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        if(null != bitmap) {
            BitmapDrawable drawable = new BitmapDrawable(owner.activity.getResources(), bitmap);
            owner.backgroundView.setImageDrawable(drawable);
        }
    }

}
