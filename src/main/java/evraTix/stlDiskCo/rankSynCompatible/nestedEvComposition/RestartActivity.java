/*
 * Runs a launch sequence and then closes itself, bringing another activity forward in its place.
 * onCreate hides the system bars and runs super.onCreate. It then drops a repeated launch into an
 * existing task, restarts the application if it is already initialized, and forces analytics to
 * initialize. Finally it calls startGame, which sends an intent built from the package name, and
 * attachToApplication. Nearly every step is followed by a reportEventSimple call under logTag,
 * which leaves a trail showing how far the sequence got.
 */
package evraTix.stlDiskCo.rankSynCompatible.nestedEvComposition;

import crypto.StringDecoder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.AppEnvironment;

    public class RestartActivity extends Activity {
        /**
         * Decoded once when the class loads; it serves as both the log tag and the analytics event
         * key for this activity.
         */
        private static final String logTag = StringDecoder.decode(new byte[]{}, (byte) 92, new byte[]{});
        private int attempts = 0;
        /**
         * Stays null until startGame builds and sends it.
         */
        Intent gameIntent = null;

        /**
         * Hands this activity to StartupApplication.attachActivity. Any Exception is caught,
         * logged with its message and reported, so nothing propagates out of onCreate. It runs
         * after startGame has already called finish(), so the activity it passes is already
         * finishing.
         */
        private void attachToApplication() {
            Logger.logWarn(logTag, StringDecoder.decode(new byte[]{}, (byte) 92, new byte[]{}));
            try {
                ((StartupApplication) getApplication()).attachActivity(this);
                Logger.logWarn(logTag, StringDecoder.decode(new byte[]{}, (byte) 92, new byte[]{}));
                AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(), StringDecoder.decode(new byte[]{}, (byte) 92, new byte[]{}), StringDecoder.decode(new byte[]{}, (byte) 92, new byte[]{}));
            } catch (Exception e) {
                Logger.logError(logTag, e.getMessage());
                AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(), StringDecoder.decode(new byte[]{}, (byte) 92, new byte[]{}), StringDecoder.decodeWithTrailingKey(new byte[]{}, new byte[]{}, (byte) 92) + e.getMessage());
            }
        }

        protected void hideSystemUi() {
            // Immersive-sticky mode hides the status and navigation bars. The layout flags place
            // content as if the bars were absent, so it does not shift when a swipe briefly shows
            // them.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        public String getResourceString(String s) {
            // getIdentifier returns 0 when no resource of that name and type exists in this
            // package, so an unknown name yields an empty string rather than an exception.
            int identifier = getResources().getIdentifier(s, StringDecoder.decodeWithLeadingKey((byte) 92, new byte[]{}, new byte[]{}), getPackageName());
            return identifier > 0 ? getString(identifier) : "";
        }

        @Override
        @SuppressLint("SourceLockedOrientationActivity")
        protected void onCreate(Bundle savedInstanceState) {
            AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(), logTag, StringDecoder.decodeWithLeadingKey((byte) 92, new byte[]{}, new byte[]{}));

            // Runs before super.onCreate; the activity's window already exists at this point, so
            // getWindow() can be used.
            hideSystemUi();

            AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(), logTag, StringDecoder.decodeWithLeadingKey((byte) 92, new byte[]{}, new byte[]{}));
            super.onCreate(savedInstanceState);
            AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(), logTag, StringDecoder.decodeWithLeadingKey((byte) 92, new byte[]{}, new byte[]{}));

            // When not the task root, finish if started again with the expected category and action
            if (!isTaskRoot()) {
                AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(), logTag, StringDecoder.decodeWithTrailingKey(new byte[]{}, new byte[]{}, (byte) 92));
                Intent intent = getIntent();
                String action = intent.getAction();
                // The null check on action comes first, so an intent with no action falls through
                // instead of throwing.
                if (intent.hasCategory(StringDecoder.decodeWithLeadingKey((byte) 92, new byte[]{}, new byte[]{})) && action != null && action.equals(StringDecoder.decodeWithTrailingKey(new byte[]{}, new byte[]{}, (byte) 92))) {
                    AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(), logTag, StringDecoder.decode(new byte[]{}, (byte) 92, new byte[]{}));
                    finish();
                    // Returning here skips the restart and startGame, so finishing is the only
                    // effect of such a launch.
                    return;
                }
            }

            AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(), logTag, StringDecoder.decodeWithTrailingKey(new byte[]{}, new byte[]{}, (byte) 92));
            StartupApplication application = (StartupApplication) getApplication();
            AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(), logTag, StringDecoder.decode(new byte[]{}, (byte) 92, new byte[]{}));
            // When the application is not yet initialized, restart is skipped and only the steps
            // below run.
            if (application.isInitialized()) {
                Logger.logWarn(logTag, StringDecoder.decodeWithLeadingKey((byte) 92, new byte[]{}, new byte[]{}));
                application.restart();
            }
            AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(), logTag, StringDecoder.decodeWithLeadingKey((byte) 92, new byte[]{}, new byte[]{}));
            // Runs whether or not a restart happened.
            AnalyticsReporter.getInstance().forceInitialize(getApplicationContext());
            AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(), logTag, StringDecoder.decodeWithTrailingKey(new byte[]{}, new byte[]{}, (byte) 92));
            AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(), logTag, StringDecoder.decodeWithTrailingKey(new byte[]{}, new byte[]{}, (byte) 92));

            // startGame always ends by calling finish(), but finish() only schedules teardown, so
            // attachToApplication and the events below still run within this onCreate.
            startGame();
            AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(), logTag, StringDecoder.decode(new byte[]{}, (byte) 92, new byte[]{}));

            AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(), logTag, StringDecoder.decodeWithTrailingKey(new byte[]{}, new byte[]{}, (byte) 92));
            attachToApplication();

            AnalyticsReporter.getInstance().reportEventSimple(getApplicationContext(), logTag, StringDecoder.decode(new byte[]{}, (byte) 92, new byte[]{}));
        }

        public void startGame() {
            // Done before the try block, so a failure here propagates instead of being caught
            // below.
            Logger.initialize(getApplicationContext(), AppEnvironment.getMetaData(StringDecoder.decode(new byte[]{}, (byte) 92, new byte[]{}), this));
            try {
                gameIntent = new Intent();
                // The intent is implicit, with the package name as its action plus one category.
                // It only resolves if some activity declares an intent filter matching both.
                gameIntent.setAction(getPackageName());
                gameIntent.addCategory(StringDecoder.decode(new byte[]{}, (byte) 92, new byte[]{}));
                // With CLEAR_TOP and REORDER_TO_FRONT, an existing instance of the target is
                // brought forward rather than stacked again.
                gameIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                AnalyticsReporter.getInstance().reportEventSimple(this.getApplicationContext(), StringDecoder.decode(new byte[]{}, (byte) 92, new byte[]{}), StringDecoder.decodeWithTrailingKey(new byte[]{}, new byte[]{}, (byte) 92));
                startActivity(gameIntent);
                // Zero for both animations suppresses the transition, so the hand-off from this
                // activity is not animated.
                overridePendingTransition(0, 0);
                AnalyticsReporter.getInstance().reportEventSimple(this.getApplicationContext(), StringDecoder.decode(new byte[]{}, (byte) 92, new byte[]{}), StringDecoder.decode(new byte[]{}, (byte) 92, new byte[]{}));
                finish();
            } catch (Exception e) {
                Logger.logError(logTag, e.getMessage());
                AnalyticsReporter.getInstance().reportEventSimple(this.getApplicationContext(), StringDecoder.decode(new byte[]{}, (byte) 92, new byte[]{}), StringDecoder.decodeWithTrailingKey(new byte[]{}, new byte[]{}, (byte) 92) + e.getMessage());
            } finally {
                // The finally block closes this activity even when starting the intent throws, for
                // example an ActivityNotFoundException when nothing matches the action and
                // category.
                finish();
            }
        }
    }
