/*
 * Callback interface through which an Android Activity is handed over once ready.
 */
package evraTix.immBlockPl.crypto;

import android.app.Activity;

public interface ActivityCallback {
	void onActivityReady(Activity activity);
}
