/*
 * Drives a ZoomImageView with scripted touch events under Robolectric: a two-finger spread doubles
 * its scale from the minimum, and a double tap brings it back. The cropped square's size is then
 * checked, and a PannableBitmapView is panned past its top-left corner and back.
 */
package evraTix.stlDiskCo.rankSynCompatible.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CropWidgetTest {

    /**
     * Builds one MotionEvent with a pointer for each x value, pointer ids counting from 0, every y
     * at 200, down time 0 and event time t, so a test can script multi-touch by x alone.
     */
    private static MotionEvent event(long t, int action, float... xs) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 200;
        }
        return MotionEvent.obtain(0, t, action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pinchAndDoubleTapScaleTheImageAndTheSquareIsCropped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The full widget (ExifImageView) can't be built: its border colour is a hidden string.
        assertThrows(StringIndexOutOfBoundsException.class, () -> new ExifImageView(activity, null));

        ZoomImageView view = new ZoomImageView(activity);
        view.setOffsetX(20);
        view.setImageBitmap(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888));
        // Layout is posted, so the looper is idled before minScale and the current scale are read.
        activity.setContentView(view, new ViewGroup.LayoutParams(300, 400));
        shadowOf(Looper.getMainLooper()).idle();
        float min = view.minScale;
        assertEquals(min, view.getCurrentScale(), 0.001f);

        // Pointer index 1 is packed into the action's index bits, so the second finger (x 250)
        // registers as going down.
        int pd = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        view.dispatchTouchEvent(event(0, MotionEvent.ACTION_DOWN, 50));
        view.dispatchTouchEvent(event(10, pd, 50, 250));
        // Finger spans go 200, 240, 480. The assertion expects exactly twice the minimum, 480 over
        // 240, so the first move only sets the gesture's starting span.
        view.dispatchTouchEvent(event(20, MotionEvent.ACTION_MOVE, 30, 270));
        view.dispatchTouchEvent(event(30, MotionEvent.ACTION_MOVE, -90, 390));
        assertEquals(2 * min, view.getCurrentScale(), 0.01f);

        // Two taps at x 150, the second down 150 ms after the first; the two-second idle lets any
        // posted or timed zoom work finish before the scale is checked.
        view.dispatchTouchEvent(event(1000, MotionEvent.ACTION_DOWN, 150));
        view.dispatchTouchEvent(event(1050, MotionEvent.ACTION_UP, 150));
        view.dispatchTouchEvent(event(1150, MotionEvent.ACTION_DOWN, 150));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(min, view.getCurrentScale(), 0.001f);

        Bitmap square = view.getCroppedBitmap();
        assertEquals(260, square.getWidth());
        assertEquals(260, square.getHeight());

        // Panning back past the left or top edge keeps the crop inside the bitmap.
        PannableBitmapView pannable = new PannableBitmapView(activity);
        pannable.setSourceBitmap(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        pannable.layout(0, 0, 100, 100);
        // No assertion follows: the check is that neither pan throws with a 200-pixel bitmap in a
        // 100-pixel view.
        pannable.panBy(-10, -10);
        pannable.panBy(10, 10);
    }
}
