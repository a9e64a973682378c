/*
 * Robolectric tests that launch MainActivity through EngineShadows.launch and check several
 * things: the view tree it builds, how pause and resume reach the GL view, audio focus and the
 * battery receiver, the device answers from arrowProPseu's static methods, the text dialog, and
 * how audio focus and accelerometer events reach the engine. Each test gets a fresh activity in
 * start and destroys it in stop. Because launch clears EngineShadows.calls, assertions on recorded
 * native calls only see what the current test produced.
 */
package bradeLix.coInnerException.endConstruct;

import evraTix.immBlockPl.billing2.MainActivity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.Vibrator;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

import evraTix.stlDiskCo.rankSynCompatible.HostBridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EngineActivityTest {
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

    /**
     * Keeps only the registered receivers that are BatteryReceiver instances, so the count shows
     * whether the activity currently has its receiver registered (1) or not (0).
     */
    private List<BroadcastReceiver> batteryReceivers() {
        List<BroadcastReceiver> found = new ArrayList<>();
        for (ShadowApplication.Wrapper w : shadowOf(activity.getApplication()).getRegisteredReceivers()) {
            if (w.broadcastReceiver instanceof BatteryReceiver) {
                found.add(w.broadcastReceiver);
            }
        }
        return found;
    }

    @Test
    public void buildsTheScreenAndPassesPauseAndResumeOn() {
        // The activity's rootContainer must be the first child of android.R.id.content.
        // contentContainer must hold, in order, a hidden CustomEditText, the GL view, rootLayout
        // and overlayLayout, and any change to that child order breaks these index checks.
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.rootContainer, content.getChildAt(0));
        FrameContainer inner = activity.contentContainer;
        assertSame(inner, activity.rootContainer.getChildAt(0));
        assertTrue(inner.getChildAt(0) instanceof CustomEditText);
        assertEquals(View.INVISIBLE, inner.getChildAt(0).getVisibility());
        EngineGlSurfaceView gl = activity.getGlView();
        assertSame(gl, inner.getChildAt(1));
        // The GlView shadow keeps the renderer given to setRenderer, so the shadow and the view's
        // own renderer field must both hold sceneRenderer.
        EngineShadows.GlView glShadow = Shadow.extract(gl);
        assertSame(activity.sceneRenderer, glShadow.renderer);
        assertSame(activity.sceneRenderer, gl.renderer);
        assertSame(activity.rootLayout, inner.getChildAt(2));
        assertSame(activity.overlayLayout, inner.getChildAt(3));
        // HostBridge must hand out the same overlay and activity objects that the activity itself
        // holds.
        assertSame(activity.overlayLayout, HostBridge.getOverlay());
        assertSame(activity, HostBridge.getActivity());

        // After setup and gaining window focus, the GL view has been resumed once, audio focus has
        // been requested with an AudioFocusListener, and one battery receiver is registered.
        controller.windowFocusChanged(true);
        assertEquals(1, glShadow.resumes);
        AudioManager.OnAudioFocusChangeListener focus =
                shadowOf(activity.getSystemService(AudioManager.class)).getLastAudioFocusRequest().listener;
        assertTrue(focus instanceof AudioFocusListener);
        assertEquals(1, batteryReceivers().size());

        // Pausing must pause the GL view, abandon the same focus listener that was requested,
        // unregister the battery receiver and send macrInvoke 0 to the engine, which the Focus
        // shadow records.
        controller.pause();
        assertEquals(1, glShadow.pauses);
        assertSame(focus, shadowOf(activity.getSystemService(AudioManager.class)).getLastAbandonedAudioFocusListener());
        assertTrue(batteryReceivers().isEmpty());
        assertTrue(EngineShadows.calls.contains("macrInvoke 0"));

        // Resuming again takes the resume count from 1 to 2 and leaves exactly one battery
        // receiver, so resuming never registers a duplicate.
        controller.resume();
        assertEquals(2, glShadow.resumes);
        assertEquals(1, batteryReceivers().size());
    }

    @Test
    public void answersDeviceQuestions() {
        // esByte must equal the display density times 160, the dots-per-inch value; for example, a
        // density of 1.0 gives 160.
        assertEquals((int) (activity.getResources().getDisplayMetrics().density * 160), arrowProPseu.esByte());
        Display display = activity.getSystemService(WindowManager.class).getDefaultDisplay();
        // The rotation is set on the shadow display, and connChaCol must report the same Surface
        // constant back.
        shadowOf(display).setRotation(Surface.ROTATION_90);
        assertEquals(Surface.ROTATION_90, arrowProPseu.connChaCol());

        // concurrentBe maps the active network type: Wi-Fi gives NETWORK_TYPE_WIFI, mobile gives
        // NETWORK_TYPE_MOBILE, and no active network (null) gives NETWORK_TYPE_NONE.
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(arrowProPseu.NETWORK_TYPE_WIFI, arrowProPseu.concurrentBe());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(arrowProPseu.NETWORK_TYPE_MOBILE, arrowProPseu.concurrentBe());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(arrowProPseu.NETWORK_TYPE_NONE, arrowProPseu.concurrentBe());

        // These getters pass through the Build fields, the package name and the absolute path of
        // the files directory unchanged.
        assertEquals(Build.VERSION.RELEASE, arrowProPseu.flexibilityCoAttribute());
        assertEquals(Build.VERSION.SDK_INT, arrowProPseu.fullReQualifier());
        assertEquals(Build.MODEL, arrowProPseu.popHyperlink());
        assertEquals(activity.getPackageName(), arrowProPseu.illinoisBand());
        assertEquals(activity.getFilesDir().getAbsolutePath(), arrowProPseu.bindingQualifier());

        // scroFlag takes a duration in seconds: 0.25f becomes a 250 ms vibration.
        arrowProPseu.scroFlag(0.25f);
        assertEquals(250, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());

        // invariantsStrList must return true and start an activity whose Intent data is the given
        // URL.
        assertTrue(arrowProPseu.invariantsStrList("https://example.org/page"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("https://example.org/page"), started.getData());
    }

    @Test
    public void textDialogShowsTitleAndText() {
        // The main looper is idled so that any posted work runs before the latest dialog is
        // fetched.
        activity.maintainText("Name", "Player");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Name", shadowOf(dialog).getTitle().toString());
        // The dialog's view is an EditText prefilled with the given text, and clicking the
        // positive button after editing must dismiss the dialog.
        EditText input = (EditText) shadowOf(dialog).getView();
        assertEquals("Player", input.getText().toString());
        input.setText("Hero");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void audioFocusChangesAndAccelerometerReachTheEngine() {
        // Each focus change maps to one macrInvoke state, recorded in call order: loss gives 1,
        // transient loss gives 2, transient loss with ducking gives 3, and gain gives 0.
        AudioFocusListener focus = new AudioFocusListener();
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertArrayEquals(new Object[]{"macrInvoke 1", "macrInvoke 2", "macrInvoke 3", "macrInvoke 0"},
                EngineShadows.calls.toArray());

        // The calls are cleared so that the sensor assertion can read the first record by index.
        EngineShadows.calls.clear();
        // The accelerometer values and the event timestamp are forwarded to queuCleanupSm. record
        // prints them through their string forms, giving "queuCleanupSm 1.0 2.0 3.0 42", and the
        // same values must also be kept in lastAccel.
        childInlineComposition motion = new childInlineComposition(activity);
        SensorEvent event = SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER),
                new float[]{1f, 2f, 3f}).setTimestamp(42L).build();
        motion.onSensorChanged(event);
        assertEquals("queuCleanupSm 1.0 2.0 3.0 42", EngineShadows.calls.get(0));
        assertArrayEquals(new float[]{1f, 2f, 3f}, motion.lastAccel, 0f);
    }
}
