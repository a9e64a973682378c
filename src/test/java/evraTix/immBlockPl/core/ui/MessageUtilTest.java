/*
 * Checks MessageUtil under Robolectric. A long toast shows its text, and the exit dialog from
 * showDialog(activity, true) can be closed two ways. The negative button closes it and leaves the
 * activity running. The positive button finishes the activity and empties ActivityStack, which is
 * why the activity is added to the stack first.
 */
package evraTix.immBlockPl.core.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageUtilTest {

    @Test
    public void showsToastAndTheExitDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageUtil.showLongToast(activity, "saved");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());

        ActivityStack.getInstance().addActivity(activity);
        MessageUtil.getInstance().showDialog(activity, true);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the work posted by the click before the state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // A fresh dialog is shown because the first one is closed, and getLatestDialog now returns
        // the new one.
        MessageUtil.getInstance().showDialog(activity, true);
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // One add followed by a count of 0 shows the positive path also removes the activity from
        // the stack.
        assertEquals(0, ActivityStack.getInstance().getActivityCount());
    }
}
