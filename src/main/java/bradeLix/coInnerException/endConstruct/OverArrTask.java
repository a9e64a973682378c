package bradeLix.coInnerException.endConstruct;

class OverArrTask implements Runnable {
   final InputDialog owner;
   final String text;

   OverArrTask(InputDialog owner, String text) {
      this.owner = owner;
      this.text = text;
   }

   @Override
   public void run() {
      InputDialog.handleComposition(this.text);
   }
}
