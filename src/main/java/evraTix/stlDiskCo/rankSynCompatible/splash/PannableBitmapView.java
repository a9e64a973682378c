/*
 * Shows a view-sized window cut from a larger source bitmap. setSourceBitmap stores the source and
 * shows a full copy of it. panBy cuts a window at the stored offsets plus the given deltas, then
 * redraws. offsetX and offsetY are never assigned in this class, so each delta is measured from
 * the source's top-left corner.
 */
package evraTix.stlDiskCo.rankSynCompatible.splash;

import crypto.StringDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import evraTix.immBlockPl.crypto.Logger;

public class PannableBitmapView extends View {

    private Bitmap sourceBitmap;
    private Paint paint = new Paint();
    private Bitmap croppedBitmap;

    private int offsetY = 0;
    private int offsetX = 0;

    public PannableBitmapView(Context context) {
        this(context, null);
    }

    public PannableBitmapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PannableBitmapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The vertical delta comes first and the horizontal second. Nothing happens until the view has
     * a size and a source. A move is applied only if the whole window stays inside the source.
     * Example: with a 1000×2000 source and a 1000×1500 view, deltaY may be 0..500 and deltaX only
     * 0, so deltaY 600 is ignored.
     */
    public void panBy(float deltaY, double deltaX) {
        if(getHeight() > 0 && getWidth() > 0 && null != sourceBitmap) {
            Logger.logWarn(StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 115, new byte[]{}),
                    StringDecoder.decodeSeedFirst((byte) 115, new byte[]{}, new byte[]{}) + offsetY
                    + StringDecoder.decodeSeedFirst((byte) 115, new byte[]{}, new byte[]{}) + deltaY
                    + StringDecoder.decodeSeedFirst((byte) 115, new byte[]{}, new byte[]{}) + sourceBitmap.getHeight()
                    + StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 115, new byte[]{}) + getHeight());
            Logger.logWarn(StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 115, new byte[]{}),
                    StringDecoder.decodeSeedFirst((byte) 115, new byte[]{}, new byte[]{}) + offsetX
                    + StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 115, new byte[]{}) + deltaX
                    + StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) 115, new byte[]{}) + sourceBitmap.getWidth()
                    + StringDecoder.decodeSeedLast(new byte[]{}, new byte[]{}, (byte) 115) + getWidth());
            if (offsetY + deltaY >= 0 && offsetY + deltaY <= sourceBitmap.getHeight() - getHeight() && offsetX + deltaX >= 0 && offsetX + deltaX <= sourceBitmap.getWidth() - getWidth()) {

                // Casting to int truncates the deltas toward zero, so 12.9 becomes 12. The crop
                // matches the view size, so onDraw fills the view from 0,0.
                croppedBitmap = Bitmap.createBitmap(sourceBitmap, (int)deltaX + offsetX, (int)deltaY + offsetY, getWidth(), getHeight());
                invalidate();
            }
        }
    }

    /**
     * Until the first accepted pan, the displayed bitmap is a full copy of the source rather than
     * a view-sized window.
     */
    public void setSourceBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;

        croppedBitmap = Bitmap.createBitmap(bitmap);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Nothing is drawn before a source bitmap has been set.
        if(null != croppedBitmap) {
            canvas.drawBitmap(croppedBitmap, 0, 0, paint);
        }
    }
}
