/*
 * Dismisses the held LoadingPopup as soon as an animation finishes; the start and repeat callbacks
 * do nothing.
 */
package evraTix.stlDiskCo.rankSynCompatible.splash;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
    final LoadingPopup loadingPopup;

    AnimationEndListener(LoadingPopup loadingPopup) {

        this.loadingPopup = loadingPopup;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Dismissing at the end rather than the start lets the animation play out first.
        loadingPopup.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
