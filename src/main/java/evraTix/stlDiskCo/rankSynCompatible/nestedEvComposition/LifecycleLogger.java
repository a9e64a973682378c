/*
 * Forwards every lifecycle event of every activity to logging and analytics, and keeps shared
 * activity state in step. Each of the seven callbacks writes a warning-level log line under the
 * owning application's className. Only when that application's mainProcess flag is set does it
 * also send an event through the AnalyticsReporter singleton. Create and destroy add and remove
 * the activity in ActivityStack. Start and stop bracket task timing, while resume and pause
 * bracket page timing and record the current activity.
 */
package evraTix.stlDiskCo.rankSynCompatible.nestedEvComposition;

import crypto.StringDecoder;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.WindowManager;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.immBlockPl.core.ui.ActivityStack;
import evraTix.stlDiskCo.rankSynCompatible.AppEnvironment;

    class LifecycleLogger implements Application.ActivityLifecycleCallbacks {
        /**
         * Owning application, set once in the constructor; every callback reads its className tag
         * and mainProcess flag.
         */
        final StartupApplication app;

        LifecycleLogger(StartupApplication startupApplication) {
            this.app = startupApplication;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            Logger.logWarn(this.app.className, activity.getLocalClassName() + StringDecoder.decodeWithLeadingKey((byte) -33, new byte[]{}, new byte[]{}) + activity);
            // Paired with removeActivity in onActivityDestroyed, so ActivityStack holds the
            // activities created and not yet destroyed, as long as the framework delivers both
            // callbacks.
            ActivityStack.getInstance().addActivity(activity);
            AppEnvironment.monitorActivity(activity);

            // Outside the main process the event is only logged; nothing reaches analytics.
            if (this.app.mainProcess) {
                AnalyticsReporter.getInstance().reportEventSimple(this.app.getApplicationContext(), activity.getLocalClassName(), StringDecoder.decode(new byte[]{}, (byte) -33, new byte[]{}));
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Logger.logWarn(this.app.className, activity.getLocalClassName() + StringDecoder.decodeWithTrailingKey(new byte[]{}, new byte[]{}, (byte) -33) + activity);
            ActivityStack.getInstance().removeActivity(activity);
            // Clears the keep-screen-on window flag, which any code may have set while this
            // activity was shown, as the activity goes away.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            if (this.app.mainProcess) {
                AnalyticsReporter.getInstance().reportEventSimple(this.app.getApplicationContext(), activity.getLocalClassName(), StringDecoder.decodeWithLeadingKey((byte) -33, new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Logger.logWarn(this.app.className, activity.getLocalClassName() + StringDecoder.decode(new byte[]{}, (byte) -33, new byte[]{}) + activity);

            if (this.app.mainProcess) {
                // Ends the page span opened by onPageStart in onActivityResumed, so each page is
                // measured from resume to pause.
                AnalyticsReporter.getInstance().onPageEnd(activity.getLocalClassName());
                AnalyticsReporter.getInstance().reportEventSimple(this.app.getApplicationContext(), activity.getLocalClassName(), StringDecoder.decode(new byte[]{}, (byte) -33, new byte[]{}));
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Logger.logWarn(this.app.className, activity.getLocalClassName() + StringDecoder.decodeWithTrailingKey(new byte[]{}, new byte[]{}, (byte) -33) + activity);

            if (this.app.mainProcess) {
                // A static field, so it keeps pointing at the last resumed activity after that
                // activity pauses or is destroyed; nothing here clears it, and only the next
                // resume in the main process replaces it.
                StartupApplication.currentActivity = activity;
                AnalyticsReporter.getInstance().onPageStart(activity.getLocalClassName());
                AnalyticsReporter.getInstance().reportEventSimple(this.app.getApplicationContext(), activity.getLocalClassName(), StringDecoder.decodeWithTrailingKey(new byte[]{}, new byte[]{}, (byte) -33));
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            Logger.logWarn(this.app.className, activity.getLocalClassName() + StringDecoder.decodeWithTrailingKey(new byte[]{}, new byte[]{}, (byte) -33) + activity);

            if (this.app.mainProcess) {
                AnalyticsReporter.getInstance().reportEventSimple(this.app.getApplicationContext(), activity.getLocalClassName(), StringDecoder.decodeWithTrailingKey(new byte[]{}, new byte[]{}, (byte) -33));
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            Logger.logWarn(this.app.className, activity.getLocalClassName() + StringDecoder.decode(new byte[]{}, (byte) -33, new byte[]{}) + activity);

            if (this.app.mainProcess) {
                // Opens the span that onTaskEnd closes in onActivityStopped, covering the activity
                // from start to stop.
                AnalyticsReporter.getInstance().onTaskStart(activity.getLocalClassName());
                AnalyticsReporter.getInstance().reportEventSimple(this.app.getApplicationContext(), activity.getLocalClassName(), StringDecoder.decodeWithTrailingKey(new byte[]{}, new byte[]{}, (byte) -33));
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            Logger.logWarn(this.app.className, activity.getLocalClassName() + StringDecoder.decode(new byte[]{}, (byte) -33, new byte[]{}) + activity);

            if (this.app.mainProcess) {
                AnalyticsReporter.getInstance().onTaskEnd(activity.getLocalClassName());
                AnalyticsReporter.getInstance().reportEventSimple(this.app.getApplicationContext(), activity.getLocalClassName(), StringDecoder.decodeWithTrailingKey(new byte[]{}, new byte[]{}, (byte) -33));
            }
        }
    }
