/*
 * Carries the six input-bar settings from the calling thread and, when run, passes them unchanged
 * to configureAndShow on innerDatagramFull.shared. The shared bar is read at run time, so it is
 * whichever innerDatagramFull was constructed most recently.
 */
package bradeLix.coInnerException.endConstruct;

class ShowInputBarTask implements Runnable {
   final String text;
   final int maxLength;
   final boolean multiline;
   final boolean keepOpen;
   final String imeAction;
   final String inputType;

   ShowInputBarTask(String text, int maxLength, boolean multiline, boolean keepOpen, String imeAction, String inputType) {
      this.text = text;
      this.maxLength = maxLength;
      this.multiline = multiline;
      this.keepOpen = keepOpen;
      this.imeAction = imeAction;
      this.inputType = inputType;
   }

   @Override
   public void run() {
      innerDatagramFull.shared.configureAndShow(this.text, this.maxLength, this.multiline, this.keepOpen, this.imeAction, this.inputType);
   }
}
