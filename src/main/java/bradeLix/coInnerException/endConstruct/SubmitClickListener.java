/*
 * Click handler that submits the owner's current edit text contents, then hides the owner unless
 * keepOpen is set.
 */
package bradeLix.coInnerException.endConstruct;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
   final innerDatagramFull owner;

   SubmitClickListener(innerDatagramFull owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View v) {
      owner.submitText(owner.editText.getText().toString());
      if (!owner.keepOpen) {
         owner.hide();
      }
   }
}
