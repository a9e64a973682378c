/*
 * Widens the owner's progress bar on each animation frame by setting its layout width to the
 * animator's current integer value.
 */
package evraTix.stlDiskCo.rankSynCompatible.splash;

import android.animation.ValueAnimator;

/**
 * 进度条宽度更新监听器
 */
class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final SplashView owner;

    ProgressAnimatorListener(SplashView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (owner.progressBarView != null) {
            int value = (Integer)animation.getAnimatedValue();
            // A value of zero or less is skipped, so the bar keeps its last width; the cast
            // requires the animator to produce Integer values.
            if (value > 0) {
                owner.progressBarView.getLayoutParams().width = value;
                owner.progressBarView.requestLayout();
            }
        }
    }
}
