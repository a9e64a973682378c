package sdk.ads.placement;

public class ActionHolder {
    public String name;
    public AdAction action;
    public DefaultRouteFunction transform;
}
