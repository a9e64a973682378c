/*
 * FrameLayout that keeps scheduling follow-up tasks after each layout pass for as long as the
 * keyboard flag is set.
 */
package bradeLix.coInnerException.endConstruct;

import android.content.Context;
import android.widget.FrameLayout;

/** 根容器：软键盘弹出期间定时补一次布局（有些机型平移窗口后不重新布局） */
public class FrameContainer extends FrameLayout {
    private boolean keyboardVisible;

    public FrameContainer(Context context) {
        super(context);
    }

    public void setKeyboardVisible(boolean visible) {
        keyboardVisible = visible;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (keyboardVisible) {
            // 1000 / 24 uses integer division, so the delay is 41 ms. Each layout pass while
            // keyboardVisible is true posts another task.
            postDelayed(new LayoutInvalidateTask(this), 1000 / 24);
        }
    }
}
