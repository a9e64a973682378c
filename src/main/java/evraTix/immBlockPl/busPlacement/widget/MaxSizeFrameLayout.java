/*
 * A frame layout that caps its measured width and height at limits read from XML attributes. Only
 * the constructor taking an AttributeSet reads the limits. The other constructors leave both at 0,
 * which means no cap. The capped sizes are passed on to the normal frame layout measuring, which
 * sizes the children.
 */
package evraTix.immBlockPl.busPlacement.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.resource.values.ResourceValues;

public class MaxSizeFrameLayout extends FrameLayout {
    /**
     * Limits in pixels. Zero or less disables the cap for that axis.
     */
    private int maxWidth;
    private int maxHeight;

    public MaxSizeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // The offered size is replaced by the limit and the measure mode is kept. For example,
        // 1080 px AT_MOST with maxWidth 600 becomes 600 AT_MOST, and EXACTLY 1080 becomes EXACTLY
        // 600.
        if (width > maxWidth && maxWidth > 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, widthMode);
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }

        if (height > maxHeight && maxHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, heightMode);
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }

        // The super call measures the children within the possibly reduced specs and sets the
        // final measured size, which replaces the values set above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MaxSizeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MaxSizeFrameLayout(@NonNull Context context) {
        super(context);
    }

    public MaxSizeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // A missing attribute defaults to 0, which leaves that axis uncapped.
        TypedArray attributes = context.obtainStyledAttributes(attrs, ResourceValues.Styleables.styleableArray);
        maxWidth = attributes.getDimensionPixelOffset(ResourceValues.Styleables.styleableOne, 0);
        maxHeight = attributes.getDimensionPixelOffset(ResourceValues.Styleables.styleableIndex, 0);
        attributes.recycle();
    }
}
