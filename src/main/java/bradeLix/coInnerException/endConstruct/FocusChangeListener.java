/*
 * Reacts to a CustomEditText gaining or losing focus. On gain, it posts a FocusGainedTask, moves
 * the cursor to the end and marks the keyboard as shown on both coDiFla.host and the GL view. On
 * loss, it hides the field and posts a SaveTextTask with the current text. It then reapplies the
 * activity's system UI flags and marks the keyboard as hidden.
 */
package bradeLix.coInnerException.endConstruct;

import crypto.StringDecoder;

import android.view.View;

import evraTix.immBlockPl.crypto.Logger;

class FocusChangeListener implements View.OnFocusChangeListener {
   final EditTextCreator owner;
   final CustomEditText view;

   FocusChangeListener(EditTextCreator owner, CustomEditText view) {
      this.owner = owner;
      this.view = view;
   }

   @Override
   public void onFocusChange(View v, boolean hasFocus) {
      // Both the tag and the updating flag are reset on every focus change, whichever direction it
      // goes.
      this.view.setTag(Boolean.TRUE);
      this.view.setUpdating(Boolean.valueOf(false));
      if (hasFocus) {
         coDiFla.activity.post(new FocusGainedTask(this));
         this.view.setSelection(this.view.getText().length());
         coDiFla.host.setKeyboardVisible(true);
         coDiFla.activity.getGlView().setKeyboardShown(true);
         Logger.logVerbose(coDiFla.EMPTY_STRING, StringDecoder.decodeMiddle(new byte[] {}, (byte) -30, new byte[] {}));
      } else {
         this.view.setVisibility(View.GONE);
         // The text is read now, so the posted task gets what the field held at the moment focus
         // left.
         String text = this.view.getText().toString();
         coDiFla.activity.post(new SaveTextTask(this, text));
         coDiFla.activity.applySystemUiFlags();
         coDiFla.host.setKeyboardVisible(false);
         Logger.logVerbose(coDiFla.EMPTY_STRING, StringDecoder.decodeMiddle(new byte[] {}, (byte) -30, new byte[] {}));
      }
   }
}
