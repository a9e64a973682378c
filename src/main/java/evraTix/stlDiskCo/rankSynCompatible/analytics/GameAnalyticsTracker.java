/*
 * Forwards app analytics callbacks to the GameAnalytics SDK as design events. One private instance
 * is built when the class loads and registers itself with AnalyticsDispatcher, which then calls
 * the overridden handlers. onActivityPaused reads the game and secret keys from app metadata, sets
 * the initialized flag, configures a build id and initializes the SDK. Until that flag is set,
 * isEventAllowed rejects every event, so the handlers send nothing. Pair events are truncated and
 * sanitized before the key and value are joined into one event string.
 */
package evraTix.stlDiskCo.rankSynCompatible.analytics;

import crypto.StringDecoder;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.gameanalytics.sdk.GameAnalytics;

import app.core.tracking.TrackingSettings;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.AppEnvironment;
import evraTix.stlDiskCo.rankSynCompatible.nestedEvComposition.AnalyticsReporter;

public class GameAnalyticsTracker extends AnalyticsListener {

    /**
     * Log tag shared by every log call in this class.
     */
    private static final String TAG =
            StringDecoder.decodeWithKeyLast(new byte[]{}, new byte[]{}, (byte) -52);

    public static final String VALUE_1 = StringDecoder.decodeWithKeyFirst((byte) -52, new byte[]{}, new byte[]{});
    public static final String VALUE_2 = StringDecoder.decodeWithKeyMiddle(new byte[]{}, (byte) -52, new byte[]{});
    public static final String VALUE_3 = StringDecoder.decodeWithKeyMiddle(new byte[]{}, (byte) -52, new byte[]{});
    public static final String VALUE_4 = StringDecoder.decodeWithKeyMiddle(new byte[]{}, (byte) -52, new byte[]{});

    public static final String VALUE_5 = StringDecoder.decodeWithKeyLast(new byte[]{}, new byte[]{}, (byte) -52);
    public static final String VALUE_6 = StringDecoder.decodeWithKeyLast(new byte[]{}, new byte[]{}, (byte) -52);
    public static final String VALUE_7 = StringDecoder.decodeWithKeyFirst((byte) -52, new byte[]{}, new byte[]{});
    public static final String VALUE_8 = StringDecoder.decodeWithKeyMiddle(new byte[]{}, (byte) -52, new byte[]{});
    public static final String VALUE_9 = StringDecoder.decodeWithKeyFirst((byte) -52, new byte[]{}, new byte[]{});


    /**
     * Eagerly built singleton: because its constructor registers with the dispatcher, registration
     * happens as soon as the class is initialized.
     */
    private final static GameAnalyticsTracker INSTANCE = new GameAnalyticsTracker();

    /**
     * Gates isEventAllowed; it is set true once both keys are non-empty and is never set back to
     * false in this class.
     */
    private boolean initialized = false;

    private GameAnalyticsTracker() {
        final String gid = StringDecoder.decodeWithKeyFirst((byte) -52, new byte[]{}, new byte[]{});
        AnalyticsDispatcher.register(gid, this);
    }

    /**
     * 許可されていない文字を'_'に置換し、送信可能な形式にする
     * @param targetString 置換を行う文字列
     */
    public static String sanitizeName(String targetString) {
        // Null or empty input logs a warning and returns "" rather than null, which onPairEvent
        // then treats as having no value.
        if (TextUtils.isEmpty(targetString)) {
            Logger.logWarning(TAG, StringDecoder.decodeWithKeyLast(new byte[]{}, new byte[]{}, (byte) -52));
            return "";
        }

        // Allowlist of characters; each character of the input is checked against it as a
        // one-character string.
        final String validCharacters = StringDecoder.decodeWithKeyFirst((byte) -52, new byte[]{}, new byte[]{});
        String convertString = targetString;

        for (int index = 0; index < targetString.length(); index++) {
            String strCharacter = String.valueOf(targetString.charAt(index));

            if (!validCharacters.contains(strCharacter)) {
                Logger.logDebug(TAG, StringDecoder.decodeWithKeyMiddle(new byte[]{}, (byte) -52, new byte[]{}) + strCharacter);
                // replace swaps every occurrence of that character, and the loop reads the
                // unchanged targetString, so a repeated bad character is replaced again with no
                // further effect; for example, if space is not allowed, "a b c" becomes "a_b_c".
                convertString = convertString.replace(targetString.charAt(index), '_');
            }
        }

        Logger.logDebug(TAG, StringDecoder.decodeWithKeyMiddle(new byte[]{}, (byte) -52, new byte[]{}) + convertString);

        return convertString;
    }

    /**
     * @return GameAnalyticsTrackerのインスタンス
     */
    public static GameAnalyticsTracker getInstance() {
        return INSTANCE;
    }

    @Override
    public void onActivityPaused(final Activity activity) {

        Logger.logDebug(TAG, StringDecoder.decodeWithKeyLast(new byte[]{}, new byte[]{}, (byte) -52));

        String gameKey = null;//ゲームキー
        String secretKey = null;//シークレットキー

        try {
            // Both keys come from AppEnvironment metadata; the SDK is set up only if neither is
            // null or empty.
            gameKey = AppEnvironment.getMetaData(StringDecoder.decodeWithKeyFirst((byte) -52, new byte[]{}, new byte[]{}));
            secretKey = AppEnvironment.getMetaData(StringDecoder.decodeWithKeyLast(new byte[]{}, new byte[]{}, (byte) -52));

            if (!(TextUtils.isEmpty(gameKey) || TextUtils.isEmpty(secretKey))) {
                initialized = true;

                String rawBuildId = AppEnvironment.getMetaData(StringDecoder.decodeWithKeyLast(new byte[]{}, new byte[]{}, (byte) -52));
                // The subversion is appended only when it is positive; zero or negative leaves
                // rawBuildId as read.
                int extraVersionCode = TrackingSettings.getAppSubversion();

                // 追加のバージョン番号があればビルドIDに付加
                if (extraVersionCode > 0) {
                    rawBuildId += StringDecoder.decodeWithKeyMiddle(new byte[]{}, (byte) -52, new byte[]{}) + extraVersionCode;
                }

                final PackageManager packageManager = activity.getPackageManager();
                final PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
                final String versionName = packageInfo.versionName;
                // The final build id is the package versionName, then a separator, then rawBuildId
                // with any suffix.
                final String buildId = versionName + StringDecoder.decodeWithKeyMiddle(new byte[]{}, (byte) -52, new byte[]{}) + rawBuildId;

                // The build is configured before initialize, so the SDK session starts with this
                // build id.
                GameAnalytics.configureBuild(buildId);

                GameAnalytics.initialize(activity, gameKey, secretKey);

                Logger.logError(TAG, StringDecoder.decodeWithKeyMiddle(new byte[]{}, (byte) -52, new byte[]{}) + gameKey);

            }
        } catch (Exception exception) {
            // Any failure, such as getPackageInfo not finding the package, is logged by message
            // only and is not rethrown.
            Logger.logError(TAG, exception.getMessage());
        }
    }

    @Override
    public void onTextChanged(final String strKey, final String strValue) {
        Logger.logDebug(TAG, StringDecoder.decodeWithKeyMiddle(new byte[]{}, (byte) -52, new byte[]{}));
        // Only the key is sent; strValue is ignored by this handler.
        if (isEventAllowed(strKey)) {
            GameAnalytics.addDesignEvent(strKey);
        }
    }

    @Override
    public void onTextUpdate(final String strKey, final String strValue) {
        Logger.logDebug(TAG, StringDecoder.decodeWithKeyLast(new byte[]{}, new byte[]{}, (byte) -52));
        if (isEventAllowed(strKey)) {
            GameAnalytics.addDesignEvent(strKey);
        }
    }

    /**
     * Returns false before the SDK is initialized; after that it rejects names that
     * AnalyticsReporter.isUnnamedEvent flags.
     */
    public boolean isEventAllowed(String eventName) {
        if (!initialized) {
            return false;
        }

        return !AnalyticsReporter.isUnnamedEvent(eventName);
    }

    @Override
    public void onPairEvent(final String strKey, final String strValue) {
        Logger.logDebug(TAG, StringDecoder.decodeWithKeyFirst((byte) -52, new byte[]{}, new byte[]{}));
        if (isEventAllowed(strKey)) {
            // value値を32文字以内に切り詰めてから送信可能な文字列に変換
            final String targetValue =
                    TextUtils.isEmpty(strValue) || strValue.length() <= 32 ? strValue : strValue.substring(0, 32);
            final String safeValue = sanitizeName(targetValue);
            Logger.logDebug(TAG, StringDecoder.decodeWithKeyMiddle(new byte[]{}, (byte) -52, new byte[]{}) + safeValue);

            // Only this handler sanitizes the key; the other handlers send strKey unchanged.
            final String safeKey = sanitizeName(strKey);

            // 引数がvalueを持っていないイベントについては文字列連結しない
            final String eventString = TextUtils.isEmpty(safeValue) ?
                    safeKey :
                    safeKey + StringDecoder.decodeWithKeyMiddle(new byte[]{}, (byte) -52, new byte[]{}) + safeValue;
            // With an empty value, only the sanitized key is sent, with no separator.
            GameAnalytics.addDesignEvent(eventString);

            Logger.logError(TAG, StringDecoder.decodeWithKeyLast(new byte[]{}, new byte[]{}, (byte) -52) + eventString);
        }
    }

    @Override
    public void onTimedEvent(final String strKey, long lTimeInSeconds) {
        Logger.logDebug(TAG, StringDecoder.decodeWithKeyLast(new byte[]{}, new byte[]{}, (byte) -52));
        if (isEventAllowed(strKey)) {
            // The duration in seconds is joined to the raw key after a separator.
            GameAnalytics.addDesignEvent(strKey + StringDecoder.decodeWithKeyLast(new byte[]{}, new byte[]{}, (byte) -52) + lTimeInSeconds);
        }
    }

    @Override
    public void onIntEvent(final String strKey, int iValue) {
        Logger.logDebug(TAG, StringDecoder.decodeWithKeyLast(new byte[]{}, new byte[]{}, (byte) -52));
        if (isEventAllowed(strKey)) {
            // The int is sent as the design event's numeric value, not joined to the name.
            GameAnalytics.addDesignEvent(strKey, iValue);
        }
    }

    @Override
    public void onMessage(final String strMessage) {
        // Messages are only logged; nothing is sent to the SDK.
        Logger.logDebug(TAG, StringDecoder.decodeWithKeyFirst((byte) -52, new byte[]{}, new byte[]{}));
    }
}
