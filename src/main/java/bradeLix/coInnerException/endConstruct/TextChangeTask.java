/*
 * Reports a user edit to coDiFla.onTextChanged for the view id reached through owner.owner.
 */
package bradeLix.coInnerException.endConstruct;

import android.text.Editable;

/** 用户改动了输入框文本，交给引擎（GL 线程） */
class TextChangeTask implements Runnable {
    final EditTextWatcher owner;
    final String text;

    TextChangeTask(EditTextWatcher owner, Editable text) {
        this.owner = owner;
        // The Editable keeps changing as the user types, so its text is copied here rather than
        // read at run time.
        this.text = text.toString();
    }

    @Override
    public void run() {
        coDiFla.onTextChanged(owner.owner.viewId, text);
    }
}
