/*
 * When run, drops the edit box registered under viewId from the coDiFla.views registry and
 * detaches it from coDiFla.host; an unknown id changes nothing.
 */
package bradeLix.coInnerException.endConstruct;

/** 移除输入框（UI 线程） */
class RemoveEditBoxTask implements Runnable {
    final int viewId;

    RemoveEditBoxTask(int viewId) {
        this.viewId = viewId;
    }

    @Override
    public void run() {
        CustomEditText v = coDiFla.views.get(viewId);
        if (v != null) {
            coDiFla.views.remove(viewId);
            coDiFla.host.removeView(v);
        }
    }
}
