/*
 * Looks up the edit box by id in coDiFla.views and sets its hint; an id with no view is ignored.
 */
package bradeLix.coInnerException.endConstruct;

/** 输入框的提示文字（UI 线程） */
class HintTextTask implements Runnable {
    final int viewId;
    final String value;

    HintTextTask(int viewId, String value) {
        this.viewId = viewId;
        this.value = value;
    }

    @Override
    public void run() {
        CustomEditText v = coDiFla.views.get(viewId);
        if (v != null) {
            v.setHint(value);
        }
    }
}
