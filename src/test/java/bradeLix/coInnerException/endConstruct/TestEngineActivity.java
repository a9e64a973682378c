package bradeLix.coInnerException.endConstruct;

import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** backgroundMacr is abstract: the smallest subclass, for the tests (part 9 moves them to MainActivity). */
public class TestEngineActivity extends backgroundMacr {

    /** Starts the activity as Android would and lets the start tasks run; destroy it after the test. */
    static ActivityController<TestEngineActivity> launch() {
        EngineShadows.calls.clear();
        ActivityController<TestEngineActivity> controller = Robolectric.buildActivity(TestEngineActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }
}
