/*
 * A text view that shrinks its text size so the whole text fits in the view's width across its
 * allowed lines. The first draw measures the text and works out a scale factor. Later draws
 * reapply that fitted size until the text changes, when the size before shrinking is restored and
 * the fitting runs again. Measured sizes are logged on each fitting pass.
 */
package evraTix.immBlockPl.busPlacement.widget;

import crypto.StringDecoder;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.immBlockPl.crypto.DensityUtils;

public class AutoSizeTextView extends AppCompatTextView {
    private Float fittedTextSize;
    private Float baseTextSize;
    /**
     * A value above zero means the text has been shrunk and fittedTextSize is final for the
     * current text; -1 means it still needs measuring.
     */
    private float scaleFactor = -1;
    private TextPaint paint;

    public AutoSizeTextView(Context context) {
        super(context);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only this constructor reads the paint up front; the other two leave it null, and onDraw
        // fills it in on first use.
        paint = this.getPaint();
        fittedTextSize = paint.getTextSize();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // After a shrink, the fitted size is set again before drawing, so a size applied elsewhere
        // does not stick.
        if (scaleFactor > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, fittedTextSize);
        }
        super.onDraw(canvas);
        // Once a scale factor exists, no more measuring is done for this text.
        if (scaleFactor > 0) return;
        if (paint == null || fittedTextSize == null) {
            paint = this.getPaint();
            fittedTextSize = paint.getTextSize();
            if (paint == null) return;
        }


        Logger.logWarn(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 71, new byte[]{}),
                StringDecoder.decodeKeyFirst((byte) 71, new byte[]{}, new byte[]{}) + getText()
                        + StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 71, new byte[]{}) + getTextSize()
                        + StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 71, new byte[]{}) + toString());

        if (!TextUtils.isEmpty(getText())) {
            //Work out the width of the text

            float width = Layout.getDesiredWidth(getText().toString(), 0, getText().length(), paint);

            // When getMaxLines reports -1 the text is treated as one line.
            int lines = getMaxLines() == -1 ? 1 : getMaxLines();

            Logger.logWarn(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 71, new byte[]{}),
                    StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 71, new byte[]{}) + width
                            + StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 71, new byte[]{}) + lines
                            + StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 71, new byte[]{}) + getWidth());
            // The text counts as too wide only when its one-line width exceeds the view width less
            // 10 px, times the line count. For example, text measuring 300 px in a 200 px view
            // with one line gives 300 > 190, so it is shrunk.
            if (width > (getWidth() - 10) * lines) {
                // The scale uses the full width without the 10 px margin: 200 * 1 / 300 ≈ 0.667,
                // so a 30 px size becomes about 20 px. baseTextSize keeps the 30 px for
                // onTextChanged.
                scaleFactor = (float) (getWidth() * lines) / width;
                baseTextSize = fittedTextSize;
                fittedTextSize = fittedTextSize * scaleFactor;
                // The shrunk size is never below 11 dp, so very long text may still overflow.
                if (fittedTextSize < DensityUtils.dpToPx(getContext(), 11.0F)) {
                    fittedTextSize = (float) DensityUtils.dpToPx(getContext(), 11.0F);
                }
            }

            // This runs after super.onDraw, so a new size shows from the next draw. Text that fits
            // keeps scaleFactor at -1 and is measured again on every draw.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, fittedTextSize);
        }

    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // New text is fitted again from the size it had before shrinking
        if (scaleFactor > 0) {
            scaleFactor = -1;
            fittedTextSize = baseTextSize;
            setTextSize(TypedValue.COMPLEX_UNIT_PX, fittedTextSize);
        }
    }
}
