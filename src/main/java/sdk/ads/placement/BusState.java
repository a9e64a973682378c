package sdk.ads.placement;

/**
 * How placements are picked: in map order (DEFAULT), by the engine's ordered lists
 * (PRIORITY_LIST, WATERFALL), or every loader whether enabled or not (SHOW_ALL).
 */
public enum BusState {
    DEFAULT, PRIORITY_LIST, WATERFALL, SHOW_ALL
}
