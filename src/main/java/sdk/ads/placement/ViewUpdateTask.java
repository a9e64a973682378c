package sdk.ads.placement;

import crypto.StringDecoder;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import evraTix.immBlockPl.crypto.Logger;

import app.ads.loader.BaseAdLoader;

class ViewUpdateTask implements Runnable {
    final BaseAdLoader item;

    ViewUpdateTask(BaseAdLoader item) {
        this.item = item;
    }

    @Override
    public void run() {
        if (BannerManager.overlayParams == null) {
            BannerManager.overlayParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            BannerManager.overlayParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            BannerManager.overlayParams.addRule(BannerManager.ready ? RelativeLayout.ALIGN_PARENT_TOP
                    : RelativeLayout.ALIGN_PARENT_BOTTOM);
            Logger.logWarn(BannerManager.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 0x6f)
                    + BannerManager.ready);
        }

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

        if (BannerManager.ready) {
            BaseAdLoader.getBottomBannerView().setGravity(Gravity.TOP);
        } else {
            BaseAdLoader.getBottomBannerView().setGravity(Gravity.BOTTOM);
        }


        Logger.logWarn(BannerManager.TAG, item.getAdKey() + StringDecoder.decode(new byte[]{}, (byte) 0x6f, new byte[]{}) + item.isEnabled());

        if (item.isEnabled() || PlacementManager.resolveMode() == BusState.SHOW_ALL ) {
            item.attachActivity(PlacementManager.currentActivity);
            try{
                Logger.logWarn(BannerManager.TAG, item.getAdKey() + StringDecoder.decode((byte) 0x6f, new byte[]{}, new byte[]{}));
                item.attachTo(BaseAdLoader.getBottomBannerView(), BannerManager.overlayParams);
            }catch (IllegalStateException e){
                Logger.logError(BannerManager.TAG, StringDecoder.decode(new byte[]{}, (byte) 0x6f, new byte[]{}));
            }
            item.resetLoadStates();
        }
    }
}
