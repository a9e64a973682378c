/*
 * Builds one hidden, single-line edit box on the UI thread and stores it in coDiFla.views under an
 * id chosen by the caller. coDiFla.canMag posts an instance with runOnUiThread. run sets up the
 * view and places it in the host frame using top-left margins and a fixed size. It then attaches
 * watcher, focus, key and editor-action listeners that each keep this creator and the view, and
 * finally registers the view by id so later id-based tasks can find it.
 */
package bradeLix.coInnerException.endConstruct;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

class EditTextCreator implements Runnable {
    final int heightPx;
    final float paddingDp;
    final int leftPos;
    final int topPos;
    final int viewId;
    final int widthPx;

    EditTextCreator(float paddingDp, int leftPos, int topPos, int widthPx, int heightPx, int viewId) {
        this.paddingDp = paddingDp;
        this.leftPos = leftPos;
        this.topPos = topPos;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.viewId = viewId;
    }

    public void run() {
        CustomEditText editText = new CustomEditText(coDiFla.activity);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.setInputFlag(5);
        editText.setInputMode(6);
        editText.setReturnType(0);
        editText.setHintTextColor(Color.GRAY);
        // The box starts hidden, so it stays invisible until something else changes its
        // visibility.
        editText.setVisibility(View.GONE);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.WHITE);
        editText.setSingleLine();
        editText.setTextScale(this.paddingDp);
        // The same float sets the text scale and, through coDiFla.dpToPx, the left padding in
        // pixels; at the default density of 5, a value of 4 gives 20 px.
        editText.setPadding(coDiFla.dpToPx(this.paddingDp), 0, 0, 0);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = this.leftPos;
        layoutParams.topMargin = this.topPos;
        layoutParams.width = this.widthPx;
        layoutParams.height = this.heightPx;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        coDiFla.host.addView(editText, layoutParams);
        // The tag starts as false, and EditTextWatcher forwards edits only once the tag is true.
        editText.setTag(Boolean.valueOf(false));
        editText.addTextChangedListener(new EditTextWatcher(this, editText));
        editText.setOnFocusChangeListener(new FocusChangeListener(this, editText));
        editText.setOnKeyListener(new KeyListener(this, editText));
        editText.setOnEditorActionListener(new EditorDoneListener(this, editText));
        // Registration comes last, so lookups by id see only a fully built box.
        coDiFla.views.put(this.viewId, editText);
    }
}
