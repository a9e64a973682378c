/*
 * When run, finds the edit box registered under viewId and sets its horizontal text alignment to
 * value; an unknown id is ignored.
 */
package bradeLix.coInnerException.endConstruct;

/** 输入框的水平对齐（UI 线程） */
class TextAlignmentTask implements Runnable {
    final int viewId;
    final int value;

    TextAlignmentTask(int viewId, int value) {
        this.viewId = viewId;
        this.value = value;
    }

    @Override
    public void run() {
        CustomEditText v = coDiFla.views.get(viewId);
        if (v != null) {
            v.setTextHorizontalAlignment(value);
        }
    }
}
