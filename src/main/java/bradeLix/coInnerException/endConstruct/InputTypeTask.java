/*
 * Looks up a CustomEditText by id in coDiFla.views and sets its input mode; an id with no matching
 * view is ignored.
 */
package bradeLix.coInnerException.endConstruct;

class InputTypeTask implements Runnable {
   final int id;
   final int value;

   InputTypeTask(int id, int value) {
      this.id = id;
      this.value = value;
   }

   @Override
   public void run() {
      CustomEditText text = coDiFla.views.get(this.id);
      if (text != null) {
         text.setInputMode(this.value);
      }

   }
}
