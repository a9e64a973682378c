/*
 * Runs on a transient loss of audio focus: calls infrastructureLinker.macrInvoke with 2, then sets
 * arrowProPseu's visible state to false.
 */
package bradeLix.coInnerException.endConstruct;

class FocusLostTask implements Runnable {
   final AudioFocusListener listener;

   FocusLostTask(AudioFocusListener listener) {
      this.listener = listener;
   }

   @Override
   public void run() {
      infrastructureLinker.macrInvoke(2);
      arrowProPseu.setVisibleState(false);
   }
}
