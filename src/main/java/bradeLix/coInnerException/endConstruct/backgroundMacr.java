/*
 * Hosts a native-backed engine in one Android activity. onCreate stores the activity in the static
 * instance, registers it with HostBridge, queues an InitRunnable and calls init, which builds a
 * frame hierarchy whose content layer holds a hidden edit text, the GL surface view and two
 * relative layouts. Lifecycle events go to HostBridge and helper classes. Pause, resume and focus
 * work runs at once only when TaskScheduler reports an empty queue; otherwise it is queued behind
 * pending tasks. Work for the render thread goes through post, which uses the GL view's event
 * queue and drops the work while there is no view.
 */
package bradeLix.coInnerException.endConstruct;

import crypto.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.immBlockPl.crypto.TextHelper;
import evraTix.stlDiskCo.rankSynCompatible.RunnableDispatcher;
import evraTix.stlDiskCo.rankSynCompatible.HostBridge;
import evraTix.stlDiskCo.rankSynCompatible.AppEnvironment;
import evraTix.stlDiskCo.rankSynCompatible.StartListener;
import evraTix.stlDiskCo.rankSynCompatible.taskqueue.TaskScheduler;
import evraTix.stlDiskCo.rankSynCompatible.nestedEvComposition.AnalyticsReporter;
import evraTix.stlDiskCo.rankSynCompatible.remoteconfig.RemoteConfig;

/**
 * Primary activity class for the native-backed Android application runtime.
 */
public abstract class backgroundMacr extends Activity implements GlQueueHost, RunnableDispatcher {
    /**
     * Used as the log tag and as the first argument of every analytics event sent from onCreate.
     */
    private static final String TAG = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    /**
     * Set in onCreate only on the task-root path and cleared in onDestroy only when the remote
     * setting is on, so static callers such as setBrightness and getAppContext can see null.
     */
    static backgroundMacr instance = null;
    static long defaultDelay = 166L;

    /**
     * Assigned inside the scheduled init task, so it stays null until that task runs; post,
     * applyFocusState, pauseInternal and onDestroy all check it before use.
     */
    EngineGlSurfaceView glView = null;
    /**
     * Read by createGlView: the whole array goes to EglConfigChooser, and a positive fourth entry
     * switches the surface format to translucent.
     */
    int[] eglConfig = null;
    UiHandler uiHandler = null;
    taClassMutable mutableHolder = null;
    coDiFla viewBridge = null;
    /**
     * Holds the latest value from onWindowFocusChanged so that a deferred applyFocusState reads
     * the current focus rather than the focus at scheduling time.
     */
    private boolean hasWindowFocus = false;
    private innerDatagramFull inputBar = null;
    /**
     * When true, applySystemUiFlags returns without touching the decor view's system UI
     * visibility.
     */
    private boolean systemUiDisabled = false;
    /**
     * Starts true so that the first applyFocusState call made without focus posts startRendering
     * once; the with-focus branch also clears it, which stops that post from ever happening later.
     */
    private boolean pendingInit = true;
    private ActivityListener activityListener;
    protected CustomEditText editText;
    protected RelativeLayout rootLayout = null;
    protected RelativeLayout overlayLayout = null;
    protected FrameContainer rootContainer = null;
    protected FrameContainer contentContainer = null;
    protected tasAr sceneRenderer = null;
    /**
     * Static timer state, cancelled and set to null at the end of onDestroy.
     */
    private static Timer timer;
    private static TimerTask timerTask;

    /**
     * Sets the brightness for the active activity on the UI thread.
     *
     * @param brightness Brightness value
     */
    public static void setBrightness(float brightness) {
        // Copied to a local so the null check and the runOnUiThread call use the same reference
        // even if instance changes in between.
        backgroundMacr act = instance;
        if (act == null) {
            Logger.logError(TAG, StringDecoder.decodeWithKey(
                    new byte[]{}, new byte[]{}, (byte) 0));
            return;
        }
        // Callers may be on any thread, so BrightnessRunnable is handed to the UI thread.
        act.runOnUiThread(new BrightnessRunnable(brightness));
    }

    /** Reapplies focus-related UI and render state. */
    final void applyFocusState() {
        Logger.logWarn(TAG, StringDecoder.decodeWithSeed((byte) 0, new byte[]{}, new byte[]{}));
        // With focus, pendingInit is cleared, immersive flags are reapplied, the resumed state is
        // reported and the GL view is resumed.
        if (hasWindowFocus) {
            Logger.logWarn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            pendingInit = false;
            applySystemUiFlags();
            arrowProPseu.onResumedState();
            if (glView != null) {
                glView.onResume();
            }
        }

        // Runs only while pendingInit is still true and there is no focus. The flag is cleared
        // before posting, so the render start is queued at most once. If glView is still null,
        // post drops the runnable.
        if (pendingInit && !hasWindowFocus) {
            pendingInit = false;
            Logger.logWarn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            post(new Runnable() {
                @Override
                public void run() {
                // sceneRenderer is created in the same init task as glView, so a runnable that
                // post accepts finds the renderer already set.
                backgroundMacr.this.sceneRenderer.startRendering();
            }
            });
        }
    }


    public static synchronized void parameterDemaPl() {
    }

    /** Returns the active activity instance. */
    public static Context getAppContext() {
        // Exposes the activity as a Context; this is null before onCreate sets instance.
        return instance;
    }

    public static synchronized void quaHeader() {
    }

    /** Checks the device product name against fixed values. */
    private static boolean isBlockedDevice() {
        String model = android.os.Build.MODEL;
        String product = android.os.Build.PRODUCT;
        // True only for a non-null product that equals the first StringDecoder value or contains
        // either of the other two; MODEL is read but not compared.
        return product != null && (product.equals(StringDecoder.decode(
                new byte[]{}, new byte[]{}))
                || product.contains(StringDecoder.decodeWithKey(
                new byte[]{}, new byte[]{}, (byte) 0))
                || product.contains(StringDecoder.decodeWithSalt(
                new byte[]{}, (byte) 0, new byte[]{}))
        );
    }

    /** Builds the view hierarchy. */
    public void init() {
        // Only the two outer containers are built here. Everything inside contentContainer is
        // built later by the scheduled task, so setContentView at the end of init attaches a
        // hierarchy that is filled in afterwards.
        ViewGroup.LayoutParams fillLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        rootContainer = new FrameContainer(this);
        rootContainer.setLayoutParams(fillLayoutParams);
        contentContainer = new FrameContainer(this);
        rootContainer.addView(contentContainer, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        // On Android 15 and later, both containers fit system windows and get padding for system
        // bars.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            rootContainer.setFitsSystemWindows(true);
            contentContainer.setFitsSystemWindows(true);
        }

        TaskScheduler.scheduleRecoverable(
                new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.LayoutParams wrapLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Views are built with the static instance instead of this; onCreate
                        // assigns instance before it calls init, so both refer to this activity.
                        editText = new CustomEditText(instance);
                        editText.setLayoutParams(wrapLayoutParams);
                        // The edit text stays in the hierarchy but is not shown, and it is
                        // attached to the GL view below.
                        editText.setVisibility(View.INVISIBLE);
                        contentContainer.addView(editText);
                        glView = createGlView();
                        // Children of a FrameLayout are drawn in the order they are added. The
                        // order here is edit text, GL view, rootLayout, then overlayLayout, so the
                        // overlay draws on top.
                        contentContainer.addView(glView);
                        sceneRenderer = new tasAr();
                        glView.setRenderer(sceneRenderer);
                        glView.attachEditText(editText);

                        ViewGroup.LayoutParams fillLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
                        rootLayout = new RelativeLayout(instance);
                        overlayLayout = new RelativeLayout(instance);
                        // The overlay is given to HostBridge before it is laid out and added.
                        HostBridge.setRootLayout(overlayLayout);

                        rootLayout.setLayoutParams(fillLayoutParams);
                        overlayLayout.setLayoutParams(fillLayoutParams);

                        // inputBar is built on rootLayout, which is added to the content container
                        // afterwards.
                        inputBar = new innerDatagramFull(instance, rootLayout);
                        contentContainer.addView(instance.rootLayout);
                        contentContainer.addView(instance.overlayLayout);
                    }
                }, 30, true, true);

        // The start callback starts TaskScheduler only if it is not already running, so a repeated
        // callback does not restart it.
        HostBridge.show(rootContainer,
                new StartListener() {
                    @Override
                    public void onStart() {
                        if (!TaskScheduler.getInstance().isRunning()) {
                            TaskScheduler.getInstance().start();
                        }
                    }
                });
        setContentView(rootContainer);
    }

    public EngineGlSurfaceView getGlView() {
        return glView;
    }

    /** Executes lifecycle pause actions after scheduler drains. */
    protected void pauseInternal() {
        // onPause calls this directly when the scheduler queue is empty and queues it otherwise.
        // The order is: release audio focus, unregister the battery receiver, report the paused
        // state, pause the GL view, then notify HostBridge.
        Logger.logWarn(TAG, StringDecoder.decodeWithSalt(
                new byte[]{}, (byte) 0, new byte[]{}));
        infrastructureLinker.releaseAudioFocus(this);
        arrowProPseu.unregisterBatteryReceiver(this);
        arrowProPseu.onPausedState();
        if (glView != null) {
            glView.onPause();
        }
        HostBridge.onPause(this);
    }

    /**
     * Loads the native library.
     */
    protected void loadNativeLibrary() {
        try {
            // Analytics events are sent before and after the load, so the second event appears
            // only when no exception was thrown.
            AnalyticsReporter.getInstance().reportEventSimple(
                    getApplicationContext(),
                    StringDecoder.decodeWithSeed((byte) 0, new byte[]{}, new byte[]{}),
                    StringDecoder.decodeWithSeed((byte) 0, new byte[]{}, new byte[]{})
            );
            // Two-level lookup: a metadata key built from a StringDecoder prefix plus the package
            // name yields a value, and that value is used as the key of a second lookup for the
            // library name.
            String libName = AppEnvironment.getMetaData(
                    AppEnvironment.getMetaData(
                                    StringDecoder.decodeWithKey(
                                            new byte[]{}, new byte[]{}, (byte) 0
                                    )
                            + getPackageName()));
            if (TextHelper.isBlank(libName)) {
                // When the lookup yields a blank name, the library name comes from the application
                // meta-data in the manifest instead.
                Bundle bundle = getPackageManager().getApplicationInfo(getPackageName(),
                        PackageManager.GET_META_DATA).metaData;
                String library = bundle.getString(StringDecoder.decodeWithSeed(
                        (byte) 0, new byte[]{}, new byte[]{}));
                System.loadLibrary(library);
            } else {
                System.loadLibrary(libName);
            }
            AnalyticsReporter.getInstance().reportEventSimple(
                    getApplicationContext(),
                    StringDecoder.decodeWithSeed((byte) 0, new byte[]{}, new byte[]{}),
                    StringDecoder.decodeWithSalt(new byte[]{}, (byte) 0, new byte[]{})
            );
        } catch (Exception e) {
            // Any exception from the lookup or load is logged with its message and not rethrown.
            Logger.logError(StringDecoder.decodeWithSeed(
                    (byte) 0, new byte[]{}, new byte[]{}), e.getMessage());
        }
        // Runs whether or not the library was loaded.
        arrowProPseu.setBackgroundFlag(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void maintainText(String currentText, String newText) {
        // Both strings travel as one StringPair in a SHOW_DIALOG message, so the work is done by
        // uiHandler on its own thread.
        Message message = new Message();
        message.what = UiHandler.SHOW_DIALOG;
        message.obj = new StringPair(currentText, newText);
        uiHandler.sendMessage(message);
    }

    /** Applies the flag on the UI thread. */
    public void setKeepScreenOn(boolean val) {
        // FlagRunnable applies the keep-screen-on flag on the UI thread, so callers on other
        // threads can use this.
        runOnUiThread(new FlagRunnable(this, val));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.logWarn(TAG, StringDecoder.decodeWithSalt(
                new byte[]{}, (byte) 0, new byte[]{})
                + requestCode
                + StringDecoder.decodeWithSeed(
                (byte) 0, new byte[]{}, new byte[]{}
        ) + resultCode);
        // Each listener from arrowProPseu.cytrd() gets the result first, then HostBridge, and
        // super is called last.
        for (PreferenceManager.OnActivityResultListener listener : arrowProPseu.cytrd()) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
        HostBridge.onActivityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsReporter.getInstance().reportEventSimple(
                getApplicationContext(),
                TAG,
                StringDecoder.decodeWithKey(
                        new byte[]{}, new byte[]{}, (byte) 0
                )
        );
        // An activity that is not the task root finishes and returns before instance, HostBridge
        // or any views are set, so the running instance is left unchanged.
        if (!isTaskRoot()) {
            AnalyticsReporter.getInstance().reportEventSimple(
                    getApplicationContext(),
                    TAG,
                    StringDecoder.decode(
                            new byte[]{}, new byte[]{}
                    )
            );
            finish();
            Logger.logInfo(TAG, StringDecoder.decodeWithSeed(
                    (byte) 0, new byte[]{}, new byte[]{}));
            return;
        }
        // On Android P and later, the window is set never to lay out into the display cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            AnalyticsReporter.getInstance().reportEventSimple(
                    getApplicationContext(),
                    TAG,
                    StringDecoder.decodeWithSeed(
                            (byte) 0, new byte[]{}, new byte[]{}));
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            getWindow().setAttributes(layoutParams);
            AnalyticsReporter.getInstance().reportEventSimple(
                    getApplicationContext(),
                    TAG,
                    StringDecoder.decodeWithSalt(
                            new byte[]{}, (byte) 0, new byte[]{})
            );
        }
        // This must come before init: the scheduled view-building task reads instance.
        instance = this;
        AnalyticsReporter.getInstance().reportEventSimple(
                getApplicationContext(),
                TAG,
                StringDecoder.decodeWithSeed(
                        (byte) 0, new byte[]{}, new byte[]{}
                )
        );
        HostBridge.setActivity(instance);
        AnalyticsReporter.getInstance().reportEventSimple(
                getApplicationContext(),
                TAG,
                StringDecoder.decodeWithSeed(
                        (byte) 0, new byte[]{}, new byte[]{}
                )
        );
        AnalyticsReporter.getInstance().reportEventSimple(
                getApplicationContext(),
                TAG,
                StringDecoder.decodeWithKey(
                        new byte[]{}, new byte[]{}, (byte) 0
                )
        );
        // Immersive flags are applied during creation as well as on resume and focus.
        applySystemUiFlags();
        AnalyticsReporter.getInstance().reportEventSimple(
                getApplicationContext(),
                TAG,
                StringDecoder.decodeWithKey(
                        new byte[]{}, new byte[]{}, (byte) 0
                )
        );
        AnalyticsReporter.getInstance().reportEventSimple(
                getApplicationContext(),
                TAG,
                StringDecoder.decodeWithSeed(
                        (byte) 0, new byte[]{}, new byte[]{}
                )
        );
        HostBridge.setRunner(instance);
        AnalyticsReporter.getInstance().reportEventSimple(
                getApplicationContext(),
                TAG,
                StringDecoder.decode(
                        new byte[]{}, new byte[]{}
                )
        );
        AnalyticsReporter.getInstance().reportEventSimple(
                getApplicationContext(),
                TAG,
                StringDecoder.decodeWithKey(
                        new byte[]{}, new byte[]{}, (byte) 0
                )
        );
        HostBridge.onCreate(instance, savedInstanceState);
        AnalyticsReporter.getInstance().reportEventSimple(
                getApplicationContext(),
                TAG,
                StringDecoder.decodeWithKey(
                        new byte[]{}, new byte[]{}, (byte) 0
                )
        );
        // InitRunnable is queued before init queues its own view task.
        TaskScheduler.scheduleWithUrgency(
                new InitRunnable(this),
                20,
                true
        );
        AnalyticsReporter.getInstance().reportEventSimple(
                getApplicationContext(),
                TAG,
                StringDecoder.decodeWithKey(
                        new byte[]{}, new byte[]{}, (byte) 0
                )
        );
        init();
        AnalyticsReporter.getInstance().reportEventSimple(
                getApplicationContext(),
                TAG,
                StringDecoder.decodeWithKey(
                        new byte[]{}, new byte[]{}, (byte) 0
                )
        );
        AnalyticsReporter.getInstance().reportEventSimple(
                getApplicationContext(),
                TAG,
                StringDecoder.decodeWithKey(
                        new byte[]{}, new byte[]{}, (byte) 0
                )
        );
        Window window = getWindow();
        // ADJUST_PAN pans the window for the soft keyboard instead of resizing it, and the volume
        // keys control the music stream.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        AnalyticsReporter.getInstance().reportEventSimple(
                getApplicationContext(),
                TAG,
                StringDecoder.decodeWithSalt(
                        new byte[]{}, (byte) 0, new byte[]{})
        );
    }

    @Override
    protected void onDestroy() {
        Logger.logWarn(TAG, StringDecoder.decodeWithKey(
                new byte[]{}, new byte[]{}, (byte) 0));

        // This mirrors the early return in onCreate: a non-root activity never set instance, so
        // only super is called.
        if (!isTaskRoot()) {
            Logger.logWarn(TAG, StringDecoder.decodeWithKey(
                    new byte[]{}, new byte[]{}, (byte) 0));
            super.onDestroy();
            return;
        }
        // GL teardown depends on a remote boolean setting. It disables context preservation,
        // pauses the view, unregisters the view as surface callback, releases the surface and
        // drops the reference.
        if (RemoteConfig.getBooleanSetting40()) {
            if (glView != null) {
                glView.setPreserveEGLContextOnPause(false);
                glView.onPause();
                if (glView.getHolder() != null) {
                    glView.getHolder().removeCallback(getGlView());
                    if (glView.getHolder().getSurface() != null) {
                        glView.getHolder().getSurface().release();
                    }
                }
                glView = null;
            }
        }

        // super.onDestroy runs after GL teardown but before HostBridge, scheduler and view
        // cleanup.
        super.onDestroy();

        Logger.logWarn(TAG, StringDecoder.decode(
                new byte[]{}, new byte[]{}));


        ResourceContextCleaner.release();
        HostBridge.onDestroy(this);

        Logger.logWarn(TAG, StringDecoder.decodeWithKey(
                new byte[]{}, new byte[]{}, (byte) 0));

        // The scheduler is reset on every root destroy, whatever the remote setting.
        TaskScheduler.getInstance().reset();

        // View removal and clearing of the static instance depend on the same remote setting as
        // the GL teardown.
        if (RemoteConfig.getBooleanSetting40()) {
            if (rootContainer != null) {
                rootContainer.removeAllViews();
                rootContainer = null;
            }
            if (rootLayout != null) {
                rootLayout.removeAllViews();
                rootLayout = null;
            }
            if (overlayLayout != null) {
                overlayLayout.removeAllViews();
                overlayLayout = null;
            }
            if (contentContainer != null) {
                contentContainer.removeAllViews();
                contentContainer = null;
            }
            instance = null;
        }

        Logger.logWarn(TAG, StringDecoder.decodeWithSeed(
                (byte) 0, new byte[]{}, new byte[]{}));
        // The timer and task are static, so they are cancelled here to stop them running after
        // this activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        Logger.logWarn(TAG, StringDecoder.decodeWithSalt(
                new byte[]{}, (byte) 0, new byte[]{}));
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.logWarn(TAG, StringDecoder.decode(
                new byte[]{}, new byte[]{}));
        // The scheduler is paused first. If tasks remain, pauseInternal is queued behind them so
        // it runs after them.
        TaskScheduler.getInstance().pause();
        if (TaskScheduler.isEmpty()) {
            Logger.logWarn(TAG, StringDecoder.decodeWithSalt(
                    new byte[]{}, (byte) 0, new byte[]{}));
            pauseInternal();
        } else {
            Logger.logWarn(TAG, StringDecoder.decodeWithSeed(
                    (byte) 0, new byte[]{}, new byte[]{}));
            TaskScheduler.scheduleWithUrgency(
                    new Runnable() {
                        @Override
                        public void run() {
                        pauseInternal();
                    }
                    }, 1000, false
            );
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.logWarn(TAG, StringDecoder.decodeWithKey(
                new byte[]{}, new byte[]{}, (byte) 0));
        // The scheduler is resumed first. If tasks remain, ResumeRunnable is queued, which defers
        // resumeInternal behind them.
        TaskScheduler.getInstance().resume();
        if (TaskScheduler.isEmpty()) {
            Logger.logWarn(TAG, StringDecoder.decodeWithSeed(
                    (byte) 0, new byte[]{}, new byte[]{}));
            resumeInternal();
        } else {
            Logger.logWarn(TAG, StringDecoder.decodeWithSalt(
                    new byte[]{}, (byte) 0, new byte[]{}));
            TaskScheduler.scheduleRecoverable(
                    new ResumeRunnable(this),
                    70,
                    false,
                    true
            );
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Logger.logVerbose(TAG, StringDecoder.decodeWithKey(
                new byte[]{}, new byte[]{}, (byte) 0)
                + hasFocus);
        super.onWindowFocusChanged(hasFocus);
        // The focus flag is stored before the branch, so both the immediate call and FocusRunnable
        // read the new value.
        this.hasWindowFocus = hasFocus;
        if (TaskScheduler.isEmpty()) {
            applyFocusState();
        } else {
            TaskScheduler.scheduleRecoverable(new FocusRunnable(this), 90, false, true);
        }
    }

    public void setSystemUiDisabled(boolean val) {
        this.systemUiDisabled = val;
    }

    public void setActivityListener(ActivityListener listener) {
        this.activityListener = listener;
    }

    protected void applySystemUiFlags() {
        if (systemUiDisabled) {
            return;
        }
        try {
            // Sets fullscreen, hidden navigation, sticky immersive and stable layout flags
            // together. A NullPointerException from the window or decor view is logged instead of
            // crashing.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } catch (NullPointerException npe) {
            Logger.logError(TAG, StringDecoder.decodeWithSeed(
                    (byte) 0, new byte[]{}, new byte[]{}), npe);
        }
    }

    /** Executes lifecycle resume actions after scheduler drains. */
    protected void resumeInternal() {
        Logger.logWarn(TAG, StringDecoder.decodeWithKey(
                new byte[]{}, new byte[]{}, (byte) 0));
        // The order is the reverse of pauseInternal: take audio focus, register the battery
        // receiver, apply flags and focus state, then notify HostBridge.
        infrastructureLinker.requestAudioFocus(this);
        arrowProPseu.registerBatteryReceiver(this);
        applySystemUiFlags();
        applyFocusState();
        HostBridge.onResume(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void post(Runnable r) {
        // Runnables are queued on the GL view's event queue; with no view, the runnable is dropped
        // silently.
        if (glView != null) {
            glView.queueEvent(r);
        }
    }


    /**
     * Creates the GL view.
     */
    public EngineGlSurfaceView createGlView() {
        Logger.logWarn(TAG, StringDecoder.decodeWithSeed(
                (byte) 0, new byte[]{}, new byte[]{}));

        // The GL view is configured entirely from eglConfig and app metadata before init adds it
        // to the container.
        EngineGlSurfaceView view = new EngineGlSurfaceView(this);

        if (eglConfig[3] > 0) {
            view.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }
        view.setEGLConfigChooser(new EglConfigChooser(eglConfig));

        // Multi-touch is turned off only when the metadata value equals the StringDecoder value;
        // in every other case the view's default is kept.
        if (StringDecoder.decode(
                new byte[]{}, new byte[]{}).equals(
                AppEnvironment.getMetaData(
                        StringDecoder.decodeWithSeed(
                                (byte) 0, new byte[]{}, new byte[]{}))
        )) {
            view.setMultiTouchEnabled(false);
        }
        return view;
    }

    /**
     * This is a JNI method, so it can be called only after loadNativeLibrary has loaded the
     * library that implements it.
     */
    static native int[] declarationAssociatedGeneric();
}
