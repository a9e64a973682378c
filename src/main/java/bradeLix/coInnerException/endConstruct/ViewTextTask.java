/*
 * When run, replaces one registered edit box's text and puts the caret at the end; a missing id is
 * skipped.
 */
package bradeLix.coInnerException.endConstruct;

/** 程序设置输入框文本（不回报改动）（UI 线程） */
class ViewTextTask implements Runnable {
    final int viewId;
    final String value;

    ViewTextTask(int viewId, String value) {
        this.viewId = viewId;
        this.value = value;
    }

    @Override
    public void run() {
        CustomEditText v = coDiFla.views.get(viewId);
        if (v != null) {
            v.setUpdating(true);
            v.setText(value);
            // Selecting at the text length places the caret after the last character.
            v.setSelection(v.getText().length());
        }
    }
}
