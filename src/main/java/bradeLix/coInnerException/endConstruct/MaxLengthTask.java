/*
 * When run, looks up the edit box registered under id in coDiFla.views and sets its maximum
 * length; an id with no registered view is ignored.
 */
package bradeLix.coInnerException.endConstruct;

class MaxLengthTask implements Runnable {
   final int id;
   final int value;

   MaxLengthTask(int id, int value) {
      this.id = id;
      this.value = value;
   }

   @Override
   public void run() {
      CustomEditText text = coDiFla.views.get(this.id);
      if (text != null) {
         text.setMaxLength(this.value);
      }

   }
}
