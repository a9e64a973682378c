/*
 * Test replacements for Android classes and for the engine's native methods, bound to their
 * targets with Robolectric's Implements annotation. launch resets shared state (the clock, the
 * calls list and the TaskScheduler) and then builds MainActivity. The engine-side shadows all go
 * through record, which appends one space-separated string per call to calls, so tests can compare
 * exact strings such as "macrInvoke 0" or match by prefix. The GL shadow counts pause and resume
 * and runs queued events at once, which makes GL-thread work synchronous in tests.
 */
package bradeLix.coInnerException.endConstruct;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.opengl.GLSurfaceView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowColor;
import org.robolectric.shadows.ShadowGLSurfaceView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import evraTix.immBlockPl.billing2.MainActivity;
import evraTix.stlDiskCo.rankSynCompatible.taskqueue.TaskScheduler;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Test shadows: the engine's native calls are recorded in {@link #calls} (name and arguments), the
 * GL view runs queued events at once, and the engine returns an EGL config.
 */
public class EngineShadows {

    /**
     * Starts the game activity as Android would and lets the start tasks run; destroy it after the test.
     * The host's clock is set to the wall time first, as on a device.
     */
    public static ActivityController<MainActivity> launch() {
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        calls.clear();
        // TaskScheduler is reached through a static getInstance, so it is reset before the new
        // activity queues its start tasks, and tasks left over from an earlier test cannot run in
        // this one.
        TaskScheduler.getInstance().reset();
        // setup drives the activity through create, start, resume and visible. Idling the main
        // looper afterwards runs anything those steps posted.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }
    /**
     * The list is synchronized because recording shadows can run on worker threads while a test
     * reads it. Iterating it still needs a lock on the list itself, as HttpTest's awaitCall takes.
     */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Builds "name a1 a2 ..." with one space before each argument. Byte arrays become a String in
     * the platform charset so that bodies compare as text, and null arguments print as "null"; for
     * example, record("loopMicroAr", 3, 7, 0, null, null) gives "loopMicroAr 3 7 0 null null".
     */
    static void record(String name, Object... args) {
        StringBuilder b = new StringBuilder(name);
        for (Object a : args) {
            b.append(' ').append(a instanceof byte[] ? new String((byte[]) a) : a);
        }
        calls.add(b.toString());
    }

    /**
     * Replaces backgroundMacr's static method with one that returns a fixed seven-element array
     * instead of running the real implementation.
     */
    @Implements(backgroundMacr.class)
    public static class Engine extends ShadowActivity {
        @Implementation
        protected static int[] declarationAssociatedGeneric() {
            return new int[]{8, 8, 8, 8, 24, 8, 0};
        }
    }

    /** GL view without a GL thread: queued events run on the caller's thread. */
    @Implements(GLSurfaceView.class)
    public static class GlView extends ShadowGLSurfaceView {
        /**
         * These fields are public so that tests can read them after Shadow.extract.
         */
        public GLSurfaceView.Renderer renderer;
        public int pauses;
        public int resumes;

        @Implementation
        protected void setRenderer(GLSurfaceView.Renderer r) {
            renderer = r;
        }

        /**
         * Running the event on the caller's thread means its effects are visible as soon as the
         * posting call returns.
         */
        @Implementation
        protected void queueEvent(Runnable r) {
            r.run();
        }

        @Implementation
        @Override
        protected void onPause() {
            pauses++;
        }

        @Implementation
        @Override
        protected void onResume() {
            resumes++;
        }
    }

    /**
     * ImeEditText parses a hidden (here empty) colour string; Android throws on it. The test gives
     * the empty string black so that the screen can be built; every other string parses as usual.
     */
    @Implements(Color.class)
    public static class PlainColor extends ShadowColor {
        @Implementation
        protected static int parseColor(String s) {
            // The reflector interface marked Direct calls the real Color.parseColor rather than
            // this shadow again, which avoids endless recursion.
            return s.isEmpty() ? Color.BLACK : reflector(ColorReflector.class).parseColor(s);
        }

        @ForType(Color.class)
        interface ColorReflector {
            @Static
            @Direct
            int parseColor(String s);
        }
    }

    /**
     * Each shadow from here on replaces an engine entry point with a record call named after the
     * method, so tests can match the method name as a prefix.
     */
    @Implements(infrastructureLinker.class)
    public static class Focus {
        @Implementation
        protected static void macrInvoke(int state) {
            record("macrInvoke", state);
        }
    }

    @Implements(childInlineComposition.class)
    public static class Motion {
        @Implementation
        protected static void queuCleanupSm(float x, float y, float z, long t) {
            record("queuCleanupSm", x, y, z, t);
        }
    }

    @Implements(coDiFla.class)
    public static class EditBox {
        @Implementation
        protected static void laserIntInl(int id, String text) {
            record("laserIntInl", id, text);
        }

        @Implementation
        protected static void poLoc(int id, String text, int action) {
            record("poLoc", id, text, action);
        }

        @Implementation
        protected static void reTempMem(int id) {
            record("reTempMem", id);
        }
    }

    @Implements(innerDatagramFull.class)
    public static class InputBar {
        @Implementation
        protected static void handleComposition(String text) {
            record("handleComposition", text);
        }

        @Implementation
        protected static void optiSuOpaque(String text) {
            record("optiSuOpaque", text);
        }
    }

    @Implements(VideoViewHost.class)
    public static class Video {
        @Implementation
        protected static void braReMenu(int id, int event) {
            record("braReMenu", id, event);
        }
    }

    /**
     * These are instance methods, so recording happens for every HttpRequestManager. The arguments
     * are recorded in order: session, task, then byte counts for progress or status, message and
     * data for the result.
     */
    @Implements(HttpRequestManager.class)
    public static class Downloads {
        @Implementation
        protected void iterativeLaser(int session, int task, long received, long current, long total) {
            record("iterativeLaser", session, task, received, current, total);
        }

        @Implementation
        protected void loopMicroAr(int session, int task, int status, String message, byte[] data) {
            record("loopMicroAr", session, task, status, message, data);
        }
    }

    /**
     * The byte array is recorded as text through record's byte[] branch.
     */
    @Implements(arrowProPseu.class)
    public static class Helper {
        @Implementation
        protected static void binSmaFlexibility(byte[] data) {
            record("binSmaFlexibility", data);
        }
    }
}
