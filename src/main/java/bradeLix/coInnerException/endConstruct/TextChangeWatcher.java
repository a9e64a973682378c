/*
 * Forwards input-bar edits: only afterTextChanged acts, posting a CompositionTask with the bar's
 * host and the new text to the host activity's queue.
 */
package bradeLix.coInnerException.endConstruct;

import android.text.Editable;
import android.text.TextWatcher;

/** 输入条的文本变化交给引擎 */
class TextChangeWatcher implements TextWatcher {
    final ImeEditText owner;

    TextChangeWatcher(ImeEditText owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // toString snapshots the text now, since the Editable is reused for later edits.
        owner.host.activity.post(new CompositionTask(owner.host, s.toString()));
    }
}
