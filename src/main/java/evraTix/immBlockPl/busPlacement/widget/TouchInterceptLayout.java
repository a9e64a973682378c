/*
 * A frame layout that, while interception is enabled, takes every touch for itself except those
 * that fall inside a chosen target view. Touches inside the target go to normal dispatch, so the
 * target and other children under that point can handle them. The coordinates of each touch are
 * kept and can be read back afterwards. Callers set the target and turn interception on through
 * the setters; with interception off it behaves as a plain frame layout.
 */
package evraTix.immBlockPl.busPlacement.widget;

import crypto.StringDecoder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import evraTix.immBlockPl.crypto.Logger;

public class TouchInterceptLayout extends FrameLayout {
    private static final String TAG = StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -71);
    /**
     * May be null or hidden. In that case every touch is taken while interception is enabled.
     */
    private View targetView;

    private boolean interceptEnabled;
    private float lastTouchX;
    private float lastTouchY;

    public TouchInterceptLayout(@NonNull Context context) {
        super(context);
    }

    public TouchInterceptLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchInterceptLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TouchInterceptLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public boolean isInterceptEnabled() {
        return interceptEnabled;
    }

    public View getTargetView() {
        return targetView;
    }

    public float getLastTouchY() {
        return lastTouchY;
    }

    public float getLastTouchX() {
        return lastTouchX;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Stored before any check, so the last position is kept whether or not the touch is taken.
        lastTouchX = ev.getX();
        lastTouchY = ev.getY();

        if (interceptEnabled) {
            Logger.logWarn(TAG, StringDecoder.decodeKeyFirst((byte) -71, new byte[]{}, new byte[]{}));

            // Touches are consumed unless they land inside the visible target view
            if (targetView == null) return true;
            if (targetView.getVisibility() != VISIBLE) return true;
            Logger.logWarn(TAG, StringDecoder.decodeKeyFirst((byte) -71, new byte[]{}, new byte[]{}) + ev.getX());
            Logger.logWarn(TAG, StringDecoder.decodeKeyFirst((byte) -71, new byte[]{}, new byte[]{}) + ev.getY());
            // The target's window position minus this layout's window position gives its offset in
            // this layout's coordinates, the same space as ev.getX and ev.getY. For example, a
            // target at (100, 500) in a layout at (0, 200) sits at (100, 300).
            int[] loc = new int[2];
            targetView.getLocationInWindow(loc);
            int[] own = new int[2];
            getLocationInWindow(own);
            int x = loc[0] - own[0];
            int y = loc[1] - own[1];
            Logger.logWarn(TAG, StringDecoder.decodeKeyFirst((byte) -71, new byte[]{}, new byte[]{}) + x);
            Logger.logWarn(TAG, StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -71) + y);

            Logger.logWarn(TAG, StringDecoder.decodeKeyFirst((byte) -71, new byte[]{}, new byte[]{}) + targetView.getWidth());
            Logger.logWarn(TAG, StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -71, new byte[]{}) + targetView.getHeight());

            // Strict comparisons, so a touch exactly on the target's edge counts as outside. With
            // the 300 x 100 target above, a touch at (150, 350) is inside and (50, 350) is
            // outside.
            if (x < ev.getX() && ev.getX() < x + targetView.getWidth() && y < ev.getY() && ev.getY() < y + targetView.getHeight()) {
                Logger.logWarn(TAG, StringDecoder.decodeKeyFirst((byte) -71, new byte[]{}, new byte[]{}));
                // Inside the target the frame layout's own decision applies, so the event can
                // still reach the children.
                return super.onInterceptTouchEvent(ev);
            }

            // Returning true takes the rest of the gesture from the children and sends it to this
            // layout's onTouchEvent.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public void setInterceptEnabled(boolean interceptEnabled) {
        this.interceptEnabled = interceptEnabled;
    }
}
