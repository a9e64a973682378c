/*
 * Toggles zoom on a double tap: below the owner's medium scale it animates up to medium, otherwise
 * back down to the owner's minimum scale, with the tap point as the focus.
 */
package evraTix.stlDiskCo.rankSynCompatible.splash;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {

    final ZoomImageView owner;
    DoubleTapListener(ZoomImageView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // While an animation is in progress, the tap is consumed and ignored so a second animation
        // is not started on top of it.
        if (owner.isScaling) {
            return true;
        }

        float x = e.getX();
        float y = e.getY();
        if (owner.getCurrentScale() < ZoomImageView.mediumScale) {
            ZoomAnimator animator = new ZoomAnimator(owner, ZoomImageView.mediumScale, x, y);
            // The animator runs after 16 ms, roughly one 60 Hz frame, and the flag set next blocks
            // further double taps while it stays set.
            owner.postDelayed(animator, 16);
            owner.isScaling = true;
        } else {
            ZoomAnimator animator = new ZoomAnimator(owner, owner.minScale, x, y);
            owner.postDelayed(animator, 16);
            owner.isScaling = true;
        }

        return true;
    }

}
