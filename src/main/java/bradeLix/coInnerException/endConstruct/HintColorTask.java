package bradeLix.coInnerException.endConstruct;

import android.graphics.Color;
import android.widget.TextView;

class HintColorTask implements Runnable {
    final int alpha;
    final int blue;
    final int green;
    final int red;
    final int viewId;

    HintColorTask(int i, int i2, int i3, int i4, int i5) {
        this.viewId = i;
        this.alpha = i2;
        this.red = i3;
        this.green = i4;
        this.blue = i5;
    }

    public void run() {
        TextView textView = (CustomEditText) coDiFla.views.get(this.viewId);
        if (textView != null) {
            textView.setHintTextColor(Color.argb(this.alpha, this.red, this.green, this.blue));
        }
    }
}
