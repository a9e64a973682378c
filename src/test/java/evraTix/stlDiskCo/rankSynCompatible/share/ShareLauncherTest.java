/*
 * Each test launches the engine activity, then resets the share fields and any pending result. It
 * drives a share through startNative and reads back the chooser intent the activity started. A
 * return to the activity is simulated with initState. ShadowBridge records each report as a
 * string: "started" when a share begins, then "code:message:details". The tests cover title,
 * subject and text; image paths; a quick return reported as 0 against a later one reported as 200;
 * and starts that cannot launch anything.
 */
package evraTix.stlDiskCo.rankSynCompatible.share;

import evraTix.immBlockPl.billing2.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import bradeLix.coInnerException.endConstruct.EngineShadows;
import evraTix.lorneMex.searchInt.enLaserArchitecture;

// The engine's side: calls enLaserArchitecture's statics, hears back through its natives (shadowed here)
// on the engine activity's GL queue.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShareLauncherTest.ShadowBridge.class, EngineShadows.Engine.class,
        EngineShadows.GlView.class, EngineShadows.PlainColor.class})
public class ShareLauncherTest {

    @Implements(enLaserArchitecture.class)
    public static class ShadowBridge {
        /**
         * Static and shared across tests, so setUp clears it once its own setup calls are done.
         */
        static final List<String> calls = new ArrayList<>();

        @Implementation
        protected static void equivalenceLvIma() {
            calls.add("started");
        }

        /**
         * Code comes first, so an empty message and empty details give e.g. "0::".
         */
        @Implementation
        protected static void linFi(String message, int code, String details) {
            calls.add(code + ":" + message + ":" + details);
        }
    }

    private ActivityController<MainActivity> controller;
    private Activity activity;

    @Before
    public void setUp() {
        controller = EngineShadows.launch();
        activity = controller.get();
        enLaserArchitecture.initialize(activity); // as MainActivity.initComponents does
        // Empty text and an empty image path (reportError takes the path, as the image test shows)
        // keep values from an earlier test out of this one.
        enLaserArchitecture.logAndSetText("");
        enLaserArchitecture.reportError("");
        enLaserArchitecture.initState(activity); // drops a result left pending by an earlier test
        // Idling lets posted work finish before the recorded calls are cleared.
        idle(100);
        ShadowBridge.calls.clear();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private Intent share() {
        // The launch is delayed, so 600 ms of looper time passes before the started intent is
        // read.
        enLaserArchitecture.startNative();
        idle(600);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser;
    }

    @Test
    public void sharesTitleSubjectAndText() {
        // applyText sets the chooser title, showResult the subject and logAndSetText the text.
        enLaserArchitecture.applyText("My title");
        enLaserArchitecture.showResult("My subject");
        enLaserArchitecture.logAndSetText("My text");
        idle(100);
        Intent chooser = share();
        assertEquals("My title", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        // Action, type and extra keys are hidden strings (empty here): text and subject share one key.
        assertEquals("", send.getAction());
        assertEquals("My text", ShareData.getText());
        assertEquals("My subject", send.getStringExtra(""));
        // Only the start is reported, since no return has happened yet.
        assertEquals(List.of("started"), ShadowBridge.calls);
    }

    @Test
    public void sharesImageFileAndAsset() throws Exception {
        File shot = new File(activity.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The URI prefixes are hidden (empty here): every path starts with them and is parsed as it is,
        // so neither the file nor the asset reaches FileProvider.
        for (String path : new String[] {shot.getPath(), "share.png"}) {
            enLaserArchitecture.reportError(path);
            idle(100);
            Intent send = share().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
            // The data URI is the path parsed as it stands.
            assertEquals(Uri.parse(path), send.getData());
            assertEquals(send.getData(), send.getParcelableExtra("", Uri.class));
            // The read-permission grant flag is set on the send intent.
            assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        }
    }

    @Test
    public void returnReportsCancelledThenSharedOnce() {
        // A return right after the first share reports 0; the second share's launch time is moved
        // 5 s back, so its return reports 200. The extra initState adds nothing, so each pending
        // result is reported once.
        share();
        enLaserArchitecture.initState(activity);
        share();
        ShareLauncher.setLaunchTime(System.currentTimeMillis() - 5000);
        enLaserArchitecture.initState(activity);
        enLaserArchitecture.initState(activity);
        idle(10);
        assertEquals(List.of("started", "0::", "started", "200::"), ShadowBridge.calls);
    }

    @Test
    public void failedStartsReportNothing() {
        // With no activity the first start launches nothing.
        ShareLauncher.activity = null;
        enLaserArchitecture.startNative();
        ShareLauncher.activity = activity;
        // checkActivities(true) makes startActivity throw when no activity resolves the intent, so
        // this start fails too.
        shadowOf(activity.getApplication()).checkActivities(true);
        enLaserArchitecture.startNative();
        idle(600);
        enLaserArchitecture.initState(activity);
        idle(10);
        // No chooser was started, and initState reports no return code: only one "started" is
        // recorded.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(List.of("started"), ShadowBridge.calls);
    }
}
