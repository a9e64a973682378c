/*
 * Responds to the readiness monitor's callback by logging and posting work through
 * PlacementRegistry.post. That work marks BaseAdLoader as ready, registers each loader with
 * StatusReporter, and sends a queued analytics event with an empty second argument.
 */
package sdk.ads.placement;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;
import adsdk.platform.services.ReadinessMonitor;
import evraTix.stlDiskCo.rankSynCompatible.nestedEvComposition.AnalyticsReporter;

import app.ads.loader.BaseAdLoader;

class StartupReadyListener implements ReadinessMonitor.ReadyListener {
    StartupReadyListener() {
    }

    @Override
    public void onReady() {
        Logger.logWarn(StatusReporter.getLogTag(), StringDecoder.decodeKeyMiddle(new byte[0], (byte) 23, new byte[0]));
        PlacementRegistry.post(new Runnable() {
            @Override
            public void run() {
                BaseAdLoader.setReady(true);
                // Only loaders that are in the registry when this posted runnable executes get
                // registered here.
                for (BaseAdLoader loader : PlacementRegistry.placementsByName.values()) {
                    StatusReporter.register(loader);
                }
                AnalyticsReporter.getInstance().sendQueuedEventSimple(StringDecoder.decodeKeyFirst((byte) 86, new byte[0], new byte[0]), "");
            }
        });
    }
}
