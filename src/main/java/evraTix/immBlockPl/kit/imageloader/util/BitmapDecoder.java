package evraTix.immBlockPl.kit.imageloader.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes image bytes, subsampled by powers of two while still at least w x h (0 = full size).
 */
public class BitmapDecoder {

    public static Bitmap decode(byte[] data, int offset, int length, int w, int h) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (w > 0 && h > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, offset, length, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= w && options.outHeight / (sample * 2) >= h) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
        }
        return BitmapFactory.decodeByteArray(data, offset, length, options);
    }
}
