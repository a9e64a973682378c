/*
 * Global-layout listener that detects the soft keyboard by comparing the root view height with the
 * visible window frame. It acts only when owner.keyboardShown changes, so repeated layouts in the
 * same state do nothing.
 */
package bradeLix.coInnerException.endConstruct;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

/** 按可见区域判断软键盘：弹出时输入条贴在键盘上方，收起时隐藏输入条 */
class LayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    final ImeEditText owner;

    LayoutWatcher(ImeEditText owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        owner.getWindowVisibleDisplayFrame(r);
        int heightDiff = owner.getRootView().getHeight() - (r.bottom - r.top);
        // 超过屏幕四分之一，多半是软键盘
        if (heightDiff > owner.screenHeight / 4) {
            // For example, a screenHeight of 2000 gives a threshold of 500. A 2000-tall root with
            // a 1200-tall visible frame gives a difference of 800, so the keyboard counts as
            // shown.
            if (!owner.keyboardShown) {
                owner.keyboardShown = true;
                // r.bottom marks where the visible area ends, and it is passed as the offset that
                // places the input bar.
                owner.setTopOffset(r.bottom);
            }
        } else if (owner.keyboardShown) {
            owner.keyboardShown = false;
            owner.host.hide();
        }
    }
}
