// Part of the AppLovin MAX stand-in: the ad its units "load" (no creative, no revenue).
package com.applovin.impl.sdk;

import com.applovin.mediation.MaxAd;

public class StandInAd implements MaxAd {
    private final String adUnitId;

    public StandInAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getNetworkName() {
        return "stand-in";
    }

    public String getPlacement() {
        return "";
    }

    public double getRevenue() {
        return 0.0;
    }
}
