/*
 * Starts the owner's loading frame animation after the loading view's next layout pass. A running
 * animation is stopped first, and the listener removes itself so later layout passes do not
 * restart it.
 */
package evraTix.stlDiskCo.rankSynCompatible.splash;

import crypto.StringDecoder;

import android.view.ViewTreeObserver;

import evraTix.immBlockPl.crypto.Logger;

class LayoutAnimationStarter implements ViewTreeObserver.OnGlobalLayoutListener {

    final SplashView owner;

    LayoutAnimationStarter(SplashView owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener before anything else ensures this runs only once, even if starting
        // the animation causes another layout pass.
        owner.loadingView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        if(owner.loadingFrames.isRunning()) {
            owner.loadingFrames.stop();
        }

        Logger.logWarn(StringDecoder.decodeSeedLast(new byte[]{}, new byte[]{}, (byte) -24),
                StringDecoder.decodeSeedMiddle(new byte[]{}, (byte) -24, new byte[]{}));
        owner.loadingFrames.start();
    }
}
