/*
 * Holds how a stored image must be turned to display upright: a clockwise rotation in degrees and
 * whether to mirror horizontally.
 */
package evraTix.stlDiskCo.rankSynCompatible.net.loader.imageprocess;

class ExifOrientation {
    public final int rotation;

    public final boolean flipped;

    /**
     * The no-argument form means no rotation and no mirroring.
     */
    protected ExifOrientation() {
        rotation = 0;
        flipped = false;
    }

    protected ExifOrientation(int rotation, boolean flipped) {
        this.rotation = rotation;
        this.flipped = flipped;
    }
}
