/*
 * Key listener that, for single-line boxes only, treats Enter as a request to close the keyboard.
 */
package bradeLix.coInnerException.endConstruct;

import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;

/** 单行输入框按回车时收起键盘 */
class KeyListener implements View.OnKeyListener {
    final EditTextCreator owner;
    final CustomEditText view;

    KeyListener(EditTextCreator owner, CustomEditText view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acts only on ACTION_DOWN, and only when the input type lacks MULTI_LINE, as in mode 6.
        // Returning true consumes the Enter key. Multi-line boxes get false, so Enter reaches the
        // default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER
                && (view.getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE) == 0) {
            coDiFla.hideKeyboard(owner.viewId);
            return true;
        }
        return false;
    }
}
