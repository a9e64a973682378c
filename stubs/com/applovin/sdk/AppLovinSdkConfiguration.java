// Stand-in for the AppLovin MAX SDK's configuration: the type only.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
