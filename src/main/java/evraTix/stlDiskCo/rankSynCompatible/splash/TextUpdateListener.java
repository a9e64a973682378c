/*
 * Typewriter effect: each animated integer is the end position passed to SplashView.sliceUtf8, so
 * the subtitle shows its text up to that point.
 */
package evraTix.stlDiskCo.rankSynCompatible.splash;

import android.animation.ValueAnimator;

class TextUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final SplashView owner;

    TextUpdateListener (SplashView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate (ValueAnimator animation) {
        int position = (int) animation.getAnimatedValue();
        owner.subtitleView.setText(SplashView.sliceUtf8(owner.subtitleText, 0, position));
    }
}
