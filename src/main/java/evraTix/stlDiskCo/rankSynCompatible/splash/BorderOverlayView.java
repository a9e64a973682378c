/*
 * Masks everything outside a centred square with a filled overlay, then strokes a border around
 * that square. The square's side is the view width minus the inset on both sides, and the square
 * is centred vertically. The inset comes from setInset and is zero until that is called.
 */
package evraTix.stlDiskCo.rankSynCompatible.splash;

import crypto.StringDecoder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class BorderOverlayView extends View {
    private int borderColor = Color.parseColor(StringDecoder.decodeSeedLast(new byte[]{}, new byte[]{}, (byte) 127));
    private int inset;
    private Paint paint;
    private int innerWidth;
    private int verticalInset;
    /**
     * Starts as 1 and is converted from dp to pixels in the constructor, so after construction it
     * holds a density-dependent pixel width.
     */
    private int strokeWidth = 1;

    public BorderOverlayView(Context context) {
        this(context, null);
    }

    public BorderOverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth, getResources().getDisplayMetrics());


        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Calculate the dimensions of the inner square
        super.onDraw(canvas);

        // Example: a 1080×1920 view with inset 55 gives innerWidth 970 and verticalInset
        // (1920-970)/2 = 475, so the square spans x 55..1025 and y 475..1445.
        innerWidth = getWidth() - 2 * inset;
        verticalInset = (getHeight() - innerWidth) / 2;

        // Paint the overlay
        paint.setColor(Color.parseColor(StringDecoder.decodeSeedFirst((byte) 127, new byte[]{}, new byte[]{})));
        paint.setStyle(Paint.Style.FILL);

        // Draw the overlay as four rectangles around the inner square
        canvas.drawRect(0, 0, inset, getHeight(), paint);
        canvas.drawRect(getWidth() - inset, 0, getWidth(), getHeight(), paint);
        canvas.drawRect(inset, 0, getWidth() - inset, verticalInset, paint);
        canvas.drawRect(inset, getHeight() - verticalInset, getWidth() - inset, getHeight(), paint);

        // Draw the border around the inner square
        paint.setColor(borderColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(inset, verticalInset, getWidth() - inset, getHeight() - verticalInset, paint);
    }

    /**
     * The new inset is only used on the next onDraw, because this setter does not invalidate the
     * view.
     */
    public void setInset(int inset) {
        this.inset = inset;
    }
}
