/*
 * Stand-in for androidx.multidex's MultiDexApplication (not served here): on this platform the
 * classes need no extra dex loading, so it is a plain Application.
 */
package androidx.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
