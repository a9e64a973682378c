/*
 * Self-reposting Runnable that zooms a ZoomImageView toward a target scale around a pivot. Each
 * frame multiplies the matrix by 1.07 or 0.93 and reposts after 16 ms. A final corrective scale
 * then lands exactly on the target and clears the view's isScaling flag.
 */
package evraTix.stlDiskCo.rankSynCompatible.splash;

class ZoomAnimator implements Runnable {

    private float pivotX;

    private float pivotY;

    private float targetScale;

    private float step;

    final ZoomImageView view;

    final static float SCALE_UP = 1.07F;

    final static float SCALE_DOWN = 0.93F;

    public ZoomAnimator (ZoomImageView view, float targetScale, float pivotX, float pivotY) {
        this.view = view;
        this.targetScale = targetScale;
        this.pivotX = pivotX;
        this.pivotY = pivotY;

        // The direction is fixed here from the current scale, so one instance only ever zooms one
        // way.
        if (view.getCurrentScale() < targetScale) {
            step = SCALE_UP;
        }
        else {
            step = SCALE_DOWN;
        }
    }

    @Override
    public void run() {

        view.matrix.postScale(step, step, pivotX, pivotY);
        view.constrainTranslation();
        view.setImageMatrix(view.matrix);

        float currentScale = view.getCurrentScale();

        // E.g. going from 1.0 to 2.0, eleven 1.07 steps reach about 2.10, then the correction
        // 2.0/2.10 scales back to 2.0.
        if (step > 1 && currentScale < targetScale || step < 1 && targetScale < currentScale) {
            view.postDelayed(this, 16L);
        }
        else {
            // Snap to the exact target scale once it has been reached or passed.
            float correction = targetScale / currentScale;
            view.matrix.postScale(correction, correction, pivotX, pivotY);
            view.constrainTranslation();
            view.setImageMatrix(view.matrix);
            view.isScaling = false;
        }
    }
}
