/*
 * Base class that enumDisPatt extends; it holds only a private empty-string TAG.
 */
package sdk.ads.placement;

public class DispatchConstants {
    private static final String TAG = "";
}
