package app.json;

import org.json.JSONArray;
import org.json.JSONObject;

import logging.core.internal.output.AppLogger;

/**
 * The type Json formatter.
 */
public class JsonFormatter implements StringFormatter {
    private static final int INDENT_SPACES = 4;

    @Override
    public String convert(String from) {
        if (from == null || from.trim().length() == 0) {
            AppLogger.getInstance().error("JSON empty.");
            return "";
        }
        try {
            if (from.startsWith("{")) {
                JSONObject object = new JSONObject(from);
                return object.toString(INDENT_SPACES);
            } else if (from.startsWith("[")) {
                JSONArray object = new JSONArray(from);
                return object.toString(INDENT_SPACES);
            } else {
                AppLogger.getInstance().error("JSON should start with { or [");
            }
        } catch (Exception e) {
            AppLogger.getInstance().error(e.getMessage());
        }
        return from;
    }
}
