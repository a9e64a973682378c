/*
 * Applies a given brightness to the window of the activity held in backgroundMacr.instance;
 * nothing happens while that instance is null.
 */
package bradeLix.coInnerException.endConstruct;

import android.view.Window;
import android.view.WindowManager;

/** 设置窗口亮度（UI 线程） */
class BrightnessRunnable implements Runnable {
    final float brightness;

    BrightnessRunnable(float brightness) {
        this.brightness = brightness;
    }

    @Override
    public void run() {
        backgroundMacr act = backgroundMacr.instance;
        if (act != null) {
            Window window = act.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.screenBrightness = brightness;
            // Changing the field alone does not update the window; setAttributes applies it.
            window.setAttributes(params);
        }
    }
}
