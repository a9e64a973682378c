package bradeLix.coInnerException.endConstruct;

class ShowKeyboardTask implements Runnable {
   final int value;

   ShowKeyboardTask(int value) {
      this.value = value;
   }

   @Override
   public void run() {
      coDiFla.showKeyboard(this.value);
   }
}
