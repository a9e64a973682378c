/*
 * Exposes one constant label, decoded once when the class initializes.
 */
package sdk.ads.placement;

import crypto.StringDecoder;

public class SettingsKeys {
    public static final String defaultLabel = StringDecoder.decodeString(new byte[]{}, (byte) 126, new byte[]{});
}
