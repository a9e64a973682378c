/*
 * Joins stack trace frames into one string, with each frame's toString on its own line and no
 * separator after the last frame.
 */
package app.stacktrace;

import com.elvishew.xlog.internal.SystemCompat;

/**
 * Converts stack traces into delimited strings.
 */
public class StackTraceFormatter implements StackTraceConverter {

    /**
     * {@inheritDoc} Returns {@code null} when the input is null or empty.
     */
    @Override
    public String convert(StackTraceElement[] elements) {
        StringBuilder builder = new StringBuilder(256);
        // Null or empty input yields null, not an empty string.
        if (elements == null || elements.length == 0) {
            return null;
        } else if (elements.length == 1) {
            return "" + elements[0].toString();
        }
        // Example: frames a, b and c give "a", separator, "b", separator, "c".
        for (int i = 0, total = elements.length; i < total; i++) {
            if (i != total - 1) {
                builder.append("");
                builder.append(elements[i].toString());
                builder.append(SystemCompat.lineSeparator);
            } else {
                builder.append("");
                builder.append(elements[i].toString());
            }
        }
        return builder.toString();
    }
}
