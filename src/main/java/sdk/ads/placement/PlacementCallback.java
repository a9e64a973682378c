package sdk.ads.placement;

/** The host of a BasePlacement (the type only). */
public interface PlacementCallback {
}
