/*
 * Checks BackgroundTask's threading with a task that reports progress, blocks on a latch until the
 * test releases it, and records each callback along with whether it ran on the main looper.
 * awaitEvent polls for up to about five seconds, idling the main looper between sleeps so that
 * callbacks posted from the worker get to run. The second test shows the disk bitmap cache
 * creating its directory but producing no file path.
 */
package evraTix.immBlockPl.core.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskTest {
    /**
     * Every write comes from a callback run when the test idles the main looper, which Robolectric
     * runs on the test thread.
     */
    private final List<String> events = new ArrayList<>();

    private class JoinTask extends BackgroundTask<String, Integer, String> {
        final CountDownLatch release = new CountDownLatch(1);

        @Override
        protected String doInBackground(String... params) {
            // Read before blocking, so the result string tells which thread ran doInBackground.
            boolean onMain = Looper.myLooper() == Looper.getMainLooper();
            publishProgress(50);
            try {
                // Blocks until the test counts the latch down, so a cancel can arrive while the
                // work is still running.
                release.await();
            } catch (InterruptedException ignored) {
            }
            return String.join("+", params) + (onMain ? " on main" : " in background");
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            events.add("progress " + values[0] + (Looper.myLooper() == Looper.getMainLooper() ? " on main" : ""));
        }

        @Override
        protected void onPostExecute(String result) {
            events.add(result + (Looper.myLooper() == Looper.getMainLooper() ? ", delivered on main" : ""));
        }

        @Override
        protected void onCancelled() {
            events.add("cancelled");
        }
    }

    private void awaitEvent(String event) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep, about 5 s, stopping as soon as the event appears; on
        // timeout it just returns and the following assertion fails.
        for (int i = 0; i < 500 && !events.contains(event); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void runsInTheBackgroundAndDeliversOnTheMainThread() throws Exception {
        JoinTask task = new JoinTask();
        task.execute("a", "b");
        task.release.countDown();
        awaitEvent("a+b in background, delivered on main");
        // Progress 50 arrives on the main thread before the result, and the params are joined with
        // "+", so a and b give "a+b".
        assertEquals(List.of("progress 50 on main", "a+b in background, delivered on main"), events);

        JoinTask cancelled = new JoinTask();
        cancelled.execute("c");
        // cancel(false) does not interrupt the blocked worker; once released, the work finishes
        // but onCancelled is delivered instead of onPostExecute.
        cancelled.cancel(false);
        cancelled.release.countDown();
        awaitEvent("cancelled");
        assertEquals("cancelled", events.get(events.size() - 1));
        assertFalse(events.toString(), events.toString().contains("c in background"));
    }

    @Test
    public void diskCacheStopsAtTheHiddenCharsetName() {
        Context context = RuntimeEnvironment.getApplication();
        DiskBitmapCache cache = new DiskBitmapCache("bitmaps", context);
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);

        // The constructor has already created the named directory under external storage.
        assertTrue(new File(android.os.Environment.getExternalStorageDirectory(), "bitmaps").isDirectory());
        // The cache file name is URL-encoded with a hidden charset name: there is no file to write or read.
        assertEquals(null, cache.getFilePath("icon"));
        assertThrows(NullPointerException.class, () -> cache.put("icon", bitmap));
    }
}
