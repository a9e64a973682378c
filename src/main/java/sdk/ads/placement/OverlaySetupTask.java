/*
 * Prepares the current activity for banner overlays. It resets the request timer when it is not
 * persistent, marks butQueue.netActive, installs a loader listener that forwards start, completion
 * and error to butQueue, and makes sure a full-screen banner container exists. A run that finds no
 * shared layout params builds them, centred horizontally and pinned to the top or bottom by
 * butQueue.ready. It then attaches every enabled placement, or every placement in SHOW_ALL mode.
 */
package sdk.ads.placement;

import crypto.StringDecoder;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import bradeLix.coInnerException.endConstruct.arrowProPseu;
import bradeLix.coInnerException.endConstruct.backgroundMacr;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.remoteconfig.RemoteConfig;

import app.ads.loader.AdLoadListener;
import app.ads.loader.BaseAdLoader;

class OverlaySetupTask implements Runnable {
    @Override
    public void run() {
        // The throttle timer is reset on each setup only when the remote config does not mark the
        // timer as persistent.
        if(!RemoteConfig.isTimerPersistent()){
            RequestThrottle.resetTimer();
        }
        butQueue.netActive = true;
        PlacementRegistry.currentActivity = (backgroundMacr) arrowProPseu.getActivity();


        BaseAdLoader.setListener(new AdLoadListener() {
            @Override
            public void onStart() {
                butQueue.applyState(true);
            }

            @Override
            public void onComplete() {
                butQueue.pollPeers(true);
            }

            @Override
            public void onError() {
                butQueue.schedulePending();
            }
        });

        // The container is created only when none exists. The pending flag stops a second
        // container from being added to the activity if this block runs again.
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

        // Attaching happens only inside this block. Once overlayParams exist, later runs of this
        // task attach no placements; ViewUpdateTask handles single loaders instead.
        if (butQueue.overlayParams == null) {
            butQueue.overlayParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            butQueue.overlayParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            butQueue.overlayParams.addRule(butQueue.ready ? RelativeLayout.ALIGN_PARENT_TOP
                    : RelativeLayout.ALIGN_PARENT_BOTTOM);
            Logger.logError(butQueue.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 0x6f)
                    + butQueue.ready);

            if (butQueue.ready) {
                BaseAdLoader.getBannerContainer().setGravity(Gravity.TOP);
            } else {
                BaseAdLoader.getBannerContainer().setGravity(Gravity.BOTTOM);
            }

            for (BaseAdLoader loader : PlacementRegistry.placementsByName.values()) {
                if (loader.isEnabled() || PlacementRegistry.resolveMode() == BusState.SHOW_ALL) {
                    Logger.logError(butQueue.TAG, loader.getAdKey() + StringDecoder.decode(new byte[]{}, (byte) 0x6f, new byte[]{}));
                    loader.attachActivity(PlacementRegistry.currentActivity);
                    // An IllegalStateException from attachTo is only logged, so one failing
                    // placement does not stop the remaining ones from being attached.
                    try{
                        loader.attachTo(BaseAdLoader.getBannerContainer(), butQueue.overlayParams);
                    }catch (IllegalStateException e){
                        Logger.logError(butQueue.TAG, StringDecoder.decode(new byte[]{}, (byte) 0x6f, new byte[]{}));
                    }
                }
            }
        }
    }
}
