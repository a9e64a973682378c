/*
 * Drives an app's main activity lifecycle around ads, billing and analytics. onCreate starts
 * attribution tracking, sets a listener and queues startup tasks with TaskScheduler. Later
 * lifecycle callbacks follow one pattern: if the scheduler queue is empty they act on
 * recursiveAssiManipulator and opConcrete at once, otherwise they queue a task to do it later. The
 * two boolean fields track background state between onStop and onRestart, the back key may open a
 * confirm dialog depending on remote config, and onDestroy ends by killing the process.
 */
package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import bradeLix.coInnerException.endConstruct.arrowProPseu;
import bradeLix.coInnerException.endConstruct.backgroundMacr;

import evraTix.lorneMex.searchInt.enLaserArchitecture;
import app.lorneMex.syntaxButtons.hardwareEff;
import sdk.ads.placement.recursiveAssiManipulator;
import evraTix.immBlockPl.crypto.Logger;
import evraTix.immBlockPl.core.ui.ActivityStack;
import evraTix.stlDiskCo.rankSynCompatible.taskqueue.TaskScheduler;
import evraTix.stlDiskCo.rankSynCompatible.nestedEvComposition.AnalyticsReporter;
import evraTix.stlDiskCo.rankSynCompatible.remoteconfig.RemoteConfig;
import evraTix.stlDiskCo.rankSynCompatible.analytics2.TenjinHelper;

import app.ads.loader.BaseAdLoader;

/**
 * Lifecycle work is split between direct calls and queued tasks, so each callback checks
 * TaskScheduler.isEmpty() before acting.
 */
public class MainActivity extends backgroundMacr {

    /**
     * Decoded once when the class loads; besides tagging logs it is also passed as the event name
     * argument in the back-key analytics reports.
     */
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 38);
    /**
     * Read in onRestart: when true, the return-from-background checks are skipped.
     */
    boolean stayedInForeground = false;
    /**
     * Set true in onStop and back to false in onRestart, so it is true only while the activity is
     * stopped.
     */
    boolean inBackground = false;

    /**
     * Called from onRestart only when no scheduled tasks are pending. Any exception from
     * checkAndStart is caught and only its message is logged, so a failed start never propagates
     * into the lifecycle callback.
     */
    final void startChecks() {

        try {
            Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 38));
            recursiveAssiManipulator.checkAndStart(arrowProPseu.getActivity());

        } catch (Exception e) {
            Logger.error(LOG_TAG, e.getMessage());

        }
    }


    /**
     * Run from onStop when the scheduler queue is empty: the ad component is switched to
     * background mode before opConcrete's placeholder is initialised.
     */
    final void cleanupSession() {
        Logger.debug(LOG_TAG, StringDecoder.decodeString(new byte[]{}, (byte) 38, new byte[]{}));
        recursiveAssiManipulator.enableBackground();
        opConcrete.placeholderInit();
    }

    /**
     * Kills every listed process except this one inside the loop, then kills its own pid last, so
     * the loop always finishes before this process ends.
     */
    private void killAllProcesses() {
        // Try to get all running processes and kill them
        try {
            // getRunningAppProcesses can return null; the resulting exception lands in the catch
            // below, which still reaches the self-kill.
            ActivityManager am = getSystemService(ActivityManager.class);
            java.util.List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();

            for (ActivityManager.RunningAppProcessInfo processInfo : runningApps) {
                if (processInfo.pid != android.os.Process.myPid()) {
                    android.os.Process.killProcess(processInfo.pid);
                }
            }
        } catch (Exception e) {
            // Ignored, our own process is killed below in any case
        }

        // Finally kill our own process
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Storage setup is queued as urgent with delay argument 1, before the recoverable initialise
     * task with 40, so storage is set up first.
     */
    public void scheduleStartup() {
        TaskScheduler.scheduleUrgent(new StorageSetupTask(this), 1);
        TaskScheduler.scheduleRecoverable(new InitializeTask(this), 40, true, true);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the ACTION_DOWN of the back key is handled, so one press does not run this branch
        // twice via its ACTION_UP.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            Logger.info(LOG_TAG, StringDecoder.decodeString(new byte[]{}, (byte) 38, new byte[]{}));
            // With the exit prompt enabled, the event is reported and true is returned, consuming
            // the key so the default back handling never runs. Otherwise a different event is
            // reported and the key falls through to super.
            if (!RemoteConfig.isExitPromptDisabled()) {
                AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(), LOG_TAG, StringDecoder.decodeString(new byte[]{}, (byte) 38, new byte[]{}));
                ConfirmDialog.getInstance().showDialog(this);
                return true;
            } else {
                AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(), LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 38));
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * opConcrete gets the first chance at every result; only when it returns false does the
     * superclass see the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check if opConcrete handles this result
        if (!opConcrete.onActivityResult(requestCode, resultCode, data)) {
            // If it didn't handle it, pass to superclass
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * super.onCreate runs before any window access. Each setup step is bracketed by analytics
     * reports, which serve as progress markers if a later step fails.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 38));
        super.onCreate(bundle);
        AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(), StringDecoder.decodeText((byte) 38, new byte[]{}, new byte[]{}), StringDecoder.decodeString(new byte[]{}, (byte) 38, new byte[]{}));
        // Catching Throwable keeps an attribution start-up failure from aborting onCreate; the
        // error is logged and setup continues.
        try {
            TenjinHelper.onAppStart(this, getApplication(), false);
        } catch (Throwable th) {
            Logger.error(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 38) + th.getMessage());
        }
        hardwareEff.init(this);
        AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(), StringDecoder.decodeText((byte) 38, new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 38));
        getWindow().setBackgroundDrawableResource(android.R.color.black);
        AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(), StringDecoder.decodeText((byte) 38, new byte[]{}, new byte[]{}), StringDecoder.decodeString(new byte[]{}, (byte) 38, new byte[]{}));
        AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(), StringDecoder.decodeText((byte) 38, new byte[]{}, new byte[]{}), StringDecoder.decodeText((byte) 38, new byte[]{}, new byte[]{}));
        // The listener is set before scheduleStartup so it is in place when the queued startup
        // tasks run.
        arrowProPseu.setListener(new ImportForwarder());
        AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(), StringDecoder.decodeText((byte) 38, new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 38));
        AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(), StringDecoder.decodeText((byte) 38, new byte[]{}, new byte[]{}), StringDecoder.decodeString(new byte[]{}, (byte) 38, new byte[]{}));
        scheduleStartup();
        AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(), StringDecoder.decodeText((byte) 38, new byte[]{}, new byte[]{}), StringDecoder.decodeString(new byte[]{}, (byte) 38, new byte[]{}));
        AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(), StringDecoder.decodeText((byte) 38, new byte[]{}, new byte[]{}), StringDecoder.decodeText((byte) 38, new byte[]{}, new byte[]{}));
        Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 38));
    }

    /**
     * Ad placements are destroyed and billing is disconnected before any process is killed,
     * because nothing after the kill runs. Remote config chooses between killing all listed
     * processes and finishing the tracked activity stack before killing only this process.
     */
    @Override
    protected void onDestroy() {
        Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 38));
        super.onDestroy();
        recursiveAssiManipulator.destroyAll();
        opConcrete.disconnectBilling();

        if (!RemoteConfig.isStackExitEnabled()) {
            killAllProcesses();
        } else {
            ActivityStack.getInstance().finishAllActivities();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * setIntent makes later getIntent calls return this newest intent instead of the one that
     * first launched the activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Ads are paused immediately when the queue is empty, otherwise PauseAllTask is queued with
     * urgency 1010. Attribution and the hardwareEff pause sit in separate try blocks, so a failure
     * in one does not skip the other.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 38));
        if (TaskScheduler.isEmpty()) {
            Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 38));
            recursiveAssiManipulator.pauseAll();
        } else {
            Logger.debug(LOG_TAG, StringDecoder.decodeString(new byte[]{}, (byte) 38, new byte[]{}));
            TaskScheduler.scheduleWithUrgency(new PauseAllTask(this), 1010, false);
        }
        try {
            TenjinHelper.onActivityPaused(this);
            enLaserArchitecture.onPause(this);
        } catch (Throwable th2) {
            Logger.error(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 38) + th2.getMessage());
        }
        try {
            hardwareEff.onPause();
        } catch (Throwable th3) {
            Logger.error(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 38) + th3.getMessage());
        }
    }

    /**
     * Runs when the activity returns from stopped. The checks run only if stayedInForeground is
     * false, either directly or through InvokeOwnerTask when tasks are still pending.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.info(LOG_TAG, StringDecoder.decodeString(new byte[]{}, (byte) 38, new byte[]{}));
        inBackground = false;
        if (!stayedInForeground) {
            // importGuar is called with a decoded string and a null second argument.
            hardwareEff.importGuar(StringDecoder.decodeText((byte) 38, new byte[]{}, new byte[]{}), null);
            if (TaskScheduler.isEmpty()) {
                startChecks();
            } else {
                TaskScheduler.scheduleRecoverable(new InvokeOwnerTask(this), 45, false, true);
            }
        }
    }

    /**
     * Mirror of onPause: activateAll runs now or through ActivateAllTask, and each tracker's
     * resume is isolated in its own try block.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 38));
        if (TaskScheduler.isEmpty()) {
            recursiveAssiManipulator.activateAll();
        } else {
            TaskScheduler.scheduleRecoverable(new ActivateAllTask(this), 80, false, true);
        }
        try {
            TenjinHelper.onActivityResumed(this);
            enLaserArchitecture.initState(this);
        } catch (Throwable th2) {
            Logger.error(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 38) + th2.getMessage());
        }
        try {
            hardwareEff.onResume();
        } catch (Throwable th3) {
            Logger.error(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 38) + th3.getMessage());
        }
    }

    /**
     * resumeAll and placeholderStop run together when the queue is empty; otherwise RefreshTask is
     * queued to handle the start later.
     */
    @Override
    protected void onStart() {
        Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 38));
        super.onStart();

        if (TaskScheduler.isEmpty()) {
            recursiveAssiManipulator.resumeAll();
            opConcrete.placeholderStop();
        } else {
            TaskScheduler.scheduleRecoverable(new RefreshTask(this), 60, false, true);
        }
    }

    /**
     * inBackground is set before the ForegroundCheckTask is posted, so the check sees the stopped
     * state. new Handler() binds to the calling thread's looper, here the main thread, and runs
     * the check 200 ms later.
     */
    @Override
    protected void onStop() {
        Logger.debug(LOG_TAG, StringDecoder.decodeString(new byte[]{}, (byte) 38, new byte[]{}));
        super.onStop();
        inBackground = true;
        new Handler().postDelayed(new ForegroundCheckTask(this), 200L);
        if (TaskScheduler.isEmpty()) {
            cleanupSession();
        } else {
            // When tasks are still pending, cleanup is deferred through DelegatingRunnable with
            // urgency 2000 instead of running cleanupSession now.
            TaskScheduler.scheduleWithUrgency(new DelegatingRunnable(this), 2000, false);
        }
    }

    protected void initComponents() {
        enLaserArchitecture.initialize(this);
    }

    /**
     * The ad start time is recorded only after components are initialised and Play Services are
     * checked, so it marks the end of service setup.
     */
    protected void initializeServices() {
        Logger.debug(LOG_TAG, StringDecoder.decodeText((byte) 38, new byte[]{}, new byte[]{}));
        initComponents();
        opConcrete.checkPlayServices(this);
        BaseAdLoader.setStartTime(System.currentTimeMillis());
    }
}
