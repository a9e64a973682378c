/*
 * Stand-in for the Tenjin SDK's attribution callback (not served here).
 */
package com.tenjin.android;

import java.util.Map;

public interface AttributionInfoCallback {
    void onSuccess(Map<String, String> data);
}
