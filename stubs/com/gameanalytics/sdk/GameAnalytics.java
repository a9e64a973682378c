/*
 * Stand-in for the GameAnalytics SDK (not served here): only the members that the code calls.
 * It sends nothing; it keeps the build, keys and design events it is given.
 */
package com.gameanalytics.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class GameAnalytics {
    public static String build;
    public static String gameKey;
    public static final List<String> designEvents = new ArrayList<>();

    public static void configureBuild(String buildId) {
        build = buildId;
    }

    public static void initialize(Activity activity, String key, String secret) {
        gameKey = key;
    }

    public static void addDesignEvent(String eventId) {
        designEvents.add(eventId);
    }

    public static void addDesignEvent(String eventId, double value) {
        designEvents.add(eventId + "=" + value);
    }
}
