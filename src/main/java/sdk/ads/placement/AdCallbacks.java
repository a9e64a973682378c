/*
 * Abstract ad contract: check readiness, show on an Activity, handle dismissal, set a timeout.
 */
package sdk.ads.placement;

import android.app.Activity;

public abstract class AdCallbacks {
    private static String lastLabel = "";

    public abstract boolean isReady();

    public abstract void onDismiss();

    public abstract void show(Activity activity);

    public abstract void setTimeout(long timeout);
}
