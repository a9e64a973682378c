package app.ads.loader;

import crypto.StringDecoder;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;

import app.lorneMex.syntaxButtons.hardwareEff;
import evraTix.immBlockPl.cache.LocalPrefs;
import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.analytics2.AnalyticsRegistry;
import sdk.ads.placement.PlacementRegistry;
import sdk.ads.placement.quaPaneDead;

/**
 * Starts AppLovin MAX with the stored consent, starts the placements once it is up, and
 * forwards the revenue of every shown ad to analytics.
 */
public class MaxAdManager {
    static final String LOG_TAG = StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 29, new byte[]{});
    static final String logTag3 = StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 29);
    static final String CONSENT_KEY = StringDecoder.decodeByteFirst((byte) 56, new byte[]{}, new byte[]{});
    public static boolean consentGranted;
    public static boolean sdkStarted;
    final Activity activity;

    public MaxAdManager(Activity activity) {
        this.activity = activity;
    }

    String getAdKey() {
        return LOG_TAG;
    }

    public void initAds() {
        consentGranted = LocalPrefs.getBoolean(CONSENT_KEY, consentGranted);
        AppLovinPrivacySettings.setHasUserConsent(consentGranted, activity);
        AppLovinSdk.getInstance(activity).initializeSdk(new SdkInitListener(this));
    }

    // The SDK is up: the placements start loading on the host.
    void startAds() {
        PlacementRegistry.isInitialized = true;
        for (BaseAdLoader loader : PlacementRegistry.placementsByName.values()) {
            loader.attachActivity(activity);
        }
    }

    // Starts, on the host, the placements that waited for the SDK.
    void replayPendingAds(Activity a) {
        quaPaneDead.busPlacer.start(a);
    }

    void trackRevenue(Activity a, MaxAd ad) {
        Logger.logWarn(LOG_TAG, ad.getNetworkName() + ad.getRevenue());
        hardwareEff.importGuar(logTag3, ad.getAdUnitId() + ad.getRevenue());
        AnalyticsRegistry.recordAdRevenue(ad.getNetworkName(), ad.getPlacement(), ad.getAdUnitId(), ad.getRevenue(), "USD");
    }
}
