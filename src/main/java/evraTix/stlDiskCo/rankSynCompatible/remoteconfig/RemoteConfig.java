/*
 * Reads typed configuration values through one lookup chain: a key is looked up first in the JSON
 * object held by ConfigCache, then in AppEnvironment metadata (with a Context when one is given),
 * and the caller's default is used when both are empty or the text does not parse. Most
 * no-argument getters pass a key from StringDecoder and a fixed default to getInt, getFloat or
 * getBoolean, which route through the matching WithContext parser and resolveValue. A separate
 * in-memory override map, filled by setOverride, is read only by getOverride, getOverrideOr,
 * getOverrideOrRemote, getOverrideOrDefault and getDelayMillis, so overrides never change what the
 * typed getters return. All state is static and no call order is required; when
 * ConfigCache.getConfig returns null the JSON step simply misses and metadata is used.
 */
package evraTix.stlDiskCo.rankSynCompatible.remoteconfig;

import crypto.StringDecoder;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.AppEnvironment;
import evraTix.stlDiskCo.rankSynCompatible.polInteracts.ConfigCache;

public class RemoteConfig {
    /**
     * Tag passed to every Logger call in the class; it is computed once, when the class is
     * initialised.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{});
    /**
     * Shared across threads, hence a ConcurrentHashMap, which rejects null keys and values, so
     * setOverride(key, null) throws NullPointerException instead of clearing an entry. No method
     * here removes an entry, so an override stays until it is replaced.
     */
    private static ConcurrentHashMap<String, String> overrides = new ConcurrentHashMap<>();

    public static int getIntSetting1() {
        // Default 50 is returned when the key is absent from both sources, empty, or not a whole
        // number; a stored "50.0" fails Integer.parseInt and also yields 50.
        return getInt(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), 50);
    }

    public static String resolveStringOr(String key, String defaultValue) {
        // Passes a null Context, so the metadata step uses the context-free
        // AppEnvironment.getMetaData(key); empty results become defaultValue, so the return is
        // non-empty whenever defaultValue is.
        return resolveValue(key, null, defaultValue);
    }

    public static String getOverride(String key) {
        // The map is read once for this log line and again for the result, so a concurrent
        // setOverride can make the logged and returned values differ.
        Logger.logVerbose(logTag, StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33) + key + StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}) + overrides.get(key));
        // Returns null when no override has been set for the key.
        return overrides.get(key);
    }

    public static boolean getBooleanSetting1() {
        // Boolean settings go through getBooleanWithContext, where only the text "true" in any
        // letter case gives true; a key found in neither source gives the default, false here.
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static void setOverride(String key, String value) {
        // Replaces any earlier value for the key. getInt, getFloat and getBoolean never read this
        // map, so only the getOverride readers and getDelayMillis see the new value.
        overrides.put(key, value);
    }

    public static boolean getBooleanSetting2() {
        return getBoolean(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), false);
    }

    public static boolean getBooleanSetting3() {
        return getBoolean(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), false);
    }

    public static float getFloatSetting1() {
        // A float default of 300 applies when nothing is stored or the stored text is not a
        // number; a stored "120.5" is returned as 120.5.
        return getFloat(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), 300);
    }

    public static boolean getBooleanSetting4() {
        return getBoolean(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), false);
    }

    public static boolean getBooleanSetting5() {
        // Default true here, yet a stored non-empty value such as "1" or "yes" yields false,
        // because Boolean.parseBoolean only recognises "true".
        return getBoolean(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), true);
    }

    public static float getFloatSetting2() {
        // Default 1; a stored "1e2" parses to 100.0 because Float.parseFloat accepts exponent
        // notation.
        return getFloat(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), 1);
    }

    public static float getFloatWithContext(String key, float defaultValue, Context context) {
        String value;
        // A null Context selects the context-free metadata lookup; both branches end in
        // resolveValue with an empty default, so value is never null and "" means not found.
        if (context == null) {
            value = resolveValue(key, null, "");
        } else {
            value = getStringWithContext(key, context);
        }
        try {
            // An empty value means neither JSON nor metadata had anything, so the default is
            // returned without any log line.
            if (!TextUtils.isEmpty(value)) {
                // Float.parseFloat accepts forms such as "3", "1.5", " 2 " (surrounding whitespace
                // is trimmed) and "1e2"; anything else throws NumberFormatException.
                return Float.parseFloat(value);
            }
        } catch (Exception e) {
            // A value like "abc" lands here: the key and the exception message are logged and the
            // default is returned, so a bad entry never reaches the caller as an exception.
            Logger.logError(logTag, StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}) + key + StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33) + e.getMessage());
        }
        return defaultValue;
    }

    public static boolean getBooleanSetting6() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), true);
    }

    public static int getIntSetting2() {
        // The default 0 is also an ordinary stored value, so a caller cannot tell a missing key
        // from a stored "0".
        return getInt(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), 0);
    }

    public static int getIntSetting3() {
        // Default 20; a stored value outside int range, such as "3000000000", throws in
        // Integer.parseInt and also falls back to 20.
        return getInt(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), 20);
    }

    public static boolean getBooleanSetting71() {
        return getBoolean(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), false);
    }

    public static float getFloatSetting3() {
        // Default 3.0f; a stored integer such as "4" parses to 4.0f, since float parsing accepts
        // whole numbers.
        return getFloat(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), 3);
    }

    /**
     * Override first, then the stored value, then the given default.
     */
    public static String getOverrideOr(String key, String defaultValue) {
        // An override wins even when it is the empty string, since only null triggers the metadata
        // lookup.
        String value = overrides.get(key);
        if (value == null) {
            // The context-free metadata lookup; JSON config is skipped entirely on this path.
            value = AppEnvironment.getMetaData(key);
        }
        // Unlike resolveValue, an empty metadata string is returned as is rather than replaced by
        // defaultValue; only null selects the default.
        return value != null ? value : defaultValue;
    }

    public static boolean getBooleanSetting8() {
        return getBoolean(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), false);
    }

    public static float getFloatSetting4() {
        // Default 5.0f; the same fallback value appears in several float getters below, each
        // reading its own key.
        return getFloat(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), 5);
    }

    public static boolean getBooleanSetting9() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), true);
    }

    public static int getIntSetting4() {
        // Default 2; "+2" and "-2" parse normally, while "2.0" throws and returns the default.
        return getInt(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), 2);
    }

    public static boolean getBooleanSetting10() {
        return getBoolean(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), false);
    }

    public static boolean getBooleanSetting11() {
        return getBoolean(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), false);
    }

    public static boolean getBooleanSetting12() {
        return getBoolean(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), false);
    }

    public static float getFloatSetting5() {
        // Default 1.5f, a value exactly representable in float, so callers comparing it with 1.5
        // see equality.
        return getFloat(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), 1.5f);
    }

    public static float getFloatSetting6() {
        return getFloat(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), 5);
    }

    public static boolean getBooleanSetting13() {
        return getBoolean(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), false);
    }

    public static String getStringSetting1() {
        // Both the key and the fallback come from StringDecoder; the result is non-empty as long
        // as that fallback is.
        return resolveStringOr(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}));
    }

    public static int getIntSetting5() {
        return getInt(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), 3);
    }

    public static float getFloatSetting7() {
        return getFloat(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), 5);
    }

    public static boolean getBooleanSetting14() {
        return getBoolean(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), false);
    }

    public static boolean getBooleanSetting15() {
        return getBoolean(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), true);
    }

    public static boolean getBooleanSetting16() {
        return getBoolean(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), false);
    }

    public static int getIntSetting6() {
        // Default 230, used for an absent key, an empty value or non-integer text alike.
        return getInt(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), 230);
    }

    public static boolean getBooleanSetting17() {
        return getBoolean(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), false);
    }

    public static boolean getBooleanSetting18() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static boolean getBooleanSetting19() {
        return getBoolean(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), false);
    }

    public static boolean getBooleanSetting20() {
        return getBoolean(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), false);
    }

    public static boolean getBooleanSetting21() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static boolean skipReloadForPrimaryTypes() {
        // Reads through the same getBoolean path as the numbered flags, with default false.
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static float getFloatSetting28() {
        // Default -1; a stored "-1" looks the same to callers as a missing or unparseable key.
        return getFloat(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), -1);
    }

    public static float getFloatSetting9() {
        return getFloat(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), 140);
    }

    public static float getFloatSetting10() {
        return getFloat(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), 50);
    }

    public static boolean getBooleanSetting23() {
        return getBoolean(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), false);
    }

    public static String getRemoteOrDefault() {
        // The fallback string is produced before the lookup and returned only when the lookup is
        // empty.
        String defaultValue = StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33);
        // getStringValue returns "" on a miss, so the empty check below chooses between the found
        // text and the fallback.
        String value = getStringValue(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33));
        if (!TextUtils.isEmpty(value)) return value;
        return defaultValue;
    }

    public static boolean skipReloadForType1() {
        return getBoolean(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), false);
    }

    public static float getFloatSetting11() {
        return getFloat(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), 100);
    }

    public static int getInt(String key, int defaultValue) {
        // Context-free route to the integer parser; the override map is not consulted.
        return getIntWithContext(key, defaultValue, null);
    }

    public static boolean getBooleanSetting25() {
        return getBoolean(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), false);
    }

    public static boolean getBooleanSetting26() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), true);
    }

    public static int getIntSetting7() {
        return getInt(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), 2);
    }

    public static boolean getBooleanSetting27() {
        return getBoolean(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), false);
    }

    public static float getFloatSetting33() {
        return getFloat(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), 2);
    }

    public static int getIntSetting8() {
        return getInt(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), 1);
    }

    public static float getFloatSetting13() {
        return getFloat(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), 5);
    }

    public static boolean getBooleanSetting28() {
        return getBoolean(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), false);
    }

    public static float getFloatSetting14() {
        // Default 30.0f; a value such as "30s" is not numeric, throws in Float.parseFloat and
        // returns 30.
        return getFloat(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), 30);
    }

    public static int getIntSetting23() {
        return getInt(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), 50);
    }

    public static int getIntSetting10() {
        return getInt(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), 10);
    }

    public static boolean skipReloadForValidTypes() {
        // Default false; a stored "TRUE" still gives true because the comparison ignores case.
        return getBoolean(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), false);
    }

    public static boolean getBooleanSetting30() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static boolean getBooleanSetting31() {
        return getBoolean(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), true);
    }

    public static String getStringWithContext(String key, Context context) {
        // The Context is used only when the JSON step misses, in AppEnvironment.getMetaData(key,
        // context); the empty default lets callers test the result with TextUtils.isEmpty.
        return resolveValue(key, context, "");

    }

    public static float getFloatSetting15() {
        return getFloat(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), 0);
    }

    public static boolean getBooleanFromJsonOrRemote() {
        // The JSON lookup uses an empty default so the empty check below can detect a miss.
        String value = getJsonStringOr(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), "");
        // Metadata is consulted only when the JSON text is empty; Boolean.parseBoolean returns
        // false for null, so a key missing from both sources gives false, and only "true" in any
        // letter case gives true.
        return Boolean.parseBoolean(TextUtils.isEmpty(value) ? AppEnvironment.getMetaData(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33)) : value);
    }

    public static int getIntSetting11() {
        return getInt(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), 10);
    }

    public static boolean getBooleanSetting32() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static float getFloatSetting16() {
        return getFloat(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), 5);
    }

    public static boolean getBooleanSetting33() {
        return getBoolean(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), false);
    }

    /**
     * Looks the key up in the JSON config first and falls back to the stored values.
     */
    public static String resolveValue(String key, Context context, String defaultValue) {
        // getJsonStringOr returns "" for an absent key, a null cache or a thrown exception, so all
        // three fall through to metadata.
        String value = getJsonStringOr(key, "");
        // Logs the key and the JSON value on every lookup, misses included.
        Logger.logWarn(logTag, StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}) + key + StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}) + value);
        // An empty JSON string counts as missing just like an absent key, so JSON cannot force an
        // empty value over a metadata entry.
        if (TextUtils.isEmpty(value)) {
            if (context == null) {
                value = AppEnvironment.getMetaData(key);
            } else {
                // Context-aware metadata lookup, chosen only when the caller supplied a Context.
                value = AppEnvironment.getMetaData(key, context);
            }
            Logger.logWarn(logTag, StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33) + value);
        }
        // A null or empty metadata result becomes defaultValue; for example, JSON "", metadata
        // null and default "x" return "x".
        return !TextUtils.isEmpty(value) ? value : defaultValue;
    }

    public static float getFloatSetting17() {
        return getFloat(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), 1);
    }

    public static boolean isRemoteValueEqual() {
        String value = getJsonStringOr(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), "");
        // getMetaData may return null here, which the comparison below must tolerate.
        value = TextUtils.isEmpty(value) ? AppEnvironment.getMetaData(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33)) : value;
        // The constant is the receiver, so a null value yields false instead of a
        // NullPointerException.
        return StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}).equals(value);
    }

    public static float getFloatSetting18() {
        // Default 1.1f; as a float this is about 1.10000002, which matters if a caller compares it
        // with the double 1.1.
        return getFloat(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), 1.1f);
    }

    public static float getFloatSetting19() {
        return getFloat(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), 1.3f);
    }

    public static float getFloatSetting20() {
        // Default 0.5f, exact in binary, used when the key is missing or not numeric.
        return getFloat(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), 0.5f);
    }

    public static boolean getBooleanSetting34() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    /**
     * Delay held in seconds, returned in milliseconds; 2 seconds if the value is not a number.
     */
    public static long getDelayMillis() {
        long seconds;
        try {
            // Reads only the override map, not JSON or metadata; with no override for the key, the
            // StringDecoder default string is parsed instead. Text such as "1.5" or "" throws
            // NumberFormatException and takes the catch branch.
            seconds = Integer.parseInt(getOverrideOrDefault(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33)));
        } catch (NumberFormatException e) {
            Logger.logError(logTag, StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}));
            // Two seconds becomes 2000 ms after the multiplication below.
            seconds = 2;
        }
        // seconds is a long, so the product cannot overflow int: Integer.MAX_VALUE seconds gives
        // 2147483647000 ms.
        long millis = seconds * 1000L;
        Logger.logVerbose(logTag, StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}) + millis);
        return millis;
    }

    public static int getIntSetting12() {
        return getInt(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), 0);
    }

    public static long getIntervalMillis() {
        // The 1000L operand makes the product long; the default 1 second gives 1000 ms, and a
        // stored "15" gives 15000.
        long result = getInt(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), 1) * 1000L;
        Logger.logVerbose(logTag, StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}) + result);
        return result;
    }

    public static int getIntSetting13() {
        return getInt(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), 1);
    }

    public static boolean isRemoteValueDifferent() {
        String value = getJsonStringOr(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), "");
        // Same fallback as isRemoteValueEqual: JSON first, then metadata when the JSON text is
        // empty.
        value = TextUtils.isEmpty(value) ? AppEnvironment.getMetaData(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{})) : value;
        // The negation means a null or absent value counts as different, so this returns true when
        // neither source has the key.
        return !StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}).equals(value);
    }

    public static boolean getBooleanSettingWithContext(Context context) {
        // Passes the Context through, so a JSON miss is answered by the context-aware metadata
        // lookup; default false.
        return getBooleanWithContext(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false, context);
    }

    public static boolean getBooleanSetting35() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static int getIntSetting14() {
        // Default 70, returned for absent, empty or non-integer values.
        return getInt(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), 70);
    }

    public static boolean getBooleanSetting36() {
        return getBoolean(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), true);
    }

    public static boolean getBooleanSetting37() {
        return getBoolean(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), false);
    }

    public static int getIntSetting15() {
        // Default 240; "240.0" is not accepted by Integer.parseInt and also produces 240.
        return getInt(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), 240);
    }

    public static float getFloat(String key, float defaultValue) {
        // Context-free route to the float parser; override entries do not affect the result.
        return getFloatWithContext(key, defaultValue, null);
    }

    public static int getIntWithContext(String key, int defaultValue, Context context) {
        String value;
        // As in the float parser, both branches end in resolveValue with an empty default, so
        // value is never null.
        if (context == null) {
            value = resolveValue(key, null, "");
        } else {
            value = getStringWithContext(key, context);
        }
        try {
            if (!TextUtils.isEmpty(value)) {
                // Integer.parseInt rejects "3.0", " 3" (no trimming) and values beyond int range
                // such as "3000000000"; each throws NumberFormatException, caught below.
                return Integer.parseInt(value);
            }
        } catch (Exception e) {
            // The message is logged twice, once bare and once together with the key.
            Logger.logError(logTag, e.getMessage());
            Logger.logError(logTag, StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}) + key + StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33) + e.getMessage());
        }
        // Reached for an empty value or after a parse failure; either way the caller gets its
        // default.
        return defaultValue;
    }

    public static boolean getBooleanSetting38() {
        return getBoolean(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), false);
    }

    public static boolean getBooleanSetting39() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static boolean getBooleanSetting40() {
        return getBoolean(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), false);
    }

    public static float getFloatSetting21() {
        return getFloat(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), 1);
    }

    public static boolean skipReloadForType11() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static float getFloatSetting22() {
        return getFloat(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), 3);
    }

    public static float getFloatSetting23() {
        // Default 0.9f, applied when the key is missing or holds non-numeric text.
        return getFloat(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), 0.9f);
    }

    public static boolean getBooleanSetting42() {
        return getBoolean(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), false);
    }

    public static double getDoubleSetting1() {
        // The float result is widened to double: the default 2.5f is exact and gives 2.5, but a
        // stored "0.1" gives 0.10000000149011612, not 0.1.
        return getFloat(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), 2.5f);
    }

    public static float getFloatSetting24() {
        // A negative default of -0.5f; callers cannot tell it apart from the same value stored
        // explicitly.
        return getFloat(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), -0.5f);
    }

    public static boolean getBooleanSetting43() {
        return getBoolean(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), false);
    }

    public static float getFloatSetting25() {
        return getFloat(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), 1);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        // Context-free route to the boolean parser, with the same "true"-only rule for non-empty
        // text.
        return getBooleanWithContext(key, defaultValue, null);
    }

    public static double getDoubleSetting2() {
        // Same float-to-double widening as getDoubleSetting1, with the same 2.5 default.
        return getFloat(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), 2.5f);
    }

    public static int getIntSetting16() {
        return getInt(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), 30);
    }

    public static boolean getBooleanSetting44() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static boolean getBooleanSetting45() {
        return getBoolean(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), false);
    }

    public static boolean getBooleanSetting46() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static boolean getBooleanSetting47() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static boolean getBooleanWithContext(String key, boolean defaultValue, Context context) {
        String value;
        // A null Context selects the context-free metadata lookup; the result is "" rather than
        // null on a miss.
        if (context == null) {
            value = resolveValue(key, null, "");
        } else {
            value = getStringWithContext(key, context);
        }
        try {
            if (!TextUtils.isEmpty(value)) {
                // Boolean.parseBoolean never rejects input: "true" in any case gives true, and any
                // other non-empty text gives false, even when defaultValue is true.
                return Boolean.parseBoolean(value);
            }
        } catch (Exception e) {
            Logger.logError(logTag, e.getMessage());
            Logger.logError(logTag, StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}) + key + StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33) + e.getMessage());
        }
        // The default applies to an empty value; unrecognised non-empty text has already returned
        // false above.
        return defaultValue;
    }

    public static boolean getBooleanSetting48() {
        return getBoolean(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), false);
    }

    public static boolean getBooleanSetting59() {
        return getBoolean(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), false);
    }

    public static boolean getBooleanSetting50() {
        // Default true, so an unset key enables this flag, while a stored "false" or any other
        // text disables it.
        return getBoolean(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), true);
    }

    public static boolean getBooleanSetting51() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static boolean getBooleanSetting52() {
        return getBoolean(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), false);
    }

    public static boolean getBooleanSetting53() {
        return getBoolean(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), false);
    }

    public static boolean isOverrideEnabled() {
        // Reads through getBoolean with default true; the override map plays no part in this
        // result.
        return getBoolean(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), true);
    }

    /**
     * Reads the value from the JSON config; if it is not positive, the stored value is used instead.
     */
    public static int getIntFromConfig() {
        // 0 remains the result when every parse fails and nothing else assigns it.
        int result = 0;
        try {
            try {
                // The JSON value is parsed, with a StringDecoder string as the fallback when the
                // key is absent; non-numeric text is logged and leaves result at 0.
                result = Integer.parseInt(getJsonStringOr(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{})));
            } catch (NumberFormatException e) {
                Logger.logError(logTag, StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33));
            }
            // Zero and negative JSON values also fall through to metadata; for example, JSON "-3"
            // with metadata "7" gives 7.
            if (result <= 0) {
                String remote = AppEnvironment.getMetaData(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(remote)) {
                    // If this throws, the outer catch keeps the earlier result: JSON "-3" with
                    // metadata "x" returns -3, and empty metadata likewise leaves -3.
                    result = Integer.parseInt(remote);
                }
            }
        } catch (NumberFormatException e) {
            // Only the metadata parse can reach this handler, since the inner try catches the JSON
            // parse failure.
            Logger.logError(logTag, StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33));
        }
        return result;
    }

    public static int getIntSetting17() {
        return getInt(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), 3);
    }

    public static boolean getBooleanSetting55() {
        return getBoolean(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), true);
    }

    public static float getFloatSetting26() {
        return getFloat(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), 300);
    }

    public static boolean getBooleanSetting56() {
        return getBoolean(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), false);
    }

    public static String getStringValue(String key) {
        // Same lookup as getStringWithContext without a Context; returns "" on a miss.
        return resolveValue(key, null, "");

    }

    public static int getIntSetting18() {
        return getInt(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), 1);
    }

    public static boolean getBooleanSetting57() {
        return getBoolean(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), false);
    }

    public static boolean getBooleanSetting58() {
        return getBoolean(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), false);
    }

    public static float getFloatSetting27() {
        // Default 0.05f, stored as roughly 0.0500000007 in float.
        return getFloat(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), 0.05f);
    }

    public static int getIntSetting19() {
        return getInt(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), 1);
    }

    public static boolean getBooleanSetting64() {
        return getBoolean(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), false);
    }

    public static String getOverrideOrRemote(String key) {
        // Overrides are checked first; a key with no override falls to metadata.
        String value = overrides.get(key);
        // Returns null when neither the override map nor metadata has the key, and returns an
        // empty metadata string as is.
        return value == null ? AppEnvironment.getMetaData(key) : value;
    }

    public static boolean getBooleanSetting60() {
        return getBoolean(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), true);
    }

    public static float getFloatSetting34() {
        return getFloat(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), 30);
    }

    public static String getOverrideOrDefault(String key, String defaultValue) {
        // Logs the key, its override and the default before choosing.
        Logger.logVerbose(logTag, StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33) + key + StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}) + overrides.get(key) + StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}) + defaultValue);
        // The map is read twice, once for the null check and once for the result; an empty-string
        // override is returned as is, since only null selects the default.
        return overrides.get(key) != null ? overrides.get(key) : defaultValue;
    }

    public static float getFloatSetting29() {
        return getFloat(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), 0.4f);
    }

    public static boolean getBooleanSetting61() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static boolean getBooleanSetting62() {
        return getBoolean(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), false);
    }

    public static boolean getBooleanSetting63() {
        return getBoolean(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), false);
    }

    public static boolean getBooleanSetting70() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static String getOverrideKey() {
        // Key and fallback both come from StringDecoder; despite the method name, the lookup goes
        // through resolveValue, so the override map is not read.
        return resolveStringOr(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}),
                StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}));
    }

    public static float getFloatSetting30() {
        return getFloat(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), 1.1f);
    }

    /**
     * Value of the key in the cached JSON config, or the default if it is missing or unreadable.
     */
    public static String getJsonStringOr(String key, String defaultValue) {
        try {
            // A null config is treated as a miss and ends in the warning below.
            JSONObject jsonObject = ConfigCache.getConfig();
            // has(key) is checked first because getString throws for an absent key; a present key
            // with an empty value returns "", which resolveValue then treats as missing.
            if (jsonObject != null && jsonObject.has(key)) {
                return ConfigCache.getConfig().getString(key);
            }
            // Logs the key on every miss, including when the whole config is null.
            Logger.logWarn(logTag, StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33) + key);
        } catch (Exception e) {
            // Any exception from getConfig or getString is logged twice and the default is
            // returned.
            Logger.logError(logTag, e.getMessage());
            Logger.logError(logTag, StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}) + e.getMessage());
        }
        return defaultValue;
    }

    public static float getFloatSetting31() {
        return getFloat(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), 0.1f);
    }

    public static int getIntSetting20() {
        // Default 50, matching getIntSetting1 and getIntSetting23, although each reads its own
        // key.
        return getInt(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), 50);
    }

    public static boolean getBooleanSetting65() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static float getFloatSetting32() {
        return getFloat(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), 1);
    }

    public static boolean getBooleanSetting66() {
        return getBoolean(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), false);
    }

    public static boolean getBooleanSetting67() {
        return getBoolean(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), false);
    }

    public static boolean getBooleanSetting68() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static boolean getBooleanSetting69() {
        return getBoolean(StringDecoder.decodeKeyed((byte) -0x33, new byte[]{}, new byte[]{}), false);
    }

    public static int getIntSetting21() {
        // Default 2, returned for absent, empty or non-integer values.
        return getInt(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), 2);
    }

    public static int getIntSetting22() {
        return getInt(StringDecoder.decodeArrays(new byte[]{}, new byte[]{}, (byte) -0x33), 3);
    }

    public static boolean isExitPromptDisabled() {
        // Default false, so only a stored "true" in any letter case turns this on.
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static boolean isStackExitEnabled() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static boolean isBestPlacementEnabled() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static boolean isClickCooldownEnabled() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static boolean isSessionFallbackEnabled() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static boolean isType6Enabled() {
        // Same pattern: any non-empty value other than "true" gives false, and so does an absent
        // key.
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static boolean isForceAll() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static boolean isForceType0Group() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static boolean isForceType1() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static boolean isForceType2() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static boolean isForceType3() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static boolean shouldResetDisplayCount() {
        // Default false; with no JSON config and no metadata entry this always reports false.
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static boolean isResetOnDestroyEnabled() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static boolean isThrottleEnabled() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static boolean isTimerPersistent() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static boolean isTimerResetDisabled() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static boolean shouldResetDisplayQueue() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static boolean isListenerEnabled() {
        // Reads its own key through getBoolean with default false, independent of isListenerForced
        // below.
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static boolean isListenerForced() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static boolean isResetOnBackground() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static boolean isEventTrackingEnabled() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static boolean isCallbackSenderEnabled() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static boolean useAltLoadPath() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static boolean isRefreshThrottleEnabled() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static boolean getBooleanSettingExtra() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static boolean getPlacementSetting() {
        return getBoolean(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), false);
    }

    public static int getLoadMode() {
        // Default 0, indistinguishable from a stored "0".
        return getInt(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), 0);
    }

    public static int getLevel() {
        return getInt(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), 0);
    }

    public static int getRetryThreshold() {
        // Default 3, used when the stored value is missing or not a whole number.
        return getInt(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), 3);
    }

    public static int getFallbackMode() {
        return getInt(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), 0);
    }

    public static int getType2Mode() {
        return getInt(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), 0);
    }

    public static int getSessionPercent() {
        // Default 0; the parser applies no range check, so a stored "150" or "-5" is returned
        // unchanged.
        return getInt(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), 0);
    }

    public static int getClickCooldownMillis() {
        // Default 0; the value is returned exactly as parsed, with no conversion between units.
        return getInt(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), 0);
    }

    public static float getRefreshInterval() {
        // Default 30.0f; unlike getIntervalMillis, no conversion to milliseconds happens here.
        return getFloat(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), 30);
    }

    public static float getThrottledRefreshInterval() {
        // Default 60.0f, read from its own key independently of getRefreshInterval.
        return getFloat(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), 60);
    }

    public static float getMinRefreshDelay() {
        // Default 0.0f; no ordering against getMaxRefreshDelay is enforced, so stored values can
        // make the minimum exceed the maximum.
        return getFloat(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), 0);
    }

    public static float getMaxRefreshDelay() {
        // Default 0.0f, so with neither key set both bounds are 0.
        return getFloat(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), 0);
    }

    public static float getPulseScale() {
        // Default 1.1f, about 1.10000002 as a float.
        return getFloat(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), 1.1f);
    }

    public static float getRemoveDelaySeconds() {
        // Default 0.0f; the float is returned as stored, with no conversion to milliseconds.
        return getFloat(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), 0);
    }

    public static float getThrottleSeconds() {
        // Default 0.0f; negative stored values are returned unchanged, since the parser has no
        // lower bound.
        return getFloat(StringDecoder.decode(new byte[]{}, (byte) -0x33, new byte[]{}), 0);
    }
}
