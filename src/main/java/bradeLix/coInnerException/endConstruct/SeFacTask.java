package bradeLix.coInnerException.endConstruct;

class SeFacTask implements Runnable {
   final int id;
   final int value;

   SeFacTask(int id, int value) {
      this.id = id;
      this.value = value;
   }

   @Override
   public void run() {
      CustomEditText text = (CustomEditText) coDiFla.views.get(this.id);
      if (text != null) {
         text.setMaxLength(this.value);
      }

   }
}
