/*
 * When run, shows or hides one registered edit box; false uses GONE, so the hidden box also gives
 * up its layout space.
 */
package bradeLix.coInnerException.endConstruct;

import android.view.View;

/** 输入框的显示与隐藏（UI 线程） */
class VisibilityTask implements Runnable {
    final int viewId;
    final boolean value;

    VisibilityTask(int viewId, boolean value) {
        this.viewId = viewId;
        this.value = value;
    }

    @Override
    public void run() {
        CustomEditText v = coDiFla.views.get(viewId);
        if (v != null) {
            v.setVisibility(value ? View.VISIBLE : View.GONE);
        }
    }
}
