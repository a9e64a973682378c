package app.ads.loader;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;

/** A loaded native ad with the loader that renders it. */
public class NativeAdHolder {
    private final MaxNativeAdLoader loader;
    private final MaxAd ad;

    public NativeAdHolder(MaxNativeAdLoader loader, MaxAd ad) {
        this.loader = loader;
        this.ad = ad;
    }

    public MaxNativeAdLoader getLoader() { return loader; }
    public MaxAd getAd() { return ad; }
}
