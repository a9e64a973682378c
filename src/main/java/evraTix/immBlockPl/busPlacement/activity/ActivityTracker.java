package evraTix.immBlockPl.busPlacement.activity;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** The tracked activity and whether it was destroyed. */
class ActivityTracker {
    WeakReference<Activity> currentActivity;
    boolean destroyed;
}
