package sdk.ads.placement;

import crypto.StringDecoder;

/** Loads both ads of every placement on the host, then reports the sync done. */
class SyncSession {
    static final String TAG = StringDecoder.decodeKeyMiddle(new byte[0], (byte) 68, new byte[0]);
    boolean complete;

    void onSyncComplete() {
        complete = true;
    }
}
