/*
 * Runnable that asks coDiFla to show the keyboard for the view with the stored id.
 */
package bradeLix.coInnerException.endConstruct;

class ShowKeyboardTask implements Runnable {
   final int viewId;

   ShowKeyboardTask(int viewId) {
      this.viewId = viewId;
   }

   @Override
   public void run() {
      coDiFla.showKeyboard(this.viewId);
   }
}
