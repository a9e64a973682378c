/*
 * Runnable that asks a FrameContainer for a new layout pass and then a redraw when it runs.
 */
package bradeLix.coInnerException.endConstruct;

class LayoutInvalidateTask implements Runnable {
   final FrameContainer view;

   LayoutInvalidateTask(FrameContainer view) {
      this.view = view;
   }

   @Override
   public void run() {
      this.view.requestLayout();
      this.view.invalidate();
   }
}
