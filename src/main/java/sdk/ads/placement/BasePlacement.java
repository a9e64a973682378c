/*
 * Abstract base for placements that holds a PlacementCallback host and an enabled flag, which
 * defaults to false, with plain accessors. Activity-bound setup, preparation, disposal and reset
 * are left to subclasses.
 */
package sdk.ads.placement;

import android.app.Activity;

public abstract class BasePlacement {

    private static String TAG = "";

    public PlacementCallback host;

    public boolean enabled = false;

    public abstract void commInstantiatedParallel(Activity activity);

    public abstract void prepare(Activity activity);

    public abstract void dispose(Activity ctx);

    public abstract void reset();

    public PlacementCallback getHost() {
        return host;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setHost(PlacementCallback host) {
        this.host = host;
    }

}
