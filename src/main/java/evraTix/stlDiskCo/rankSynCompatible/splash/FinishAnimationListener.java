/*
 * Animation listener that ignores the start and repeat events and calls finish on its SplashView
 * owner when the animation ends, so the owner's finish step waits until the animation has
 * completed.
 */
package evraTix.stlDiskCo.rankSynCompatible.splash;

import android.view.animation.Animation;

/**
 * 结束动画监听器
 */
class FinishAnimationListener implements Animation.AnimationListener {
    final SplashView owner;

    FinishAnimationListener(SplashView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
