/*
 * Stacks a zoomable image view under a border overlay, both filling this layout, and gives both
 * the same border width so the image lines up with the unmasked square. loadImage reads the file's
 * EXIF orientation, decodes the file, rotates the bitmap upright and hands it to the image view.
 * getBitmap returns the image view's cropped result. Loading errors are logged rather than thrown.
 */
package evraTix.stlDiskCo.rankSynCompatible.splash;

import crypto.StringDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import java.io.FileInputStream;

import evraTix.immBlockPl.crypto.Logger;

public class ExifImageView extends RelativeLayout {

    private ZoomImageView imageView;
    private BorderOverlayView overlay;
    /**
     * Starts as 20 and is converted from dp to pixels in the constructor. setBorderWidth, by
     * contrast, stores its argument unconverted as pixels.
     */
    private int borderWidth = 20;
    private String tag = StringDecoder.decodeSeedLast(new byte[]{}, new byte[]{}, (byte) -70);

    /**
     * Maps the EXIF orientation tag to clockwise degrees: the rotate-90, 180 and 270 tags give
     * those values. Any other orientation, including mirrored ones, an empty path or any read
     * failure, gives 0.
     */
    private static int getExifRotation(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(StringDecoder.decodeSeedFirst((byte) -70, new byte[]{}, new byte[]{}), ExifInterface.ORIENTATION_NORMAL);

            int degree = 0;

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }

            return degree;
        }
        catch (Exception ex) {
            return 0;
        }
    }

    /**
     * Returns null for null input. Otherwise it draws the whole original through a rotation matrix
     * with filtering on; for 90 or 270 degrees the result's width and height are swapped.
     */
    private static Bitmap rotateBitmap(Bitmap original, float degrees) {
        if (original == null) {
            return null;
        }

        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
    }

    public ExifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ZoomImageView(context);
        overlay = new BorderOverlayView(context);


        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(imageView, lp);
        addView(overlay, lp);

        // Both children receive the same pixel value, which keeps the image's horizontal offset
        // equal to the overlay's mask inset.
        borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderWidth, getResources().getDisplayMetrics());
        imageView.setOffsetX(borderWidth);
        overlay.setInset(borderWidth);
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        imageView.setOffsetX(borderWidth);
        overlay.setInset(borderWidth);
    }

    public Bitmap getBitmap() {
        return imageView.getCroppedBitmap();
    }

    public void loadImage(String imagePath, boolean scale) {
        Bitmap rotatedBitmap = null;
        try {
            Logger.logError(StringDecoder.decodeSeedFirst((byte) -70, new byte[]{}, new byte[]{}),
                    StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) -70, new byte[]{}) + imagePath);
            // The orientation is read before the file is opened; if reading it fails, rotation is
            // 0 and loading continues unrotated.
            int rotation = getExifRotation(imagePath);
            Logger.logError(StringDecoder.decodeSeedFirst((byte) -70, new byte[]{}, new byte[]{}),
                    StringDecoder.decodeSeedFirst((byte) -70, new byte[]{}, new byte[]{}) + rotation);
            FileInputStream fis = new FileInputStream(imagePath);
            Logger.logError(StringDecoder.decodeSeedFirst((byte) -70, new byte[]{}, new byte[]{}),
                    StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) -70, new byte[]{}));

            // The stream is only needed to obtain a file descriptor for decoding, so it is closed
            // as soon as decoding returns.
            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fis.getFD());
            fis.close();
            if (bitmap != null) {
                // Both branches call rotateBitmap; with 0 degrees the matrix is the identity, so
                // the bitmap keeps its orientation.
                if (rotation != 0) {
                    rotatedBitmap = rotateBitmap(bitmap, rotation);
                } else {
                    rotatedBitmap = rotateBitmap(bitmap, 0);
                }
            }
        }
        catch (Exception ex) {
            // rotatedBitmap is assigned last in the try block, so after any failure it is still
            // null and the displayed image is not replaced. Only a failure inside the logging
            // itself ends the method early.
            try {
                Logger.logError(tag, ex.getMessage());
            }
            catch (Exception logEx) {
                Logger.logError(tag, logEx.getMessage());
                return;
            }
        }

        try {
            // Only a successfully decoded bitmap replaces the current image.
            if (rotatedBitmap != null) {
                imageView.setImageBitmap(rotatedBitmap);
            }
        }
        catch (Exception ex) {
            Logger.logError(tag, ex.getMessage());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
