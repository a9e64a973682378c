/*
 * Base type for AnalyticsDispatcher targets, with three abstract callbacks and no-op defaults for
 * the rest. All methods are package-private, so only subclasses in this package can implement or
 * override them.
 */
package evraTix.stlDiskCo.rankSynCompatible.analytics;

import android.app.Activity;

public abstract class AnalyticsListener {
    abstract void onIntEvent(String category, int eventValue);

    abstract void onActivityPaused(Activity pausedActivity);

    abstract void onPairEvent(String key, String val);

    void onMessage(String message) {

    }

    void onTextUpdate(String key, String value) {

    }

    void onNameEvent(String eventName) {

    }

    void onTimedEvent(String eventName, long diff) {

    }

    void onStateEvent(String state) {

    }

    void onTextChanged(String viewId, String text) {

    }

    void onActivityResumed(Activity resumedActivity) {

    }

    void onActivityDestroyed(Activity destroyedActivity) {

    }

    void onActivityCreated(Activity createdActivity) {

    }
}
