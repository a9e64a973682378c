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

    EditTextCreator(float f, int i, int i2, int i3, int i4, int i5) {
        this.paddingDp = f;
        this.leftPos = i;
        this.topPos = i2;
        this.widthPx = i3;
        this.heightPx = i4;
        this.viewId = i5;
    }

    public void run() {
        CustomEditText editText = new CustomEditText(coDiFla.activity);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.batchBlo(5);
        editText.seFacPol(6);
        editText.preSyntaxSett(0);
        editText.setHintTextColor(Color.GRAY);
        editText.setVisibility(View.GONE);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.WHITE);
        editText.setSingleLine();
        editText.setTextScale(this.paddingDp);
        editText.setPadding(coDiFla.dpToPx(this.paddingDp), 0, 0, 0);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.leftMargin = this.leftPos;
        layoutParams.topMargin = this.topPos;
        layoutParams.width = this.widthPx;
        layoutParams.height = this.heightPx;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        coDiFla.host.addView(editText, layoutParams);
        editText.setTag(Boolean.valueOf(false));
        editText.addTextChangedListener(new EditTextWatcher(this, editText));
        editText.setOnFocusChangeListener(new FocusChangeListener(this, editText));
        editText.setOnKeyListener(new KeyListener(this, editText));
        editText.setOnEditorActionListener(new EditorDoneListener(this, editText));
        coDiFla.views.put(this.viewId, editText);
    }
}
