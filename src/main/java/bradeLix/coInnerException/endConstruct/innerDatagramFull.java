/*
 * Builds one input bar pinned to the bottom of a given layout, an ImeEditText filling the width
 * with a button on the right, and keeps the last built bar in a static field. The static show may
 * be called from any thread; it posts a ShowInputBarTask to the UI thread, which calls
 * configureAndShow to set up the editor, reveal the bar and request the keyboard. hide undoes
 * those display steps, and submitText posts a SubmitTextTask to the activity's queue.
 */
package bradeLix.coInnerException.endConstruct;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;

/** 键盘上方的输入条：输入框加确认按钮，文本交给引擎 */
public class innerDatagramFull {
    /**
     * Set by every constructor call, so show targets the most recently built bar; null until one
     * exists.
     */
    static innerDatagramFull shared;
    final backgroundMacr activity;
    ImeEditText editText;
    boolean keepOpen = true; // 确认后不收起
    private final Button button;
    private final RelativeLayout bar;
    private String imeAction;

    public innerDatagramFull(backgroundMacr activity, RelativeLayout layout) {
        shared = this;
        this.activity = activity;
        bar = new RelativeLayout(activity);
        editText = new ImeEditText(activity, this);
        editText.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams editParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bar.addView(editText, editParams);
        button = new Button(activity);
        button.setTextColor(Color.BLACK);
        button.setOnClickListener(new SubmitClickListener(this));
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.addView(button, buttonParams);
        // The bar starts invisible; only configureAndShow makes it visible.
        bar.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(bar, barParams);
    }

    /** 引擎请求显示输入条（转到 UI 线程） */
    public static void show(String text, int maxLength, boolean multiline, boolean keepOpen,
                            String imeAction, String inputType) {
        // Without a constructed bar the request is dropped silently.
        if (shared != null) {
            shared.activity.runOnUiThread(new ShowInputBarTask(text, maxLength, multiline, keepOpen, imeAction, inputType));
        }
    }

    void configureAndShow(String text, int maxLength, boolean multiline, boolean keepOpen,
                          String imeAction, String inputType) {
        // Editor setup runs before the bar becomes visible and before the keyboard is requested
        // for the editor.
        this.keepOpen = keepOpen;
        editText.configureAndShow(text, maxLength, multiline, keepOpen, imeAction, inputType);
        // The label comes from the imeAction field, not from this method's parameter, so it is
        // whatever setImeAction last stored, or null after prepareInput.
        button.setText(this.imeAction);
        bar.setVisibility(View.VISIBLE);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(InputMethodManager.class);
        // SHOW_IMPLICIT asks for the keyboard without forcing it.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    void hide() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(InputMethodManager.class);
        // The keyboard is dismissed through the editor's window token before the bar is hidden,
        // and the activity reapplies its system UI flags last.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        bar.setVisibility(View.INVISIBLE);
        editText.hide();
        activity.applySystemUiFlags();
    }

    /** 单行输入时键盘的动作键收起输入条 */
    void onEditorDone() {
        hide();
    }

    /** 换新的动作键文字之前清掉旧的 */
    void prepareInput() {
        imeAction = null;
    }

    void setImeAction(String action) {
        imeAction = action;
    }

    View getEditorView() {
        return editText;
    }

    /** 确认：把文本交给引擎（GL 线程） */
    void submitText(String text) {
        // Text is handed over through a SubmitTextTask on activity.post, never by calling the
        // native method directly.
        activity.post(new SubmitTextTask(this, text));
    }

    static native void handleComposition(String text);

    static native void optiSuOpaque(String text);
}
