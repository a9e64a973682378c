package sdk.ads.placement;

import evraTix.stlDiskCo.rankSynCompatible.PairCallback;

/** Registered with AppEnvironment while the host is in the background. */
class LogForwarder implements PairCallback {
}
