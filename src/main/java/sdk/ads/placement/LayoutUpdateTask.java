/*
 * Carries a size, an anchoring flag, a grid cell and a pixel offset into a Runnable that passes
 * them to quaPaneDead.busPlacer.showOverlayIfReady.
 */
package sdk.ads.placement;

class LayoutUpdateTask implements Runnable {
    final int width;
    final int height;
    final boolean anchored;
    final int column;
    final int row;
    final int offsetX;
    final int offsetY;

    LayoutUpdateTask(int width, int height, boolean anchored, int column, int row, int offsetX, int offsetY) {
        this.width = width;
        this.height = height;
        this.anchored = anchored;
        this.column = column;
        this.row = row;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * Column and row are shifted down by one before the call, so column 1, row 2 arrives as 0 and
     * 1; the size and offsets pass unchanged.
     */
    @Override
    public void run() {
        // column and row arrive 1-based
        quaPaneDead.busPlacer.showOverlayIfReady(this.width, this.height, this.anchored, this.column - 1, this.row - 1, this.offsetX, this.offsetY);
    }
}
