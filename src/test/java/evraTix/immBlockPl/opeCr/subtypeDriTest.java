/*
 * Shows a PopupController popup twice on a Robolectric activity. A click on the viewMain button
 * dismisses it, and so does a click on the viewAlt layout. Each click sets popupWindow back to
 * null, and the same controller can then show again.
 */
package evraTix.immBlockPl.opeCr;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.resource.ids.ResourceIds;

@RunWith(RobolectricTestRunner.class)
public class subtypeDriTest {

    @Test
    public void popupOpensWithItsLayoutAndATapOnEitherViewDismissesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PopupController popup = new PopupController();

        popup.show(activity);
        // popupWindow is a field read directly by the test; it is null again after each dismissing
        // click.
        assertTrue(popup.popupWindow.isShowing());
        Button button = popup.popupWindow.getContentView().findViewById(ResourceIds.ViewIds.viewMain);
        button.performClick();
        assertNull(popup.popupWindow);

        // Showing again after the field was nulled makes a new window that is showing.
        popup.show(activity);
        RelativeLayout frame = popup.popupWindow.getContentView().findViewById(ResourceIds.ViewIds.viewAlt);
        assertTrue(popup.popupWindow.isShowing());
        frame.performClick();
        assertNull(popup.popupWindow);
    }
}
