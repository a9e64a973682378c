/*
 * Stand-in for androidx.core's ViewCompat (not served here): only the member that the code reads.
 */
package androidx.core.view;

import android.view.View;

public class ViewCompat {

    public static final int LAYOUT_DIRECTION_RTL = View.LAYOUT_DIRECTION_RTL;
}
