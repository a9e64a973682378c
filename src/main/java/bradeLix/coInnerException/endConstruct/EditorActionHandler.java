/*
 * On an editor action, tells the owning ImeEditText's host that editing is done, unless the box is
 * multiline; returning false keeps the default action handling.
 */
package bradeLix.coInnerException.endConstruct;

import android.view.KeyEvent;
import android.widget.TextView;

class EditorActionHandler implements TextView.OnEditorActionListener {
    final ImeEditText owner;

    EditorActionHandler(ImeEditText imeEditText) {
        this.owner = imeEditText;
    }

    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (!this.owner.multiline) {
            this.owner.host.onEditorDone();
        }

        return false;
    }
}
