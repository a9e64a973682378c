package sdk.ads.placement;

import evraTix.stlDiskCo.rankSynCompatible.PairCallback;

/** Registered with enclosingCoOverload while the host is in the background. */
class LogForwarder implements PairCallback {
}
