/*
 * Editor-action listener that hides the keyboard for its owner's view id when the action is DONE.
 * It returns false for every action, so the EditText's default handling still runs afterwards,
 * including for DONE.
 */
package bradeLix.coInnerException.endConstruct;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** 键盘上的“完成”收起键盘 */
class EditorDoneListener implements TextView.OnEditorActionListener {
    final EditTextCreator owner;
    final CustomEditText view;

    EditorDoneListener(EditTextCreator owner, CustomEditText view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            coDiFla.hideKeyboard(owner.viewId);
        }
        return false;
    }
}
