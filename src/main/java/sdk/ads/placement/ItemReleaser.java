package sdk.ads.placement;

import app.ads.loader.BaseAdLoader;

class ItemReleaser implements Runnable {
    @Override
    public void run() {
        for (BaseAdLoader loader : pollDer.placementsByName.values()) {
            loader.retryLoad();
        }
    }
}
