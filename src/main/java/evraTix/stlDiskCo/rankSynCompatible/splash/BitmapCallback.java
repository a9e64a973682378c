/*
 * Single-method callback interface that hands a Bitmap to whatever implements onBitmap.
 */
package evraTix.stlDiskCo.rankSynCompatible.splash;

import android.graphics.Bitmap;

/**
 * Bitmap回调接口
 */
interface BitmapCallback {
    void onBitmap(Bitmap bitmap);
}
