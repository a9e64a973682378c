/*
 * Holds one JSON object in a static field: setConfig replaces it, and getConfig returns it, or
 * null before any set.
 */
package evraTix.stlDiskCo.rankSynCompatible.polInteracts;

import org.json.JSONObject;

/**
 * 最近一次取得的远程配置（JSON），供 remoteconfig.RemoteConfig 读取。
 */
public class ConfigCache {
    private static JSONObject config;

    public static JSONObject getConfig() {
        return config;
    }

    public static void setConfig(JSONObject json) {
        config = json;
    }
}
