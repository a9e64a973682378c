/*
 * When run, finds the edit box registered under viewId in coDiFla.views and sets its return-key
 * type to value; a missing id is skipped.
 */
package bradeLix.coInnerException.endConstruct;

/** 输入框的回车键类型（UI 线程） */
class ReturnTypeTask implements Runnable {
    final int viewId;
    final int value;

    ReturnTypeTask(int viewId, int value) {
        this.viewId = viewId;
        this.value = value;
    }

    @Override
    public void run() {
        CustomEditText v = coDiFla.views.get(viewId);
        if (v != null) {
            v.setReturnType(value);
        }
    }
}
