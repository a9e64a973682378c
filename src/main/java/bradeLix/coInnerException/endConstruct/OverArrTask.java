package bradeLix.coInnerException.endConstruct;

class OverArrTask implements Runnable {
   final innerDatagramFull owner;
   final String text;

   OverArrTask(innerDatagramFull owner, String text) {
      this.owner = owner;
      this.text = text;
   }

   @Override
   public void run() {
      innerDatagramFull.handleComposition(this.text);
   }
}
