/*
 * Stand-in for androidx.core's TextUtilsCompat (not served here): only the member that the code calls.
 */
package androidx.core.text;

import android.text.TextUtils;

import java.util.Locale;

public class TextUtilsCompat {

    public static int getLayoutDirectionFromLocale(Locale locale) {
        return TextUtils.getLayoutDirectionFromLocale(locale);
    }
}
