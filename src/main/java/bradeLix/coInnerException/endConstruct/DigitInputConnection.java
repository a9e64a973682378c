/*
 * Input connection wrapper that applies delete and digit key events directly to an ImeEditText
 * instead of passing them on. A delete triggers the editor's backspace on key down. A digit, on
 * key up, replaces the current selection with that digit and puts the cursor just after it. All
 * other keys go to the wrapped connection.
 */
package bradeLix.coInnerException.endConstruct;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

class DigitInputConnection extends InputConnectionWrapper {
   final ImeEditText editor;

   public DigitInputConnection(ImeEditText editor, InputConnection target, boolean mutable) {
      super(target, mutable);
      this.editor = editor;
   }

   @Override
   public boolean commitText(CharSequence text, int newCursorPosition) {
      return super.commitText(text, newCursorPosition);
   }

   @Override
   public boolean sendKeyEvent(KeyEvent event) {
      int index;
      if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
         this.editor.backspace();
      } else if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() >= KeyEvent.KEYCODE_0 && event.getKeyCode() <= KeyEvent.KEYCODE_9) {
         try {
            index = this.editor.getSelectionStart();
            // Builds the text before the selection, then the digit, then the text after it. For
            // example, with "ab|c" and KEYCODE_5 the text becomes "ab5c", and a selected range is
            // overwritten by the digit.
            this.editor.setText(this.editor.getText().toString()
               .substring(0, this.editor.getSelectionStart()) +
               (event.getKeyCode() - KeyEvent.KEYCODE_0) +
               this.editor.getText().toString()
                  .substring(this.editor.getSelectionEnd(), this.editor.getText().length()));
            index = index + 1;
            // Moves the cursor to one past the old selection start, directly after the inserted
            // digit.
            this.setSelection(index, index);
         } catch (Exception ex) {
         }
      }

      // A delete or a digit is applied above alone: handed on, it would reach the bar and be applied again.
      if (event.getKeyCode() == KeyEvent.KEYCODE_DEL || event.getKeyCode() >= KeyEvent.KEYCODE_0 && event.getKeyCode() <= KeyEvent.KEYCODE_9) {
         return false;
      }
      return super.sendKeyEvent(event);
   }
}
