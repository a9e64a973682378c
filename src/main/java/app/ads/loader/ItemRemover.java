/*
 * Takes a closed ad item out of use. It removes the holder from its queue's finishedRequests,
 * hides the view and clears its info, then reports the holder's index, count, title, body and
 * caption back to the loader. Logging calls sit between these steps. Last, it posts an
 * ItemRemoverDelayed after a remote-config delay given in seconds and multiplied by 1000; for
 * example, 1.5 s gives 1500 ms, and the cast to long drops any fraction.
 */
package app.ads.loader;

import android.view.View;

import crypto.StringDecoder;

import sdk.ads.placement.PlacementRegistry;
import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.remoteconfig.RemoteConfig;

class ItemRemover implements Runnable {
    final PendingCloser closer;
    final AdViewHolder holder;

    ItemRemover(PendingCloser closer, AdViewHolder holder) {
        this.closer = closer;
        this.holder = holder;
    }

    @Override
    public void run() {
        Logger.logWarn(StringDecoder.decode((byte) 4, new byte[]{},
                        new byte[]{}),
                StringDecoder.decodeWithTrailingKey(new byte[]{}, new byte[]{}, (byte) 4));
        // The queue is found by the holder's count. When no queue is found, only the removal is
        // skipped; the hide, clear and report steps still run.
        AdQueue queue = closer.loader.getQueue(holder.getCount());
        if (queue != null) {
            Logger.logWarn(StringDecoder.decode((byte) 4, new byte[]{},
                            new byte[]{}),
                    StringDecoder.decodeWithMiddleKey(new byte[]{}, (byte) 4, new byte[]{})
                            + String.valueOf(holder));
            queue.finishedRequests.remove(holder);
        }
        // INVISIBLE keeps the view's layout space, unlike GONE, until the delayed step detaches
        // it.
        holder.getView().setVisibility(View.INVISIBLE);
        holder.getInfo().clear();
        Logger.logWarn(StringDecoder.decode((byte) 4, new byte[]{},
                        new byte[]{}),
                StringDecoder.decode((byte) 4,
                        new byte[]{}, new byte[]{}));
        closer.loader.reportLoadResult(holder.getIndex(), holder.getCount(), holder.getTitle(),
                holder.getBody(), holder.getCaption());
        Logger.logWarn(StringDecoder.decode((byte) 4, new byte[]{},
                        new byte[]{}),
                StringDecoder.decodeWithTrailingKey(new byte[]{},
                        new byte[]{}, (byte) 4));
        Logger.logWarn(StringDecoder.decode((byte) 4, new byte[]{},
                        new byte[]{}),
                StringDecoder.decode((byte) 4, new byte[]{},
                        new byte[]{}) + holder.toString());
        Logger.logWarn(StringDecoder.decode((byte) 4, new byte[]{},
                        new byte[]{}),
                StringDecoder.decodeWithTrailingKey(new byte[]{}, new byte[]{}, (byte) 4));
        // The configured delay is given in seconds.
        PlacementRegistry.postDelayed(new ItemRemoverDelayed(this), (long) (RemoteConfig.getRemoveDelaySeconds() * 1000.0F));
    }
}
