/*
 * A UI-thread task that finds an edit box by id in coDiFla.views and sets its text colour from
 * ARGB parts; ids with no box are ignored.
 */
package bradeLix.coInnerException.endConstruct;

import android.graphics.Color;
import android.widget.TextView;

class TextColorTask implements Runnable {
    final int alpha;
    final int blue;
    final int green;
    final int red;
    final int viewId;

    TextColorTask(int viewId, int alpha, int red, int green, int blue) {
        this.viewId = viewId;
        this.alpha = alpha;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public void run() {
        TextView textView = coDiFla.views.get(this.viewId);
        if (textView != null) {
            // The components are passed in Color.argb order, alpha first.
            textView.setTextColor(Color.argb(this.alpha, this.red, this.green, this.blue));
        }
    }
}
