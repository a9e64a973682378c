/*
 * When run, replaces the layout params of one registered edit box so it sits at a pixel offset
 * with a fixed size; missing ids are skipped.
 */
package bradeLix.coInnerException.endConstruct;

import android.view.Gravity;
import android.widget.FrameLayout;

/** 输入框的位置与大小（UI 线程） */
class ViewBoundsTask implements Runnable {
    final int viewId;
    final int left;
    final int top;
    final int width;
    final int height;

    ViewBoundsTask(int viewId, int left, int top, int width, int height) {
        this.viewId = viewId;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        CustomEditText v = coDiFla.views.get(viewId);
        if (v != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.leftMargin = left;
            params.topMargin = top;
            // Top-left gravity makes the margins count from the parent's top-left corner: left
            // 100, top 50, width 300, height 40 span x 100..400 and y 50..90.
            params.gravity = Gravity.LEFT | Gravity.TOP;
            v.setLayoutParams(params);
        }
    }
}
