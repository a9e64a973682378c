/*
 * Plain holder pairing a name with a loader action and a transform.
 */
package sdk.ads.placement;

public class ActionHolder {
    public String name;
    public NoOpLoaderConsumer action;
    public DefaultRouteFunction transform;
}
