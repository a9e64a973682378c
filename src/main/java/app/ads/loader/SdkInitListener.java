package app.ads.loader;

import crypto.StringDecoder;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import sdk.ads.placement.PlacementRegistry;
import evraTix.immBlockPl.crypto.Logger;

/**
 * Bridges SDK initialisation callbacks towards the manager.
 */
class SdkInitListener implements AppLovinSdk.SdkInitializationListener {

    /** Owning instance. */
    final MaxAdManager owner;

    /**
     * Creates a listener bound to the provided owner instance.
     *
     * @param manager owning manager
     */
    SdkInitListener(MaxAdManager manager) {
        this.owner = manager;
    }

    /** {@inheritDoc} */
    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        Logger.logWarn(MaxAdManager.LOG_TAG,
                owner.getAdKey() + StringDecoder.decodeWithMiddleKey(new byte[]{}, (byte) 29,
                new byte[]{}));
        owner.startAds();
        // marks the SDK ready and replays pending ads one second later
        PlacementRegistry.runDelayed(new Runnable() {
            @Override
            public void run() {
                MaxAdManager.sdkStarted = true;
                owner.replayPendingAds(owner.activity);
            }
        }, 1000L);
    }
}
