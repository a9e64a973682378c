/*
 * Converts dp to pixels by display density and adds 0.5 before truncating to round: 10 dp at
 * density 2.75 is 27.5, giving 28. The screen sizes come from the same metrics.
 */
package evraTix.immBlockPl.crypto;

import android.app.Activity;
import android.content.Context;

public class DensityUtils {

	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenWidth(Activity activity) {
		return activity.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Activity activity) {
		return activity.getResources().getDisplayMetrics().heightPixels;
	}
}
