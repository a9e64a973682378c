/*
 * Attaches one loader to the shared banner overlay, first creating the layout params and the
 * full-screen container if either is missing. Unlike OverlaySetupTask, it reapplies top or bottom
 * gravity on every run and resets the loader's load states after attaching.
 */
package sdk.ads.placement;

import crypto.StringDecoder;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import evraTix.immBlockPl.crypto.Logger;

import app.ads.loader.BaseAdLoader;

class ViewUpdateTask implements Runnable {
    /**
     * The single loader this task attaches, fixed at construction.
     */
    final BaseAdLoader item;

    ViewUpdateTask(BaseAdLoader item) {
        this.item = item;
    }

    @Override
    public void run() {
        // The params are built once and shared by all placements. A later change to butQueue.ready
        // therefore does not alter their alignment rule; it only alters the container gravity set
        // below.
        if (butQueue.overlayParams == null) {
            butQueue.overlayParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            butQueue.overlayParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            butQueue.overlayParams.addRule(butQueue.ready ? RelativeLayout.ALIGN_PARENT_TOP
                    : RelativeLayout.ALIGN_PARENT_BOTTOM);
            Logger.logWarn(butQueue.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 0x6f)
                    + butQueue.ready);
        }

        if (BaseAdLoader.getBannerContainer() == null) {
            BaseAdLoader.setBannerContainer(
                    new RelativeLayout(PlacementRegistry.currentActivity)
            );
            if (!butQueue.pending) {
                butQueue.pending = true;
                PlacementRegistry.currentActivity.addContentView(
                        BaseAdLoader.getBannerContainer(),
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                        )
                );
            }
        }

        if (butQueue.ready) {
            BaseAdLoader.getBannerContainer().setGravity(Gravity.TOP);
        } else {
            BaseAdLoader.getBannerContainer().setGravity(Gravity.BOTTOM);
        }


        Logger.logWarn(butQueue.TAG, item.getAdKey() + StringDecoder.decode(new byte[]{}, (byte) 0x6f, new byte[]{}) + item.isEnabled());

        // A disabled loader is skipped unless the mode is SHOW_ALL, and in that case its load
        // states are not reset either.
        if (item.isEnabled() || PlacementRegistry.resolveMode() == BusState.SHOW_ALL ) {
            item.attachActivity(PlacementRegistry.currentActivity);
            // A failed attach is only logged, and resetLoadStates still runs because the exception
            // is caught inside this if block.
            try{
                Logger.logWarn(butQueue.TAG, item.getAdKey() + StringDecoder.decode((byte) 0x6f, new byte[]{}, new byte[]{}));
                item.attachTo(BaseAdLoader.getBannerContainer(), butQueue.overlayParams);
            }catch (IllegalStateException e){
                Logger.logError(butQueue.TAG, StringDecoder.decode(new byte[]{}, (byte) 0x6f, new byte[]{}));
            }
            item.resetLoadStates();
        }
    }
}
