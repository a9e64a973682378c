package sdk.ads.placement;

import crypto.StringDecoder;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import host.core.activity.ActivityHolder;
import host.core.activity.HostActivity;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.remoteconfig.RemoteConfig;

import app.ads.loader.AdLoadListener;
import app.ads.loader.BaseAdLoader;

class OverlaySetupTask implements Runnable {
    @Override
    public void run() {
        if(!RemoteConfig.isTimerPersistent()){
            TimerManager.resetTimer();
        }
        BannerManager.netActive = true;
        PlacementManager.currentActivity = (HostActivity) ActivityHolder.getActivity();


        BaseAdLoader.setListener(new AdLoadListener() {
            @Override
            public void onStart() {
                BannerManager.postSetFlag(true);
            }

            @Override
            public void onComplete() {
                BannerManager.setLoaded(true);
            }

            @Override
            public void onError() {
                BannerManager.onLoadError();
            }
        });

        if (BaseAdLoader.getBottomBannerView() == null) {
            BaseAdLoader.setCenterContainer(
                    new RelativeLayout(PlacementManager.currentActivity)
            );
            if (!BannerManager.pending) {
                BannerManager.pending = true;
                PlacementManager.currentActivity.addContentView(
                        BaseAdLoader.getBottomBannerView(),
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                        )
                );
            }
        }

        if (BannerManager.overlayParams == null) {
            BannerManager.overlayParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            BannerManager.overlayParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            BannerManager.overlayParams.addRule(BannerManager.ready ? RelativeLayout.ALIGN_PARENT_TOP
                    : RelativeLayout.ALIGN_PARENT_BOTTOM);
            Logger.logError(BannerManager.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 0x6f)
                    + BannerManager.ready);

            if (BannerManager.ready) {
                BaseAdLoader.getBottomBannerView().setGravity(Gravity.TOP);
            } else {
                BaseAdLoader.getBottomBannerView().setGravity(Gravity.BOTTOM);
            }

            for (BaseAdLoader buffer : PlacementManager.placementsByName.values()) {
                if (buffer.isEnabled() || PlacementManager.resolveMode() == BusState.SHOW_ALL) {
                    Logger.logError(BannerManager.TAG, buffer.getAdKey() + StringDecoder.decode(new byte[]{}, (byte) 0x6f, new byte[]{}));
                    buffer.attachActivity(PlacementManager.currentActivity);
                    try{
                        buffer.attachTo(BaseAdLoader.getBottomBannerView(), BannerManager.overlayParams);
                    }catch (IllegalStateException e){
                        Logger.logError(BannerManager.TAG, StringDecoder.decode(new byte[]{}, (byte) 0x6f, new byte[]{}));
                    }
                }
            }
        }
    }
}
