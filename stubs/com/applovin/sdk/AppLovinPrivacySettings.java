// Stand-in for the AppLovin MAX privacy settings: takes the consent flag.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    public static void setHasUserConsent(boolean consent, Context context) {
    }
}
