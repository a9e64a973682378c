/*
 * Runs one pass that tries to advance a single ad placement, then stops at the first loader it
 * acts on. A pass clears the pending-request flag and applies timing gates unless it is a retry or
 * forced run. It may hand the work to WaterfallLoader.buildAndRunTasks. Otherwise it walks the
 * loaders, either by the pending AdStats list or by registry map order depending on the resolved
 * mode. RemoteConfig setting39 and the userInitiated flag choose whether a loader is readied,
 * scheduled or shown. If nothing acts, an optional mode reset and, for non-retry passes, an
 * end-of-pass report and the analytics runnables follow.
 */
package sdk.ads.placement;

import crypto.StringDecoder;

import android.widget.RelativeLayout;

import java.util.ArrayList;

import app.lorneMex.syntaxButtons.hardwareEff;
import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.remoteconfig.RemoteConfig;
import evraTix.stlDiskCo.rankSynCompatible.analytics2.AnalyticsRegistry;

import app.ads.loader.BaseAdLoader;
import app.ads.loader.AdStats;

class PlacementRunnable implements Runnable {
 /**
  * Either isRetry or force skips the timing gates. isRetry also suppresses the end-of-pass report
  * and records the acted-on placement through RetriedPlacement.
  */
 final boolean isRetry;
 final boolean force;
 /**
  * Selects the flag-window gate instead of the delay gate, and the capped/scheduleLoad branch
  * instead of the retryable/show branch. It also prevents delegation to buildAndRunTasks.
  */
 final boolean userInitiated;
 PlacementRunnable(boolean isRetry, boolean force, boolean userInitiated) {
  this.isRetry = isRetry;
  this.force = force;
  this.userInitiated = userInitiated;
 }
 @Override
 public void run() {
  // Cleared before any gate, so the flag is false even when the pass returns early.
  BaseAdLoader.requestPending = false;
        if (!(isRetry||force)) {
            if (userInitiated) {
                if (!WaterfallLoader.isFlagWindowOpen()) {
                    return;
                }
            } else {
                if (!WaterfallLoader.isDelayElapsed()) {
                    return;
                }
            }
        }
        hardwareEff.importGuar(StringDecoder.decodeKeyFirst((byte) -122, new byte[]{}, new byte[]{}), null);
        // Delegation is tried only for non-user-initiated passes, with setting62 or setting20 on
        // and setting39 off. A true result ends the pass; false falls through to the manual walk
        // below.
        if ((RemoteConfig.getBooleanSetting62() || RemoteConfig.getBooleanSetting20())
            && !RemoteConfig.getBooleanSetting39() && !userInitiated) {
            if (WaterfallLoader.buildAndRunTasks(isRetry)) {
                return;
            }
        }
        // Priority-list and waterfall modes walk the pending AdStats list in its order and look
        // each loader up by name. Every other mode walks the registry map values directly.
        if (PlacementRegistry.resolveMode() == BusState.PRIORITY_LIST || PlacementRegistry.resolveMode() == BusState.WATERFALL) {
            Logger.logWarn(WaterfallLoader.getLogTag(), StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -122, new byte[]{}));
            ArrayList<AdStats> ads = PlacementRegistry.getPendingPlacements();
            for (int i = 0; i < ads.size(); i++) {
                AdStats adStats = ads.get(i);
                Logger.logWarn(WaterfallLoader.getLogTag(), StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -122, new byte[]{}) + adStats.getName());
                // An exception from one placement is logged and the loop moves on to the next name
                // instead of ending the pass.
                try {
                    BaseAdLoader adLoader = PlacementRegistry.placementsByName.get(adStats.getName());
                    // With setting39 on, the first enabled loader found gets onReady and the pass
                    // ends, regardless of userInitiated.
                    if (RemoteConfig.getBooleanSetting39()) {
                        if (adLoader == null || !adLoader.isEnabled()) { continue; }
                        adLoader.onReady();
                        adStats.incrementHits();
                        PlacementRegistry.incrementRequestCount();
                        return;
                    } else if (userInitiated) {
                        // User-initiated passes act only on a loader that is both capped and
                        // enabled. Any other loader is passed over.
                        if (adLoader != null && adLoader.isCapped()) {
                            if(adLoader.isEnabled()){
                                Logger.logWarn(WaterfallLoader.getLogTag(), StringDecoder.decodeKeyFirst((byte) -122, new byte[]{}, new byte[]{}) + adStats.getName()
                                    + StringDecoder.decodeKeyFirst((byte) -122, new byte[]{}, new byte[]{}) + adLoader.isEnabled());
                                hardwareEff.importGuar(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -122), adLoader.getAdKey());
                                Logger.logWarn(WaterfallLoader.getLogTag(), StringDecoder.decodeKeyFirst((byte) -122, new byte[]{}, new byte[]{}) + adStats.getName()
                                    + StringDecoder.decodeKeyFirst((byte) -122, new byte[]{}, new byte[]{}) + adLoader.isEnabled());
                                adLoader.scheduleLoad();
                                adStats.incrementHits();
                                PlacementRegistry.incrementRequestCount();
                                // markResume is skipped while WaterfallLoader.isFirstRun is set.
                                // The retry branch treats markRetry the same way.
                                if (!WaterfallLoader.isFirstRun) BaseAdLoader.markResume();
                                return;
                            }
                        }
                    } else {
                        if (adLoader != null && adLoader.isRetryable()) {
                            if (adLoader.isEnabled()) {
                                hardwareEff.importGuar(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -122), adLoader.getAdKey());
                                // Setting63 adds a full-size page view to the top container and
                                // requests an ad with the fixed -10001 and 11 arguments. Otherwise
                                // the ad is shown directly and its duration is set to zero.
                                if (RemoteConfig.getBooleanSetting63()) {
                                    adLoader.addPageView(BaseAdLoader.getTopContainer(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT), -10001, 11);
                                    adLoader.requestAd(PlacementRegistry.currentActivity, -10001, 11, null);
                                } else {
                                    adLoader.showAd();
                                    adLoader.setDurationSeconds(0.0);
                                }
                                adStats.incrementHits();
                                PlacementRegistry.incrementRequestCount();
                                if (!WaterfallLoader.isFirstRun) {
                                    BaseAdLoader.markRetry();
                                }
                                // Only retry passes record the placement name, and the name comes
                                // from the AdStats entry.
                                if (isRetry) {
                                    RetriedPlacement.recordRetry(adStats.getName());
                                }
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.logError(WaterfallLoader.getLogTag(), e.getMessage());
                }
            }
            // Reached only when no placement acted. The mode reset happens before the empty-list
            // check, so it applies even when the list was empty.
            if (RemoteConfig.getBooleanSetting12()) {
                BaseAdLoader.setMode(0);
            }
            // An empty pending list ends the pass without the report or the analytics runnables.
            if (ads.size() == 0) return;
            Logger.logWarn(WaterfallLoader.getLogTag(), StringDecoder.decodeKeyFirst((byte) -122, new byte[]{}, new byte[]{}));
            // Retry passes skip both the report and AnalyticsRegistry.runRunnables.
            if (!isRetry) {
                hardwareEff.importGuar(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -122, new byte[]{}), null);
                AnalyticsRegistry.runRunnables();
            }
        } else {
            // Loaders here come straight from the registry map, with no isEnabled test, no
            // per-item catch and no AdStats hit count. With setting39 on, the first loader in map
            // order gets onReady.
            for (BaseAdLoader adLoader : PlacementRegistry.placementsByName.values()) {
                if (RemoteConfig.getBooleanSetting39()) {
                    Logger.logWarn(WaterfallLoader.getLogTag(), StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -122) + adLoader.getAdKey());
                    adLoader.onReady();
                    PlacementRegistry.incrementRequestCount();
                    return;
                } else if (userInitiated) {
                    if (adLoader.isCapped()) {
                        Logger.logWarn(WaterfallLoader.getLogTag(), StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -122, new byte[]{}) + adLoader.getAdKey());
                        adLoader.scheduleLoad();
                        PlacementRegistry.incrementRequestCount();
                        hardwareEff.importGuar(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -122), adLoader.getAdKey());
                        if (!WaterfallLoader.isFirstRun) {
                            BaseAdLoader.markResume();
                        }
                        return;
                    }
                } else {
                    if (adLoader.isRetryable()) {
                        Logger.logWarn(WaterfallLoader.getLogTag(), StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -122) + adLoader.getAdKey());
                        hardwareEff.importGuar(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -122), adLoader.getAdKey());
                        adLoader.showAd();
                        adLoader.setDurationSeconds(0.0);
                        PlacementRegistry.incrementRequestCount();
                        if (!WaterfallLoader.isFirstRun) {
                            BaseAdLoader.markRetry();
                        }
                        if (isRetry) {
                            // This branch records the loader's ad key, where the list branch
                            // records the AdStats name.
                            RetriedPlacement.recordRetry(adLoader.getAdKey());
                        }
                        return;
                    }
                }
            }
            // Unlike the list branch, there is no empty check here, so a non-retry pass in which
            // nothing acted always sends the report and runs the analytics runnables.
            if (RemoteConfig.getBooleanSetting12()) {
                BaseAdLoader.setMode(0);
            }
            Logger.logWarn(WaterfallLoader.getLogTag(), StringDecoder.decodeKeyFirst((byte) -122, new byte[]{}, new byte[]{}));
            if (!isRetry) {
                hardwareEff.importGuar(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) -122, new byte[]{}), null);
                AnalyticsRegistry.runRunnables();
            }
        }
 }
}
