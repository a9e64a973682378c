/*
 * Passes completed edits of one edit box to the activity as a TextChangeTask, but only when the
 * view's tag is true and the view is not flagged as updating.
 */
package bradeLix.coInnerException.endConstruct;

import android.text.Editable;
import android.text.TextWatcher;

class EditTextWatcher implements TextWatcher {
    final EditTextCreator owner;
    final CustomEditText view;

    EditTextWatcher(EditTextCreator creator, CustomEditText customEditText) {
        this.owner = creator;
        this.view = customEditText;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        if (!this.view.isUpdating() && ((Boolean) this.view.getTag()).booleanValue()) {
            coDiFla.activity.post(new TextChangeTask(this, s));
        }
        // The updating flag is cleared after every change, so setting it suppresses just the next
        // notification.
        this.view.setUpdating(Boolean.valueOf(false));
    }
}
