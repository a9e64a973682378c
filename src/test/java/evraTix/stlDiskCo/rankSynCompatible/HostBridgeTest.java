/*
 * Verifies HostBridge. showTitled joins a title and a message into one toast on the activity given
 * to setActivity. readImageBytes returns a file's full bytes by absolute path, or null when no
 * file is there.
 */
package evraTix.stlDiskCo.rankSynCompatible;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HostBridgeTest {

    @Test
    public void showsTitledMessagesAndReadsImageBytes() throws IOException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HostBridge.setActivity(activity);
        HostBridge.showTitled("Reward: ", "5 coins");
        // The toast is posted to the main looper, so it must be idled before the toast text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Reward: 5 coins", ShadowToast.getTextOfLatestToast());

        File image = new File(activity.getFilesDir(), "splash.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{1, 2, 3});
        }
        assertArrayEquals(new byte[]{1, 2, 3}, HostBridge.readImageBytes(image.getAbsolutePath()));
        // A name with no file behind it gives null rather than an exception.
        assertNull(HostBridge.readImageBytes("missing.png"));
    }
}
