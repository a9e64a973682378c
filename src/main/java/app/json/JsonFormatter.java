/*
 * Pretty-prints JSON text with four-space indentation, parsing it as an object or an array by its
 * first character and logging problems through Platform.
 */
package app.json;

import org.json.JSONArray;
import org.json.JSONObject;

import com.elvishew.xlog.internal.Platform;

/**
 * The type Json formatter.
 */
public class JsonFormatter implements StringFormatter {
    private static final int INDENT_SPACES = 4;

    @Override
    public String convert(String from) {
        // Null or whitespace-only input logs an error and returns an empty string.
        if (from == null || from.trim().length() == 0) {
            Platform.get().error("JSON empty.");
            return "";
        }
        try {
            // Only the very first character is tested, so input with leading whitespace takes the
            // error branch.
            if (from.startsWith("{")) {
                JSONObject object = new JSONObject(from);
                return object.toString(INDENT_SPACES);
            } else if (from.startsWith("[")) {
                JSONArray array = new JSONArray(from);
                return array.toString(INDENT_SPACES);
            } else {
                Platform.get().error("JSON should start with { or [");
            }
        } catch (Exception e) {
            Platform.get().error(e.getMessage());
        }
        // Reached after a bad first character or a parse failure, so the input comes back
        // unchanged.
        return from;
    }
}
