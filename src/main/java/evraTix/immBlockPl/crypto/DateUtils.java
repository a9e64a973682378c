package evraTix.immBlockPl.crypto;

import java.util.Locale;

public class DateUtils {

	/** Seconds from start to now, one decimal. */
	public static String formatElapsed(long startMillis, long nowMillis) {
		return String.format(Locale.US, "%.1f", (nowMillis - startMillis) / 1000.0);
	}
}
