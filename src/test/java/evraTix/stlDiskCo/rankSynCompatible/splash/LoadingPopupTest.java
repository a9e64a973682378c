/*
 * Shows a LoadingPopup over a Robolectric activity, finds its spinner through the popup window's
 * view tree, checks that it is a running one-frame AnimationDrawable, and checks that dismiss
 * hides the popup.
 */
package evraTix.stlDiskCo.rankSynCompatible.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingPopupTest {

    @Test
    public void showsItsFrameSpinnerOverTheScreenAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingPopup popup = new LoadingPopup(activity, "loading", "frames");
        popup.show();
        // Idling the main looper runs posted work, so the popup and its animation are up before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popup.isShowing());

        // Relies on the exact nesting: the content view, its first child, then that child's first
        // ImageView; changing the popup's layout breaks these casts.
        ViewGroup background = (ViewGroup) ((ViewGroup) popup.popupWindow.getContentView()).getChildAt(0);
        AnimationDrawable spinner = (AnimationDrawable) ((ImageView) background.getChildAt(0)).getBackground();
        assertEquals(1, spinner.getNumberOfFrames());
        assertTrue(spinner.isRunning());

        popup.dismiss();
        assertFalse(popup.isShowing());
    }
}
