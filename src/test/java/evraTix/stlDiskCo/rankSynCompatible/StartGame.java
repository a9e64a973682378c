package evraTix.stlDiskCo.rankSynCompatible;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import java.time.Instant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import bradeLix.coInnerException.endConstruct.EngineShadows;
import evraTix.immBlockPl.core.ui.ActivityStack;
import evraTix.stlDiskCo.rankSynCompatible.taskqueue.TaskScheduler;
import sdk.ads.placement.PlacementRegistry;

/**
 * The program's start under Robolectric, doing the host's part only: Android creates the manifest's
 * Application, launches the launcher activity, follows the intent it starts and drives that activity
 * to resumed. Then the screen's view tree and what the start set going are printed. The native engine
 * is not part of the project: its stand-in answers the GL context attributes, and its GL view runs
 * queued events at once (EngineShadows).
 * Run: mvn -q test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {EngineShadows.Engine.class, EngineShadows.GlView.class, EngineShadows.PlainColor.class})
public class StartGame {

    @Test
    public void start() throws Exception {
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli()); // the host's clock reads the wall time, as on a device
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Launcher: " + launch.getComponent().getClassName());
        Activity launcher = launchActivity(launch, launch.getComponent().getClassName());

        Intent next = shadowOf(launcher).getNextStartedActivity();
        ResolveInfo target = app.getPackageManager().resolveActivity(next, 0);
        System.out.println("It starts: " + next + " -> " + target.activityInfo.name);
        Activity game = launchActivity(next, target.activityInfo.name);
        System.out.println("Resumed: " + game.getClass().getName() + ", launcher finished: " + launcher.isFinishing());

        System.out.println("View tree:");
        print(game.getWindow().getDecorView(), "  ");
        System.out.println("Set going: start-up tasks done " + TaskScheduler.isEmpty()
                + ", ad SDK initialised " + PlacementRegistry.isInitialized + ", ad placements " + PlacementRegistry.placementsByName.keySet()
                + ", receivers " + shadowOf(app).getRegisteredReceivers().size()
                + ", tracked activities " + ActivityStack.getInstance().getTopActivity());
    }

    @SuppressWarnings("unchecked")
    private static Activity launchActivity(Intent intent, String className) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(className);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getName()
                + (view.getId() != View.NO_ID ? " #" + Integer.toHexString(view.getId()) : "")
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
