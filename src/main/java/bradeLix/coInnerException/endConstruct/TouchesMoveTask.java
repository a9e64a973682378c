/*
 * Carries parallel arrays of touch ids and coordinates and on run passes them to the owner's
 * renderer handleTouchesMove; the arrays are kept by reference.
 */
package bradeLix.coInnerException.endConstruct;

class TouchesMoveTask implements Runnable {
   final EngineGlSurfaceView owner;
   final int[] ids;
   final float[] xs;
   final float[] ys;

   TouchesMoveTask(EngineGlSurfaceView owner, int[] ids, float[] xs, float[] ys) {
      this.owner = owner;
      this.ids = ids;
      this.xs = xs;
      this.ys = ys;
   }

   @Override
   public void run() {
      this.owner.renderer.handleTouchesMove(this.ids, this.xs, this.ys);
   }
}
