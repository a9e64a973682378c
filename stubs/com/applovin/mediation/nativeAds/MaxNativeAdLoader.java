// Stand-in for the AppLovin MAX native ad loader: loads at once (no view of its own); rendering
// reports the impression's revenue. Reaches no network.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.impl.sdk.StandInAd;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd() {
        if (listener != null) listener.onNativeAdLoaded(null, new StandInAd(adUnitId));
    }

    public boolean render(MaxNativeAdView view, MaxAd ad) {
        if (view == null || ad == null) return false;
        if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        return true;
    }
}
