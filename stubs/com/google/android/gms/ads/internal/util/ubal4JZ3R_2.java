// Stand-in for the outlined Play services helper that sets a window's display cutout mode.
package com.google.android.gms.ads.internal.util;

import android.view.WindowManager;

public final class ubal4JZ3R_2 {
    private ubal4JZ3R_2() {
    }

    public static void If0k3sm(WindowManager.LayoutParams layoutParams, int mode) {
        layoutParams.layoutInDisplayCutoutMode = mode;
    }
}
