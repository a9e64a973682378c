package sdk.ads.placement;

import bradeLix.coInnerException.endConstruct.arrowProPseu;
import bradeLix.coInnerException.endConstruct.backgroundMacr;

class LoadBackgroundRunnable implements Runnable {
    @Override
    public void run() {
        pollDer.currentActivity = (backgroundMacr) arrowProPseu.getActivity();
    }
}
