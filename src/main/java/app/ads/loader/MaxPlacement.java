/*
 * Drives one AppLovin MAX ad unit in one of three formats. loadAd builds the SDK object for the
 * format and registers this placement as its listener. The SDK load, display and hide callbacks
 * post tasks through PlacementRegistry, and showLoaded later displays what was loaded. loadedAd,
 * price and adView are set by loading and read by showing.
 */
package app.ads.loader;

import crypto.StringDecoder;

import android.app.Activity;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import evraTix.stlDiskCo.rankSynCompatible.AppEnvironment;
import sdk.ads.placement.PlacementRegistry;

/**
 * A placement on one AppLovin MAX ad unit: full-screen (every page and popup type), banner
 * (types 3, 4, 5, in the bottom container) or native (type 1, the overlays).
 */
public class MaxPlacement extends BaseAdLoader implements MaxAdListener {
    /**
     * Indexed by the FULLSCREEN, BANNER and NATIVE constants below.
     */
    public static final String[] NAMES = {"fullscreen", "banner", "native"};
    static final int FULLSCREEN = 0;
    static final int BANNER = 1;
    static final int NATIVE = 2;
    /**
     * One of 0, 1 or 2, fixed for the life of the placement.
     */
    final int format;
    private MaxInterstitialAd fullAd;
    private MaxNativeAdLoader nativeLoader;
    private MaxAd loadedAd;

    public MaxPlacement(String name, int format) {
        super(name);
        this.format = format;
    }

    private String adUnitId() {
        // The key byte is 71 + format (71, 72 or 73), so each format reads its own manifest
        // metadata entry for its unit id.
        return AppEnvironment.getMetaData(StringDecoder.decodeKeyFirst((byte) (71 + format), new byte[]{}, new byte[]{}));
    }

    @Override
    protected boolean serves(int type) {
        if (format == BANNER) return type == 3 || type == 4 || type == 5;
        if (format == NATIVE) return type == 1;
        // Full-screen takes every type not claimed by banner or native, including -1 and other
        // negative values.
        return type != 1 && type != 3 && type != 4 && type != 5;
    }

    @Override
    protected String networkName() {
        // Empty until the first ad has loaded.
        return loadedAd == null ? "" : loadedAd.getNetworkName();
    }

    @Override
    protected void loadAd(Activity a) {
        // A new revenue listener is made on every load, bound to the activity passed in.
        AdRevenueListener revenue = new AdRevenueListener(PlacementRegistry.sdk, a);
        if (format == FULLSCREEN) {
            // The interstitial object is created once and reused; later loads only call loadAd
            // again.
            if (fullAd == null) {
                fullAd = new MaxInterstitialAd(adUnitId(), a);
                fullAd.setListener(this);
                fullAd.setRevenueListener(revenue);
            }
            fullAd.loadAd();
        } else if (format == BANNER) {
            // Each banner load makes a new view and replaces adView, so the view shown is always
            // the one from the latest load.
            MaxAdView banner = new MaxAdView(adUnitId(), a);
            adView = banner;
            banner.setListener(this);
            banner.setRevenueListener(revenue);
            banner.loadAd();
        } else {
            // Native ads get an empty FrameLayout as their container; the ad view is built into it
            // at show time.
            adView = new FrameLayout(a);
            nativeLoader = new MaxNativeAdLoader(adUnitId(), a);
            nativeLoader.setRevenueListener(revenue);
            // Only the loaded callback is overridden, so native loads reach the same onAdLoaded
            // path as the other formats.
            nativeLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(MaxNativeAdView view, MaxAd ad) {
                    onAdLoaded(ad);
                }
            });
            nativeLoader.loadAd();
        }
    }

    @Override
    protected boolean showLoaded(Activity a, int type) {
        // Type -1 skips the type check; any other type must be one this format serves.
        if (type != -1 && !serves(type)) return false;
        if (format == FULLSCREEN) {
            if (fullAd == null || !fullAd.isReady()) return false;
            // fullReady is cleared before showAd so the same interstitial is not counted as ready
            // twice.
            fullReady = false;
            fullAd.showAd();
            return true;
        }
        // Banner and native need a loaded view and a concrete type; -1 can only show full-screen.
        if (!viewLoaded || type == -1) return false;
        if (format == NATIVE) {
            // The container is cleared and rebuilt on each show, pairing the native loader with
            // the last loaded ad.
            AdViewHolder<NativeAdHolder> holder = new AdViewHolder<>(new NativeAdHolder(nativeLoader, loadedAd), (FrameLayout) adView, -1, type);
            MaxNativeAdViewFactory factory = new MaxNativeAdViewFactory(a, type);
            ((FrameLayout) adView).removeAllViews();
            factory.bindAdView(factory.createAdView(a, holder), holder);
            shownHolder = holder;
        }
        resume();
        return true;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        loadedAd = ad;
        // The ad's revenue becomes the placement's price.
        price = ad.getRevenue();
        // Load, display and hide are posted as tasks rather than handled inside the SDK callback.
        PlacementRegistry.post(new AdLoadedTask(this));
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        PlacementRegistry.post(new AdDisplayedTask(this));
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        PlacementRegistry.post(new AdHiddenTask(this));
    }
}
