package sdk.ads.placement;

import evraTix.immBlockPl.busPlacement.ads.AdManager;

/**
 * Holds the one placer that shows ads by placement and type.
 */
public class quaPaneDead {
    public static AdManager busPlacer = new AdManager();

    public static AdManager getBusPlacer() {
        return busPlacer;
    }
}
