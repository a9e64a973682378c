/*
 * Android application class that works out whether it is running in the app's main process by
 * matching its package name against the name of the running process with its own pid. Only in that
 * process does it keep the static context, set up AppEnvironment and AnalyticsReporter, and send
 * analytics events. Every process registers a LifecycleLogger. A metadata value is then compared
 * with a decoded constant. On a match the app is marked initialized; otherwise restart() runs the
 * popup and Tenjin setup instead.
 */
package evraTix.stlDiskCo.rankSynCompatible.nestedEvComposition;

import crypto.StringDecoder;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import androidx.multidex.MultiDexApplication;

import evraTix.immBlockPl.opeCr.PopupController;
import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.AppEnvironment;
import evraTix.stlDiskCo.rankSynCompatible.analytics2.TenjinHelper;

public class StartupApplication extends MultiDexApplication {

    private final String placeholderText = StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -4);


    /**
     * Used as the log tag for every Logger call in this class.
     */
    final String className = StartupApplication.class.getName();
    /**
     * Set once in onCreate. Before that it is false, so early calls skip analytics and pass false
     * to PopupController and TenjinHelper.
     */
    boolean mainProcess = false;
    /**
     * Becomes true only on the matching branch of the version check in onCreate. restart() sets it
     * to false, and no code in this class sets it back.
     */
    private boolean initialized = false;
    public static Activity currentActivity;
    /**
     * Assigned only in the main process, so it stays null in any other process.
     */
    private static Context appContext;


    private void clearState() {
        // Nothing to clear.
    }

    /**
     * The popup controller call is wrapped so that any Throwable is logged, and reported in the
     * main process, without stopping startup. TenjinHelper.init sits outside the try, so its
     * exceptions still propagate.
     */
    private void initServices() {

        try {
            PopupController.getInstance().onVisibilityChanged(this, mainProcess);
        } catch (Throwable e) {
            Logger.error(className,
                    StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -4) +
                    e.getMessage());
            if(mainProcess) AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(),  StringDecoder.decodeKeyFirst((byte) -4, new byte[]{}, new byte[]{}),
                    StringDecoder.decodeKeyFirst((byte) -4, new byte[]{}, new byte[]{}) +
                    e.getMessage());
        }


        TenjinHelper.init(this, mainProcess);
    }

    /**
     * Walks ActivityManager's running processes, logging each name, and returns the name whose pid
     * equals this process's pid. If none matches it returns "", which never equals the package
     * name, so onCreate treats the process as non-main.
     */
    private String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = context.getApplicationContext().getSystemService(ActivityManager.class);
        for (ActivityManager.RunningAppProcessInfo processInfo : am.getRunningAppProcesses()) {

            Logger.debug(className,
                    StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -4) +
                    processInfo.processName);

            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return "";
    }

    /**
     * Clears the flag first, then clears state, then starts services. An analytics event marks
     * each step, but only in the main process.
     */
    public void restart() {
        initialized = false;

        if(mainProcess) AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(),
                StringDecoder.decodeKeyFirst((byte) -4, new byte[]{}, new byte[]{}),
                StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -4));
        clearState();
        if(mainProcess) AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(),
                StringDecoder.decodeKeyFirst((byte) -4, new byte[]{}, new byte[]{}),
                StringDecoder.decodeKeyFirst((byte) -4, new byte[]{}, new byte[]{}));

        if(mainProcess) AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(),
                StringDecoder.decodeKeyFirst((byte) -4, new byte[]{}, new byte[]{}),
                StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -4));
        initServices();
        if(mainProcess) AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(),
                StringDecoder.decodeKeyFirst((byte) -4, new byte[]{}, new byte[]{}),
                StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -4, new byte[]{}));

        if(mainProcess) AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(),
                StringDecoder.decodeKeyFirst((byte) -4, new byte[]{}, new byte[]{}),
                StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -4, new byte[]{}));
    }

    /**
     * showPopup and onAppStart share one try, so if showPopup throws, onAppStart is skipped for
     * that activity. The failure is only warned and reported.
     */
    public void attachActivity(Activity activity) {

        try {
            PopupController.getInstance().showPopup(this, activity);
            TenjinHelper.onAppStart(activity, this, mainProcess);
        } catch (Throwable e) {
            Logger.warn(className,
                    StringDecoder.decodeKeyFirst((byte) -4, new byte[]{}, new byte[]{}) +
                            e.getMessage());
            if(mainProcess) AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(), StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -4, new byte[]{}),
                    StringDecoder.decodeKeyFirst((byte) -4, new byte[]{}, new byte[]{}) + e.getLocalizedMessage());
        }

    }

    @Override
    public void onCreate() {

        super.onCreate();


        Logger.debug(className,
                StringDecoder.decodeKeyFirst((byte) -4, new byte[]{}, new byte[]{}) +
                        this.toString());

        // Shared state is only set up in the app's main process.
        mainProcess = this.getPackageName().equals(getProcessName(this.getApplicationContext()));
        // The static context and environment are set up only in the main process, so other
        // processes never touch this shared state.
        if (mainProcess) {
            appContext = this;

            AppEnvironment.init(this);
        }

        if (mainProcess) {
            Logger.debug(className,
                    StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -4, new byte[]{}));
            // The reporter is initialized before any reportEventSimple call. Every later report is
            // guarded by mainProcess, so no process reports without this initialization.
            AnalyticsReporter.getInstance().initialize(getApplicationContext());
            if(mainProcess) AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(),  StringDecoder.decodeKeyFirst((byte) -4, new byte[]{}, new byte[]{}),
                    StringDecoder.decodeKeyFirst((byte) -4, new byte[]{}, new byte[]{}));
        }

        // The lifecycle logger is created and registered in every process, not only the main one.
        LifecycleLogger logger = new LifecycleLogger(this);
        if(mainProcess) AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(),  StringDecoder.decodeKeyFirst((byte) -4, new byte[]{}, new byte[]{}),
                StringDecoder.decodeKeyFirst((byte) -4, new byte[]{}, new byte[]{}));
        registerActivityLifecycleCallbacks(logger);
        if(mainProcess) AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(),  StringDecoder.decodeKeyFirst((byte) -4, new byte[]{}, new byte[]{}),
                StringDecoder.decodeKeyFirst((byte) -4, new byte[]{}, new byte[]{}));

        if(mainProcess) AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(),  StringDecoder.decodeKeyFirst((byte) -4, new byte[]{}, new byte[]{}),
                StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -4, new byte[]{}));
        // The metadata value read here decides below between a normal start and restart().
        String version = AppEnvironment.getMetaData(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -4, new byte[]{}), this);
        if(mainProcess) AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(),  StringDecoder.decodeKeyFirst((byte) -4, new byte[]{}, new byte[]{}),
                    StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -4));
        // equals is called on the decoded constant, so a null version counts as a mismatch and
        // leads to restart() rather than an exception.
        if (!StringDecoder.decodeKeyFirst((byte) -4, new byte[]{}, new byte[]{}).equals(version)) {
            restart();
        } else {
            initialized = true;
            Logger.debug(className,
                    StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -4));
        }
        if(mainProcess) AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(),  StringDecoder.decodeKeyFirst((byte) -4, new byte[]{}, new byte[]{}),
                    StringDecoder.decodeKeyFirst((byte) -4, new byte[]{}, new byte[]{}));
    }

    /**
     * Returns true only when the version check in onCreate matched and restart() has not run
     * since.
     */
    public boolean isInitialized() {
        return initialized;
    }
}
