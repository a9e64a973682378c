/*
 * Runs three layout widgets on a plain activity, measuring, laying out and drawing each by hand.
 * AutoSizeTextView must shrink its text to fit a fixed box and shrink again for longer text.
 * MaxSizeFrameLayout must cap a larger exact measure at its maxWidth and maxHeight.
 * TouchInterceptLayout must pass taps inside its target view on and hand the rest to its own
 * listener, also when it sits away from the window's origin.
 */
package evraTix.immBlockPl.busPlacement.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import evraTix.stlDiskCo.rankSynCompatible.R;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @Test
    public void textShrinksFrameCapsItsSizeAndOutsideTouchesAreSwallowed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AutoSizeTextView text = new AutoSizeTextView(activity);
        text.setMaxLines(1);
        // Pixel units keep the size independent of density, so 40 compares directly with
        // getTextSize.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
        text.setText("a title far too long for its narrow box");
        // A one-line box of 30 by 50 px cannot hold this text at 40 px, so after measure, layout
        // and draw the size must be below 40.
        text.measure(MeasureSpec.makeMeasureSpec(30, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(50, MeasureSpec.EXACTLY));
        text.layout(0, 0, 30, 50);
        text.draw(new Canvas(Bitmap.createBitmap(30, 50, Bitmap.Config.ARGB_8888)));
        assertTrue(String.valueOf(text.getTextSize()), text.getTextSize() < 40);

        // Longer text after a shrink is fitted again.
        AutoSizeTextView title = new AutoSizeTextView(activity);
        title.setMaxLines(1);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
        title.setText("a title a little too long for a box");
        title.setLayoutParams(new FrameLayout.LayoutParams(30, 50));
        title.measure(MeasureSpec.makeMeasureSpec(30, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(50, MeasureSpec.EXACTLY));
        title.layout(0, 0, 30, 50);
        title.draw(new Canvas(Bitmap.createBitmap(30, 50, Bitmap.Config.ARGB_8888)));
        float fitted = title.getTextSize();
        // Only draw runs again, without measure or layout, and the size must still fall below the
        // earlier fitted value.
        title.setText("a title a little too long for a box, and then twice as long again");
        title.draw(new Canvas(Bitmap.createBitmap(30, 50, Bitmap.Config.ARGB_8888)));
        assertTrue(fitted + " then " + title.getTextSize(), fitted < 40 && title.getTextSize() < fitted);

        // The attributes allow at most 120 by 80 px, so an exact 300 by 300 spec must be cut down
        // to those sizes.
        MaxSizeFrameLayout frame = new MaxSizeFrameLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.maxWidth, "120px").addAttribute(R.attr.maxHeight, "80px").build());
        frame.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
        assertEquals(120, frame.getMeasuredWidth());
        assertEquals(80, frame.getMeasuredHeight());

        List<String> touched = new ArrayList<>();
        TouchInterceptLayout layout = new TouchInterceptLayout(activity);
        View target = new View(activity);
        // Each listener records only ACTION_DOWN. It returns true for every event, because the ||
        // short-circuits to true for other actions and add returns true for a down.
        target.setOnTouchListener((v, e) -> e.getAction() != MotionEvent.ACTION_DOWN || touched.add("target"));
        layout.setOnTouchListener((v, e) -> e.getAction() != MotionEvent.ACTION_DOWN || touched.add("swallowed"));
        layout.addView(target, new FrameLayout.LayoutParams(100, 100));
        layout.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
        layout.layout(0, 0, 300, 300);
        layout.setTargetView(target);
        layout.setInterceptEnabled(true);
        // A down at (50,50) falls inside the 100 by 100 target and reaches it; one at (200,200)
        // lies outside, so the layout's own listener gets it.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 200, 0));
        assertEquals(List.of("target", "swallowed"), touched);

        // Placed below a bar, not at the window's origin, taps on the target still reach it.
        FrameLayout screen = new FrameLayout(activity);
        // A 100 px top margin moves the layout down in the window, yet the same tap at (50,50)
        // must still reach the target.
        FrameLayout.LayoutParams below = new FrameLayout.LayoutParams(300, 300);
        below.topMargin = 100;
        screen.addView(layout, below);
        activity.setContentView(screen);
        // Idling lets the new content view be attached and laid out before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        touched.clear();
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        assertEquals(List.of("target"), touched);
    }
}
