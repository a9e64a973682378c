/*
 * Animator listener that turns each animated bar width into a percentage of the full width in
 * layoutSpecs[3]. It shows that percentage in the count view and resizes the progress bar view. It
 * finishes the splash at 100% or when the width is not positive.
 */
package evraTix.stlDiskCo.rankSynCompatible.splash;

import crypto.StringDecoder;

import android.animation.ValueAnimator;

import evraTix.immBlockPl.crypto.Logger;

class ProgressWidthListener implements ValueAnimator.AnimatorUpdateListener {

    final SplashView owner;

    ProgressWidthListener (SplashView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate (ValueAnimator animation) {

        int newWidth = (int) animation.getAnimatedValue();

        if (newWidth > 0) {

            // Rounding up lets a nearly full bar finish; e.g. width 199 of 200 gives 99.5, which
            // becomes 100 and triggers finish.
            int percent = (int) Math.ceil((double) newWidth * 100.0 / owner.layoutSpecs[3].width);

            Logger.logWarn(StringDecoder.decodeKeyFirst((byte) -5, new byte[] {}, new byte[] {}), String.format(StringDecoder.decodeKeyMiddle(new byte[] {}, (byte) -5, new byte[] {}), percent));

            if (owner.countView != null) {
                owner.countView.setText(percent + StringDecoder.decodeKeyLast(new byte[] {}, new byte[] {}, (byte) -5));
            }

            owner.progressBarView.getLayoutParams().width = newWidth;
            owner.progressBarView.requestLayout();

            if (percent >= 100) {
                owner.finish();
            }
        }
        else {
            owner.finish();
        }
    }
}
