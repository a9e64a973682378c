/*
 * Stand-in for a Play services helper (not served here): the outlined call that sets the window's
 * display cutout mode.
 */
package com.google.android.gms.ads.internal.util;

import android.view.WindowManager;

public class ubal4JZ3R_2 {

    public static void If0k3sm(WindowManager.LayoutParams params, int mode) {
        params.layoutInDisplayCutoutMode = mode;
    }
}
