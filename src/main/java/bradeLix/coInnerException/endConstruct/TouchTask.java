/*
 * On run, passes one touch point, its id with x and y, to the owner's renderer handleTouch, which
 * decides between press and release.
 */
package bradeLix.coInnerException.endConstruct;

class TouchTask implements Runnable {
   final EngineGlSurfaceView owner;
   final int id;
   final float x;
   final float y;

   TouchTask(EngineGlSurfaceView owner, int id, float x, float y) {
      this.owner = owner;
      this.id = id;
      this.x = x;
      this.y = y;
   }

   @Override
   public void run() {
      this.owner.renderer.handleTouch(this.id, this.x, this.y);
   }
}
