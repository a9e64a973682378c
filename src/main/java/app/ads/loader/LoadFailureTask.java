/*
 * Handles one failed load for a given placement and code. If the code's load gate is busy, the
 * rest of the handling is handed off (or, on the alternate path, dropped) and the method returns.
 * Otherwise it logs, shows a titled notice, records an event and clears the code's flag. For
 * banner types it counts failures and may switch to the fallback ad before reporting. For other
 * codes, whether a result is reported depends on remote skip settings.
 */
package app.ads.loader;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.HostBridge;
import evraTix.stlDiskCo.rankSynCompatible.expoMechanism.OrientationManager;
import evraTix.stlDiskCo.rankSynCompatible.remoteconfig.RemoteConfig;
import app.lorneMex.syntaxButtons.hardwareEff;

class LoadFailureTask implements Runnable {
    final BaseAdLoader loader;
    final int placement;
    final int code;
    final int duration;
    final String label;
    final String info;
    LoadFailureTask(BaseAdLoader loader, int placement, int code, int duration, String label, String info) {
        this.loader = loader; this.placement = placement; this.code = code;
        this.duration = duration; this.label = label; this.info = info;
    }
    @Override
    public void run() {
        Logger.logWarn(StringDecoder.decodeFirst(new byte[]{  }, (byte) 10, new byte[]{  }), loader.getAdKey()+StringDecoder.decodeSecond((byte) 10, new byte[]{  }, new byte[]{  })+placement+StringDecoder.decodeThird(new byte[]{  }, new byte[]{  }, (byte) 10)+code+StringDecoder.decodeThird(new byte[]{  }, new byte[]{  }, (byte) 10)+duration+StringDecoder.decodeThird(new byte[]{  }, new byte[]{  }, (byte) 10)+label+StringDecoder.decodeThird(new byte[]{  }, new byte[]{  }, (byte) 10)+info);
        // Each code may have its own gate; a null slot only logs an error, and handling continues.
        NativeAdLoadGate slot = loader.getCacheSlot(code);
        if (slot != null) {
            // A gate whose loaded flag is set returns true, so this task stops here. On the
            // default path the gate also keeps a DeferredReportTask to run when the current load
            // ends. On the alternate path nothing is queued.
            if (!RemoteConfig.useAltLoadPath()) { if (slot.startLoad(new DeferredReportTask(this))) return; }
            else { if (slot.requestLoad()) return; }
        }
        else {
            Logger.logError(StringDecoder.decodeFirst(new byte[]{  }, (byte) 10, new byte[]{  }), loader.getAdKey() + StringDecoder.decodeFirst(new byte[]{  }, (byte) 10, new byte[]{  }) + code + StringDecoder.decodeFirst(new byte[]{  }, (byte) 10, new byte[]{  }));
        }
        HostBridge.showTitledFor(StringDecoder.decodeFirst(new byte[]{  }, (byte) 10, new byte[]{  }), loader.buildPayload(placement, code), duration);
        hardwareEff.importGuar(StringDecoder.decodeSecond((byte) 10, new byte[]{  }, new byte[]{  }), StringDecoder.decodeFirst(new byte[]{  }, (byte) 10, new byte[]{  })+BaseAdLoader.labelForCode(code)+StringDecoder.decodeSecond((byte) 10, new byte[]{  }, new byte[]{  })+loader.getAdKey()+StringDecoder.decodeSecond((byte) 10, new byte[]{  }, new byte[]{  })+info+StringDecoder.decodeSecond((byte) 10, new byte[]{  }, new byte[]{  })+duration+StringDecoder.decodeFirst(new byte[]{  }, (byte) 10, new byte[]{  })+label);
        // The code's flag is cleared before the retry logic, so a retry sees the type as not
        // loaded.
        loader.setFlag(code, false);
        switch (code) {
            case 3: case 4: case 5:
                // Failures of these types count toward switching to the fallback
                if (++loader.bannerRetryCount == RemoteConfig.getRetryThreshold() && loader.adIndex >= 0 && RemoteConfig.getFallbackMode() != 2) {
                    if (loader.fallbackReady) {
                        Logger.logWarn(StringDecoder.decodeFirst(new byte[]{  }, (byte) 10, new byte[]{  }), StringDecoder.decodeSecond((byte) 10, new byte[]{  }, new byte[]{  }));
                        // Each banner view is removed only when its type is active for the current
                        // orientation, and then the fallback ad is shown.
                        if (loader.bannerFailed) { loader.removeViews(-2000, 3); }
                        if (loader.isPrepared && !OrientationManager.isLandscape()) { loader.removeViews(-2000, 4); }
                        if (loader.b52Allowed && OrientationManager.isLandscape()) { loader.removeViews(-2000, 5); }
                        loader.showAd();
                    }
                    else {
                        Logger.logWarn(StringDecoder.decodeFirst(new byte[]{  }, (byte) 10, new byte[]{  }), StringDecoder.decodeSecond((byte) 10, new byte[]{  }, new byte[]{  })+loader.fallbackReady+StringDecoder.decodeSecond((byte) 10, new byte[]{  }, new byte[]{  })+loader.adIndex);
                        // With no fallback ready, adIndex is reset to 0 instead of switching.
                        loader.adIndex = 0;
                    }
                }
                // Banner failures are always reported with the resolved retry delay, whether or
                // not the fallback fired.
                loader.reportResult(placement, code, loader.resolveValue(BaseAdLoader.retryDelayMs));
                break;
            default:
                // On the alternate load path, non-banner failures are neither reported nor logged
                // here.
                if (!RemoteConfig.useAltLoadPath()) {
                    // Types excluded by the remote config are only logged, not reloaded
                    if (!((RemoteConfig.skipReloadForPrimaryTypes() || loader.reloadLocked) && (code == 0 || code == 8 || code == 10))
                            && !(RemoteConfig.skipReloadForType1() && code == 1 || RemoteConfig.skipReloadForType11() && code == 11 || RemoteConfig.skipReloadForValidTypes() && BaseAdLoader.containsValidCode(code))) {
                        // For example, code 2 with no skip setting set is reported here. Code 8
                        // with primary skipping on, or with reloadLocked, skips the report and is
                        // only logged.
                        loader.reportResult(placement, code, loader.resolveValue(BaseAdLoader.retryDelayMs));
                        break;
                    }
                    Logger.logVerbose(StringDecoder.decodeFirst(new byte[]{  }, (byte) 10, new byte[]{  }), loader.getAdKey() + StringDecoder.decodeSecond((byte) 10, new byte[]{  }, new byte[]{  }));
                }
                break;
        }
    }
}
