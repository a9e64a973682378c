package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;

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

public class MainActivity extends backgroundMacr {

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 38);
    boolean exitScheduled = false;
    boolean inBackground = false;

    final void startChecks() {

        try {
            Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 38));
            recursiveAssiManipulator.checkAndStart(arrowProPseu.getActivity());

        } catch (Exception e) {
            Logger.error(LOG_TAG, e.getMessage());

        }
    }


    final void cleanupSession() {
        Logger.debug(LOG_TAG, StringDecoder.decodeString(new byte[]{}, (byte) 38, new byte[]{}));
        recursiveAssiManipulator.enableBackground();
        opConcrete.placeholderInit();
    }

    private void killAllProcesses() {
        // Try to get all running processes and kill them
        try {
            android.app.ActivityManager am = (android.app.ActivityManager) getSystemService(android.app.ActivityManager.class);
            java.util.List<android.app.ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();

            for (android.app.ActivityManager.RunningAppProcessInfo processInfo : runningApps) {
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

    public void scheduleStartup() {
        TaskScheduler.scheduleUrgent(new StorageSetupTask(this), 1);
        TaskScheduler.scheduleRecoverable(new InitializeTask(this), 40, true, true);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            String tag = LOG_TAG;
            Logger.info(tag, StringDecoder.decodeString(new byte[]{}, (byte) 38, new byte[]{}));
            if (!RemoteConfig.isExitPromptDisabled()) {
                String metGen = StringDecoder.decodeString(new byte[]{}, (byte) 38, new byte[]{});
                AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(), tag, metGen);
                ConfirmDialog.getInstance().showDialog(this);
                return true;
            } else {
                String metGen2 = StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 38);
                AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(), tag, metGen2);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check if opConcrete handles this result
        if (!opConcrete.onActivityResult(requestCode, resultCode, data)) {
            // If it didn't handle it, pass to superclass
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 38));
        super.onCreate(bundle);
        String step = StringDecoder.decodeText((byte) 38, new byte[]{}, new byte[]{});
        AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(), step, StringDecoder.decodeString(new byte[]{}, (byte) 38, new byte[]{}));
        try {
            TenjinHelper.onAppStart(this, getApplication(), false);
        } catch (Throwable th) {
            String logTag = LOG_TAG;
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 38) + th.getMessage();
            Logger.error(logTag, msg);
        }
        hardwareEff.init(this);
        String logData = StringDecoder.decodeText((byte) 38, new byte[]{}, new byte[]{});
        String msg2 = StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 38);
        AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(), logData, msg2);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.black);
        String step2 = StringDecoder.decodeText((byte) 38, new byte[]{}, new byte[]{});
        AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(), step2, StringDecoder.decodeString(new byte[]{}, (byte) 38, new byte[]{}));
        String step3 = StringDecoder.decodeText((byte) 38, new byte[]{}, new byte[]{});
        AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(), step3, StringDecoder.decodeText((byte) 38, new byte[]{}, new byte[]{}));
        arrowProPseu.setListener(new ImportForwarder());
        String step4 = StringDecoder.decodeText((byte) 38, new byte[]{}, new byte[]{});
        String msg3 = StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 38);
        AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(), step4, msg3);
        String step5 = StringDecoder.decodeText((byte) 38, new byte[]{}, new byte[]{});
        AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(), step5, StringDecoder.decodeString(new byte[]{}, (byte) 38, new byte[]{}));
        scheduleStartup();
        String step6 = StringDecoder.decodeText((byte) 38, new byte[]{}, new byte[]{});
        AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(), step6, StringDecoder.decodeString(new byte[]{}, (byte) 38, new byte[]{}));
        String step7 = StringDecoder.decodeText((byte) 38, new byte[]{}, new byte[]{});
        AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(), step7, StringDecoder.decodeText((byte) 38, new byte[]{}, new byte[]{}));
        Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 38));
    }

    @Override
    protected void onDestroy() {
        Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 38));
        super.onDestroy();
        recursiveAssiManipulator.destroyAll();
        opConcrete.disconnectBilling();

        if (!RemoteConfig.isStackExitEnabled()) {
            killAllProcesses();
        } else {
            ActivityStack aS = ActivityStack.getInstance();
            aS.finishAllActivities();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        String tag = LOG_TAG;
        Logger.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 38));
        if (TaskScheduler.isEmpty()) {
            Logger.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 38));
            recursiveAssiManipulator.pauseAll();
        } else {
            Logger.debug(tag, StringDecoder.decodeString(new byte[]{}, (byte) 38, new byte[]{}));
            TaskScheduler.scheduleWithUrgency(new ManipulatorSfyTask(this), 1010, false);
        }
        try {
            TenjinHelper.onActivityPaused(this);
            enLaserArchitecture.onPause(this);
        } catch (Throwable th2) {
            String logTag = LOG_TAG;
            String msg2 = StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 38) + th2.getMessage();
            Logger.error(logTag, msg2);
        }
        try {
            hardwareEff.onPause();
        } catch (Throwable th3) {
            String logTag2 = LOG_TAG;
            String msg3 = StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 38) + th3.getMessage();
            Logger.error(logTag2, msg3);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        String tag2 = LOG_TAG;
        Logger.info(tag2, StringDecoder.decodeString(new byte[]{}, (byte) 38, new byte[]{}));
        inBackground = false;
        if (!exitScheduled) {
            String logData = StringDecoder.decodeText((byte) 38, new byte[]{}, new byte[]{});
            hardwareEff.importGuar(logData, null);
            if (TaskScheduler.isEmpty()) {
                startChecks();
            } else {
                TaskScheduler.scheduleRecoverable(new InvokeOwnerTask(this), 45, false, true);
            }
        }
    }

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
            String logTag = LOG_TAG;
            String msg2 = StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 38) + th2.getMessage();
            Logger.error(logTag, msg2);
        }
        try {
            hardwareEff.onResume();
        } catch (Throwable th3) {
            String logTag2 = LOG_TAG;
            String msg3 = StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 38) + th3.getMessage();
            Logger.error(logTag2, msg3);
        }
    }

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

    @Override
    protected void onStop() {
        Logger.debug(LOG_TAG, StringDecoder.decodeString(new byte[]{}, (byte) 38, new byte[]{}));
        super.onStop();
        inBackground = true;
        new Handler().postDelayed(new VerifyConnectionTask(this), 200L);
        if (TaskScheduler.isEmpty()) {
            cleanupSession();
        } else {
            TaskScheduler.scheduleWithUrgency(new DelegatingRunnable(this), 2000, false);
        }
    }

    protected void initComponents() {
        enLaserArchitecture.initialize(this);
    }

    protected void representInitialize() {
        Logger.debug(LOG_TAG, StringDecoder.decodeText((byte) 38, new byte[]{}, new byte[]{}));
        initComponents();
        opConcrete.checkPlayServices(this);
        BaseAdLoader.setStartTime(System.currentTimeMillis());
    }
}
