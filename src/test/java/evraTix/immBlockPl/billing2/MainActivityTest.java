/*
 * Drives the game activity under Robolectric with the engine's GL classes shadowed. The tests
 * cover the launch path from the restart launcher, what the start-up tasks leave behind, how
 * lifecycle steps reach the ad registry and analytics, back-key and other key handling, activity
 * results and a refused second launch. Much of the state checked sits in static members such as
 * TaskScheduler, HostBridge, PlacementRegistry and ActivityStack, so a test can see what an
 * earlier test in the same run left there.
 */
package evraTix.immBlockPl.billing2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tenjin.android.TenjinSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.shadows.ShadowDialog;

import bradeLix.coInnerException.endConstruct.EngineShadows;
import bradeLix.coInnerException.endConstruct.arrowProPseu;
import bradeLix.coInnerException.endConstruct.EngineGlSurfaceView;
import evraTix.immBlockPl.core.ui.ActivityStack;
import evraTix.stlDiskCo.rankSynCompatible.HostBridge;
import evraTix.stlDiskCo.rankSynCompatible.nestedEvComposition.RestartActivity;
import evraTix.stlDiskCo.rankSynCompatible.taskqueue.TaskScheduler;
import evraTix.stlDiskCo.rankSynCompatible.share.ShareData;
import sdk.ads.placement.PlacementRegistry;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {EngineShadows.Engine.class, EngineShadows.GlView.class, EngineShadows.PlainColor.class})
public class MainActivityTest {

    // Runs every task already due on the main looper, so work the activity posted has happened
    // before the next assertion.
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Searches the view tree depth first. It returns true as soon as the view itself or any
    // descendant is an instance of type; a leaf that doesn't match, or a group with no children,
    // gives false.
    private static boolean contains(View view, Class<?> type) {
        if (type.isInstance(view)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contains(group.getChildAt(i), type)) return true;
            }
        }
        return false;
    }

    @Test
    public void launcherStartsTheGameWhoseStartUpTasksRun() {
        // The scheduler is static and may still hold tasks from an earlier test; clearing it first
        // makes the later isEmpty check reflect this launch only.
        TaskScheduler.getInstance().reset();
        Activity launcher = Robolectric.buildActivity(RestartActivity.class).setup().get();
        // The launcher must forward to the game and finish itself. Resolving the intent it started
        // through the package manager names the activity that intent opens, whether the intent is
        // explicit or implicit.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertTrue(launcher.isFinishing());
        assertEquals(MainActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(next, 0).activityInfo.name);

        // The game is built from the exact intent the launcher sent, so it receives whatever that
        // intent carries.
        MainActivity game = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Start-up work runs from posted tasks, so the looper is idled before their effects are
        // checked.
        idle();
        View root = game.getWindow().getDecorView();
        assertTrue(contains(root, EngineGlSurfaceView.class));
        assertNotNull(HostBridge.getActivity());
        // An empty scheduler means every queued start-up task has been taken and run.
        assertTrue(TaskScheduler.isEmpty());
        // start-up tasks: share has the activity, the ad system is attached and its placements loaded,
        // the activity is tracked
        assertEquals(game.getPackageName(), ShareData.getTitle());
        assertTrue(PlacementRegistry.isInitialized);
        assertEquals(3, PlacementRegistry.placementsByName.size());
        assertSame(game, ActivityStack.getInstance().getTopActivity());
    }

    @Test
    public void lifecycleStepsReachAdsAndAnalytics() {
        // The controller lets the test step the activity through pause, stop, restart, start and
        // resume one call at a time.
        ActivityController<MainActivity> controller = EngineShadows.launch();
        MainActivity game = controller.get();
        // The test relies on getInstance handing back the analytics instance the app connects. Its
        // connect count is read before the steps, so only the increase is checked.
        TenjinSDK tenjin = TenjinSDK.getInstance(game, "");
        int connects = tenjin.connects;

        // Pausing alone must already take the ad registry out of the foreground, before any stop.
        controller.pause();
        assertFalse(PlacementRegistry.isForeground);
        controller.stop();
        // The background flag is set by work posted during stop, hence the idle before it is read.
        idle();
        assertTrue(game.inBackground);
        // Coming back clears the flag, marks ads foreground again and connects analytics exactly
        // once more: one connect more than before, not zero or two.
        controller.restart().start().resume();
        idle();
        assertFalse(game.inBackground);
        assertTrue(PlacementRegistry.isForeground);
        assertEquals(connects + 1, tenjin.connects);
    }

    @Test
    public void backKeyOpensTheExitPromptWhichCancelsOrExits() {
        MainActivity game = EngineShadows.launch().get();
        // A one-element array lets the listener lambda set a flag the test reads afterwards, since
        // a captured local must be effectively final.
        boolean[] exited = {false};
        ActivityStack.getInstance().addExitListener(() -> exited[0] = true);

        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The negative button cancels: the activity keeps running and no exit listener fires.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(game.isFinishing());
        assertFalse(exited[0]);

        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button ends in System.exit, which would stop the test JVM. A manager that
        // refuses exit is installed only around the click, and the previous one is restored in
        // finally whatever happens.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
        try {
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        } catch (SecurityException expected) {
            // the app called System.exit (refused here, then once more from its catch)
        } finally {
            System.setSecurityManager(previous);
        }
        // Finishing and the exit listener have both run by the time the refused exit propagates
        // out of the click.
        assertTrue(game.isFinishing());
        assertTrue(exited[0]);
    }

    @Test
    public void aKeyOtherThanBackReachesTheFieldBeingTyped() {
        MainActivity game = EngineShadows.launch().get();
        // The field is added on top of the game's content and given focus. A non-back key must
        // pass through the activity to the field; a return of true means the event was consumed,
        // and the down event alone types the letter.
        EditText field = new EditText(game);
        game.addContentView(field, new ViewGroup.LayoutParams(-1, -2));
        idle();
        field.requestFocus();
        assertTrue(game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertEquals("a", field.getText().toString());
    }

    /** Refuses System.exit, so that the test JVM outlives the app's exit. */
    @DoNotInstrument
    static class NoExit extends SecurityManager {
        /**
         * Allows every other permission check, so installing this manager changes only exit. The
         * base class would otherwise check each permission against the security policy and could
         * refuse ordinary test actions.
         */
        @Override
        public void checkPermission(java.security.Permission permission) {
        }

        @Override
        public void checkExit(int status) {
            // The status goes into the message, and the exception propagates out of System.exit to
            // whoever called it.
            throw new SecurityException("exit " + status);
        }
    }

    @Test
    public void anActivityResultReachesTheEngineOnce() {
        MainActivity game = EngineShadows.launch().get();
        List<String> results = new ArrayList<>();
        // Records requestCode/resultCode. Request 42 with RESULT_OK (-1) gives "42/-1"; a second
        // delivery would add a second element, which the singletonList comparison rejects.
        PreferenceManager.OnActivityResultListener engine = (requestCode, resultCode, data) -> results.add(requestCode + "/" + resultCode);
        arrowProPseu.addActivityResultListener(engine);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        game.startActivityForResult(pick, 42);
        // receiveResult matches the started intent and delivers the result to the activity's
        // onActivityResult, which must pass it on to registered listeners.
        shadowOf(game).receiveResult(pick, Activity.RESULT_OK, null);
        // The listener is removed, through what cytrd() returns, before the assertion runs, so a
        // failing assertion does not leave it registered for later tests.
        arrowProPseu.cytrd().remove(engine);

        assertEquals(Collections.singletonList("42/-1"), results);
    }

    @Test
    public void aSecondLaunchWhileTheGameRunsIsFinishedAtOnce() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // Not being the task root stands for a launch into a task the game already runs; create
        // alone must then finish the activity, before start or resume.
        shadowOf(controller.get()).setIsTaskRoot(false);
        controller.create();
        assertTrue(controller.get().isFinishing());
    }
}
