/*
 * Runnable carrying a text string that it passes to the static innerDatagramFull.handleComposition
 * when the task runs.
 */
package bradeLix.coInnerException.endConstruct;

class CompositionTask implements Runnable {
   final innerDatagramFull owner;
   final String text;

   CompositionTask(innerDatagramFull owner, String text) {
      this.owner = owner;
      this.text = text;
   }

   @Override
   public void run() {
      innerDatagramFull.handleComposition(this.text);
   }
}
