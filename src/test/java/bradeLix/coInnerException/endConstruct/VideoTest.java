/*
 * Tests the video player path. VideoViewHost's static send methods, keyed by an id from
 * allocateId, drive a VideoPlayerView added to the activity's contentContainer, and the view
 * reports its state back through braReMenu, which EngineShadows records. The work runs through the
 * main looper, so each step is followed by idle before it is checked. At the end, sendCreate must
 * take the view out of the container.
 */
package bradeLix.coInnerException.endConstruct;

import evraTix.immBlockPl.billing2.MainActivity;

import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        controller = EngineShadows.launch();
        activity = controller.get();
    }

    @After
    public void stop() {
        controller.destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches contentContainer's children in order for the VideoPlayerView with this id, and
     * returns null when there is none, which lets the last check confirm removal.
     */
    private VideoPlayerView find(int id) {
        for (int i = 0; i < activity.contentContainer.getChildCount(); i++) {
            if (activity.contentContainer.getChildAt(i) instanceof VideoPlayerView) {
                VideoPlayerView v = (VideoPlayerView) activity.contentContainer.getChildAt(i);
                if (v.videoId == id) {
                    return v;
                }
            }
        }
        return null;
    }

    @Test
    public void playerFollowsTheEngineAndReportsItsState() {
        // The view is looked up only after idling, once the main looper has run the work started
        // by allocateId.
        int id = VideoViewHost.allocateId();
        idle();
        VideoPlayerView view = find(id);
        VideoViewHost.sendBounds(id, 10, 20, 320, 180);
        String url = "http://127.0.0.1/clip.mp4";
        // ShadowMediaPlayer needs media info registered for this exact data source, here a 60000
        // ms clip with no preparation delay, so that playback can be prepared.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(url)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        VideoViewHost.sendString(id, 0, url);
        idle();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertArrayEquals(new int[]{10, 20}, new int[]{params.leftMargin, params.topMargin});
        assertEquals(320, view.viewWidth);
        assertEquals(180, view.viewHeight);

        // The fake holder never creates a surface by itself, so its callbacks are invoked by hand
        // to let the view prepare playback.
        ShadowSurfaceView.FakeSurfaceHolder holder = (ShadowSurfaceView.FakeSurfaceHolder) view.getHolder();
        for (SurfaceHolder.Callback cb : holder.getCallbacks()) {
            cb.surfaceCreated(holder);
        }
        idle();
        assertTrue(view.isInPlaybackState());

        // Playback starts, a seek to 1500 is read back as the current position, and
        // sendConstructor stops playback. Meanwhile the view must report states 0, 1, 0, 2 for
        // this id, in that order.
        VideoViewHost.sendCursor(id);
        idle();
        assertTrue(view.isPlaying());
        VideoViewHost.sendActivate(id);
        VideoViewHost.sendAtomic(id);
        VideoViewHost.sendPrecedence(id, 1500);
        idle();
        assertEquals(1500, view.getCurrentPosition());
        VideoViewHost.sendConstructor(id);
        idle();
        assertFalse(view.isPlaying());
        assertArrayEquals(new Object[]{"braReMenu " + id + " 0", "braReMenu " + id + " 1", "braReMenu " + id + " 0",
                "braReMenu " + id + " 2"}, EngineShadows.calls.toArray());

        VideoViewHost.sendCreate(id);
        idle();
        assertNull(find(id));
    }
}
