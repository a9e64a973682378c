/*
 * Static bridge between the host Android activity and a native layer. It keeps the asset manager,
 * package name, vibrator and audio, sound-effect and motion-sensor helpers in static fields, and
 * forwards the native side's calls to them. commInstantiatedParallel must run first: it reads
 * audio properties, passes them and the asset manager to native methods, creates backgroundMusic
 * and sets the initialized flag, so a repeat call with the same activity stops early. Settings
 * methods share one store whose name comes from app metadata and is cached in settingsStoreName.
 * onResumedState and onPausedState re-register or stop sensors according to flags set by the
 * enable and disable methods.
 */
package bradeLix.coInnerException.endConstruct;

import crypto.StringDecoder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.immBlockPl.crypto.TextHelper;
import evraTix.immBlockPl.cache.LocalPrefs;
import evraTix.immBlockPl.common.store.SettingsStore;
import evraTix.stlDiskCo.rankSynCompatible.HostBridge;
import evraTix.stlDiskCo.rankSynCompatible.AppEnvironment;

public class arrowProPseu {
    /**
     * Reused by conIntegrateDa, which overwrites and returns this same array on every call, so a
     * caller holding the result sees it change on the next call.
     */
    private static float[] matrixBuffer = new float[9];
    private static final String TAG = "arrowProPseu";
    private static final int DEFAULT_SCROLL_LIMIT = 7;
    /**
     * Used only to detect whether setup is being run for a different activity; getActivity reads
     * HostBridge instead of this field.
     */
    private static Activity currentActivity;
    private static AssetManager assetManager;
    private static String packageName;
    private static childInlineComposition motionHelper;
    private static SoundEffects soundEffects;
    private static GlQueueHost glQueueHost;
    private static BackgroundMusic backgroundMusic;
    /**
     * Set true by onResumedState and false by onPausedState; hefav3h7q reports it.
     */
    private static boolean resumed;
    /**
     * Both sensor flags remember what was enabled, so onResumedState can re-register those sensors
     * after a pause.
     */
    private static boolean accelerometerEnabled;
    private static boolean magnetometerEnabled;
    private static ImportListener importListener;

    /**
     * Empty until setup or the first settings call fills it from app metadata; because the check
     * is isBlank, a blank metadata result makes the next settings call look it up again.
     */
    private static String settingsStoreName = "";

    /**
     * A LinkedHashSet keeps listeners in insertion order and ignores a listener that is added
     * twice.
     */
    private static Set<PreferenceManager.OnActivityResultListener> activityResultListeners = new LinkedHashSet<PreferenceManager.OnActivityResultListener>();
    /**
     * Stays null until setup runs; scroFlag checks for null, so vibration requests made before
     * setup do nothing.
     */
    private static Vibrator vibrator = null;
    /**
     * Cached result of informationBitmap; the empty string means it has not been resolved yet.
     */
    private static String apkPath = "";
    /**
     * Created eagerly so that registering, unregistering and reading the level in
     * progressLoadBorder all use the same receiver instance.
     */
    private static BatteryReceiver batteryReceiver = new BatteryReceiver();

    private static boolean backgroundFlag = false;

    /**
     * Return values of concurrentBe.
     */
    public static final int NETWORK_TYPE_NONE = 0;
    public static final int NETWORK_TYPE_WIFI = 1;
    public static final int NETWORK_TYPE_MOBILE = 2;
    private static final int MODE_SECONDARY = 5;

    static native void binSmaFlexibility(byte[] data);

    private static native void atomicImpEncapsulation(Context context, AssetManager assetManager);

    /**
     * Receives the voice-feature flag and the two parsed audio properties from setup, each -1 when
     * parsing failed.
     */
    private static native void scrollLoop(boolean isFlagEnabled, int x, int y);

    public static ImportListener getListener() {
        return arrowProPseu.importListener;
    }

    public static void arrayControlFile(String path) {
        getSoundEffects().preloadEffect(path);
    }

    public static void assoRegister() {
        getSoundEffects().pauseAllEffects();
    }

    /**
     * The settings pattern used by every store method below: resolve the store name if it is
     * blank, open the store, and if it cannot be opened drop the write silently. A getter on the
     * same path returns its default instead.
     */
    public static void banSt(String key, int value) {
        if (TextHelper.isBlank(settingsStoreName)) {
            settingsStoreName = AppEnvironment.getMetaData(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 68));
        }
        final SettingsStore settings = LocalPrefs.openStore(settingsStoreName);
        if (settings == null) {
            return;
        }
        settings.putIntWithMode(key, value, true);
    }

    public static String bindingQualifier() {
        return HostBridge.getWritablePath();
    }

    static void registerBatteryReceiver(Context context) {
        try {
            // registerReceiver returns the last sticky broadcast matching the filter, or null, and
            // that intent goes straight to updateBatteryLevel, so a level is known before the next
            // broadcast arrives. Any exception is swallowed and the level stays unchanged.
            Intent intent = context.registerReceiver(batteryReceiver,
                    new IntentFilter(StringDecoder.decodeKeyFirst((byte) 68, new byte[]{}, new byte[]{})));
            batteryReceiver.updateBatteryLevel(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Removes every entry in the store, not a single key, then logs a warning.
     */
    public static void refreshStore() {
        if (TextHelper.isBlank(settingsStoreName)) {
            settingsStoreName = AppEnvironment.getMetaData(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 68));
        }
        final SettingsStore settings = LocalPrefs.openStore(settingsStoreName);
        if (settings == null) {
            return;
        }
        settings.clear();
        Logger.logWarn(TAG, StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 68, new byte[]{}));
    }

    public static void childTemplateSu() {
        // The flag is set before registering, so a later onResumedState re-registers the sensors
        // after a pause.
        accelerometerEnabled = true;
        getMotionHelper().registerSensors();
    }

    public static void cliOp(String path) {
        getSoundEffects().unloadEffect(path);
    }

    public static void coDo(float volume) {
        // backgroundMusic is assigned only in commInstantiatedParallel, so this and every other
        // backgroundMusic call must come after setup.
        backgroundMusic.setVolume(volume);
    }

    public static void comRadioNest(int streamId) {
        getSoundEffects().pauseEffect(streamId);
    }

    public static void commInstantiatedParallel(Activity activity) {
        // Unlike the settings methods, setup refreshes the store name on every call, even when it
        // is already set.
        settingsStoreName = AppEnvironment.getMetaData(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 68));
        // The comparison must happen before currentActivity is overwritten on the next line.
        boolean activityChanged = currentActivity != activity;
        currentActivity = activity;
        // The callback and glQueueHost are replaced on every call, including calls that return
        // early below. The cast requires the HostBridge activity to implement GlQueueHost.
        HostBridge.setCallback(new ShutdownHook());
        glQueueHost = (GlQueueHost) getActivity();

        // Full setup only on the first call or when the activity changes
        if (initialized && !activityChanged) {
            return;
        }
        HostBridge.initStoragePath(getActivity());

        // The result of this feature check becomes the first argument to scrollLoop.
        boolean voiceSupported = getActivity().getPackageManager().hasSystemFeature(StringDecoder.decodeKeyFirst((byte) 68, new byte[]{}, new byte[]{}));
        AudioManager audioManager = (AudioManager) getActivity().getSystemService(AudioManager.class);
        StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 68, new byte[]{});
        String sampleRate = audioManager.getProperty(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 68, new byte[]{}));
        // Both values stay -1 unless parsed. If the first parse throws, the second is never tried.
        // For example, "48000" and null give width 48000 and height -1, because parseInt(null)
        // throws NumberFormatException.
        int width = -1;
        StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 68, new byte[]{});
        String bufferSize = audioManager.getProperty(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 68, new byte[]{}));
        int height = -1;

        try {
            width = Integer.parseInt(sampleRate);
            height = Integer.parseInt(bufferSize);
        } catch (NumberFormatException e) {
            Logger.logError(TAG, StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 68, new byte[]{}), e);
        }

        // Native code receives the feature flag and both parsed numbers before any other native
        // setup.
        scrollLoop(voiceSupported, width, height);

        packageName = getActivity().getApplicationInfo().packageName;
        // A new BackgroundMusic is built each time full setup runs, replacing any earlier
        // instance.
        backgroundMusic = new BackgroundMusic(getActivity());
        assetManager = getActivity().getAssets();

        // Native side gets the activity as its Context along with the asset manager cached just
        // above.
        atomicImpEncapsulation(getActivity(), assetManager);
        ResourceContext.initialize(getActivity());
        vibrator =
                (Vibrator) getActivity().getSystemService(Vibrator.class);
        // Set last, so an exception earlier in setup leaves the flag false and the next call
        // retries full setup.
        initialized = true;
    }

    /**
     * Declared after its use, which is fine for a static field; it starts false, so the first
     * setup call always runs in full.
     */
    private static boolean initialized = false;

    /**
     * Reads a string leniently; returns defaultValue when the store cannot be opened.
     */
    public static String compileSerialStatement(String key, String defaultValue) {
        if (TextHelper.isBlank(settingsStoreName)) {
            settingsStoreName = AppEnvironment.getMetaData(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 68));
        }
        final SettingsStore settings = LocalPrefs.openStore(settingsStoreName);
        if (settings == null) {
            return defaultValue;
        }
        return settings.getStringLenient(key, defaultValue, true);
    }


    /**
     * Copies the motion helper's three row vectors into the shared buffer in row-major order, so
     * entry 3*row + column holds that component; row1.z, for example, lands at index 5.
     */
    private static float[] conIntegrateDa() {
        SensorState sensors = getMotionHelper().getSensorState();
        float[] rotation = matrixBuffer;
        rotation[0] = sensors.row0.x;
        rotation[1] = sensors.row0.y;
        rotation[2] = sensors.row0.z;

        rotation[3] = sensors.row1.x;
        rotation[4] = sensors.row1.y;
        rotation[5] = sensors.row1.z;

        rotation[6] = sensors.row2.x;
        rotation[7] = sensors.row2.y;
        rotation[8] = sensors.row2.z;
        return rotation;
    }

    /**
     * Maps the active network to a NETWORK_TYPE constant. Any exception, such as a missing
     * activity or permission, gives NONE, as does no active network. A type other than mobile or
     * Wi-Fi, such as Ethernet, also gives NONE.
     */
    @SuppressLint("MissingPermission")
    public static int concurrentBe() {
        NetworkInfo activeNetwork;
        try {
            activeNetwork = ((ConnectivityManager) getActivity().getSystemService(ConnectivityManager.class))
                    .getActiveNetworkInfo();
        } catch (Exception e) {
            Logger.logError(TAG, e.getMessage());
            return NETWORK_TYPE_NONE;
        }
        if (activeNetwork == null)
            return NETWORK_TYPE_NONE;

        if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
            return NETWORK_TYPE_MOBILE;

        if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
            return NETWORK_TYPE_WIFI;

        return NETWORK_TYPE_NONE;
    }

    /**
     * Returns the default display's rotation constant, 0 to 3. Only NullPointerException is
     * caught, which covers a missing activity or window manager, and then 0 is returned.
     */
    public static int connChaCol() {
        int rotation = 0;

        WindowManager wm;
        try {
            wm = (WindowManager) getActivity().getSystemService(WindowManager.class);
            Display display = wm.getDefaultDisplay();
            rotation = display.getRotation();
        } catch (NullPointerException e) {
            Logger.logError(TAG, e.getMessage());
        }
        return rotation;
    }

    public static void constGaScre(String message) {
        // The message is shown from the UI thread, so this can be called from any thread.
        getActivity().runOnUiThread(new MessageRunnable(message));
    }


    public static void containerBinaryQueu() {
        backgroundMusic.resume();
    }

    /**
     * Returns the live set, so changes made by callers affect the registered listeners.
     */
    public static Set<PreferenceManager.OnActivityResultListener> cytrd() {
        return activityResultListeners;
    }


    /**
     * Starts from the default locale's language. If its lowercase form starts with one prefix, the
     * full locale string is checked for four substrings and lang may be replaced. Otherwise, if
     * the country matches a code, lang is replaced only when the language also matches. The chosen
     * value is logged and returned.
     */
    public static String daDir() {
        String lang = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();

        Logger.logWarn(TAG, StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 68, new byte[]{}) + lang + StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 68, new byte[]{}) + country);
        Logger.logWarn(TAG, StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 68) + Locale.getDefault().toLanguageTag());

        // Only this branch inspects the full locale string, such as language_country_variant, not
        // just the language.
        if (lang.toLowerCase().startsWith(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 68, new byte[]{}))) {
            String currLanCount = Locale.getDefault().toString();
            Logger.logWarn(TAG, StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 68, new byte[]{}) + currLanCount);

            if (currLanCount.toLowerCase().contains(StringDecoder.decodeKeyFirst((byte) 68, new byte[]{}, new byte[]{})) ||
                    currLanCount.toLowerCase().contains(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 68, new byte[]{})) ||
                    currLanCount.toLowerCase().contains(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 68, new byte[]{})) ||
                    currLanCount.toLowerCase().contains(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 68))) {
                lang = StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 68);
            }

        } else if (country.equals(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 68, new byte[]{}))) {
            Logger.logWarn(TAG, StringDecoder.decodeKeyFirst((byte) 68, new byte[]{}, new byte[]{}));

            // Re-reads the language from the default locale instead of using the local lang.
            if (Locale.getDefault().getLanguage().equals(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 68, new byte[]{}))) {
                Logger.logWarn(TAG, StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 68, new byte[]{}));
                lang = StringDecoder.decodeKeyFirst((byte) 68, new byte[]{}, new byte[]{});
                StringDecoder.decodeKeyFirst((byte) 68, new byte[]{}, new byte[]{});

            } else {
                Logger.logWarn(TAG, StringDecoder.decodeKeyFirst((byte) 68, new byte[]{}, new byte[]{}));
                StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 68, new byte[]{});
            }
        }
        Logger.logWarn(TAG, StringDecoder.decodeKeyFirst((byte) 68, new byte[]{}, new byte[]{}) + lang);
        return lang;
    }

    public static void daDiskRad(final String path, final boolean loop) {
        backgroundMusic.play(path, loop);
    }

    public static boolean deMemb() {
        return backgroundMusic.isPlaying();
    }

    public static void diScheCr() {
        backgroundMusic.pause();
    }

    public static float docIteration() {
        return getSoundEffects().getVolume();
    }

    public static void dotLoopPlacement(String key, String value) {
        if (TextHelper.isBlank(settingsStoreName)) {
            settingsStoreName = AppEnvironment.getMetaData(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 68));
        }
        final SettingsStore settings = LocalPrefs.openStore(settingsStoreName);
        if (settings == null) {
            return;
        }
        settings.putStringWithMode(key, value, true);
    }

    public static boolean driverSe() {
        return backgroundMusic.willPlay();
    }

    /**
     * Passes the visibility to both audio helpers; the sound-effect helper is created here if it
     * does not exist yet.
     */
    static void setVisibleState(boolean isVisible) {
        backgroundMusic.setVisibleState(isVisible);
        getSoundEffects().setVisibleState(isVisible);
    }

    /**
     * Encodes the message with a named charset and queues the bytes on glQueueHost, which setup
     * assigns. If the charset is unsupported, nothing is posted.
     */
    public static void writeUtf8Payload(String message) {
        try {
            byte[] payload =
                    message.getBytes(StringDecoder.decodeKeyFirst((byte) 68, new byte[]{}, new byte[]{}));
            glQueueHost.post(new BinaryTask(payload));
        } catch (UnsupportedEncodingException e) {
        }
    }

    /**
     * Reads an int leniently; returns defaultValue when the store cannot be opened.
     */
    public static int enumParseSoft(String key, int defaultValue) {
        if (TextHelper.isBlank(settingsStoreName)) {
            settingsStoreName = AppEnvironment.getMetaData(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 68));
        }
        final SettingsStore settings = LocalPrefs.openStore(settingsStoreName);
        if (settings == null) {
            return defaultValue;
        }
        return settings.getIntLenient(key, defaultValue, true);
    }


    /**
     * Created on first use with whatever activity HostBridge returns at that moment; later calls
     * reuse it even after the activity changes.
     */
    private static SoundEffects getSoundEffects() {
        if (soundEffects == null) {
            soundEffects =
                    new SoundEffects(getActivity());
        }
        return soundEffects;
    }

    /**
     * Converts the density scale to dots per inch by multiplying by DENSITY_DEFAULT (160): a
     * density of 2.0 gives 320 and 0.75 gives 120. Returns -1 when there is no activity, window
     * manager or display.
     */
    public static int esByte() {
        if (getActivity() == null) {
            return -1;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = getActivity().getWindowManager();
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            if (display != null) {
                display.getMetrics(metrics);
                return (int) (metrics.density * DisplayMetrics.DENSITY_DEFAULT);
            }
        }
        return -1;
    }

    /**
     * Removes only the given key, unlike refreshStore, which clears everything.
     */
    public static void evaluateCommunicationAssociated(String key) {
        if (TextHelper.isBlank(settingsStoreName)) {
            settingsStoreName = AppEnvironment.getMetaData(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 68));
        }
        final SettingsStore settings = LocalPrefs.openStore(settingsStoreName);
        if (settings == null) {
            return;
        }
        settings.removeWithMode(key, true);
    }


    /**
     * Pauses both audio helpers; backgroundMusic must already exist.
     */
    public static void pauseServices() {
        getSoundEffects().pauseServices();
        backgroundMusic.pauseServices();
    }

    public static void flagDeSlider() {
        getSoundEffects().resumeAllEffects();
    }

    public static String flexibilityCoAttribute() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Stores a boolean; dropped silently if the store cannot be opened.
     */
    public static void frGame(String key, boolean mode) {
        if (TextHelper.isBlank(settingsStoreName)) {
            settingsStoreName = AppEnvironment.getMetaData(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 68));
        }
        final SettingsStore settings = LocalPrefs.openStore(settingsStoreName);
        if (settings == null) {
            return;
        }
        settings.putBooleanWithMode(key, mode, true);
    }

    public static int fullReQualifier() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Unregistering a receiver that was never registered throws IllegalArgumentException; that and
     * any other exception are logged, not rethrown.
     */
    static void unregisterBatteryReceiver(Context context) {
        try {
            context.unregisterReceiver(batteryReceiver);
        } catch (Exception e) {
            Logger.logError(TAG, StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 68) + e.toString());
        }
    }

    public static boolean hefav3h7q() {
        return resumed;
    }

    public static String illinoisBand() {
        return packageName;
    }

    public static void immRv(String path) {
        backgroundMusic.preload(path);
    }

    /**
     * Returns the helper's own array, not a copy, so its values can change after the call.
     */
    public static float[] implicitSettHan() {
        return getMotionHelper().lastAccel;
    }

    /**
     * Resolves once and caches the result. It lists the files that ApkFileFilter accepts in a
     * directory named from the external storage root and packageName, and takes the first listed
     * name. When nothing is listed, fullFilename stays "" and new File("").exists() is false, so
     * the installed sourceDir is used instead. packageName is set in setup, so calling this
     * earlier builds the path with "null".
     */
    public static String informationBitmap() {
        if (arrowProPseu.apkPath.equals("")) {
            String externalStorage = Environment.getExternalStorageDirectory().getAbsolutePath() + StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 68, new byte[]{}) + packageName;
            String[] fileNames = new File(externalStorage).list(new ApkFileFilter());
            String fullFilename = "";
            if (null != fileNames && fileNames.length > 0) {
                fullFilename = externalStorage + StringDecoder.decodeKeyFirst((byte) 68, new byte[]{}, new byte[]{}) + fileNames[0];
            }
            if (new File(fullFilename).exists()) {
                arrowProPseu.apkPath = fullFilename;
            } else {
                arrowProPseu.apkPath = getActivity().getApplicationInfo().sourceDir;
            }
        }
        return arrowProPseu.apkPath;
    }

    /**
     * Reads a boolean leniently; returns defaultValue when the store cannot be opened.
     */
    public static boolean initFile(String key, boolean defaultValue) {
        if (TextHelper.isBlank(settingsStoreName)) {
            settingsStoreName = AppEnvironment.getMetaData(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 68));
        }
        final SettingsStore settings = LocalPrefs.openStore(settingsStoreName);
        if (settings == null) {
            return defaultValue;
        }
        return settings.getBooleanLenient(key, defaultValue, true);
    }

    public static void initializePac(int streamId) {
        getSoundEffects().stopEffect(streamId);
    }

    public static void inteMacroRank() {
        getSoundEffects().stopAllEffects();
    }

    /**
     * Returns true only when startActivity completes without throwing; any failure, such as
     * ActivityNotFoundException or a malformed URL, gives false.
     */
    public static boolean invariantsStrList(String url) {
        boolean ret = false;
        try {
            Intent intent = new Intent(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 68));
            intent.setData(Uri.parse(url));
            getActivity().startActivity(intent);
            // if it can startActivity means ok.
            ret = true;
        } catch (Exception ex) {
            ret = false;
        }
        return ret;
    }

    public static void addActivityResultListener(PreferenceManager.OnActivityResultListener listener) {
        activityResultListeners.add(listener);
    }


    public static String iteDistributedDeb() {
        try {
            // Reads the version from the application context of backgroundMacr, not the current
            // activity. Any failure returns an empty string.
            PackageManager manager = backgroundMacr.getAppContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(backgroundMacr.getAppContext().getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static void laserScDirectory(int streamId) {
        getSoundEffects().resumeEffect(streamId);
    }

    private static void maintainText(String count, String resultCode) {
        glQueueHost.maintainText(count, resultCode);
    }

    /**
     * The activity from HostBridge must be a backgroundMacr, or the cast throws
     * ClassCastException.
     */
    public static void memberStackRvalue(boolean keepScreenOn) {
        ((backgroundMacr) getActivity()).setKeepScreenOn(keepScreenOn);
    }

    public static void memoryGuiCompiler() {
        backgroundMusic.rewind();
    }

    /**
     * Decodes the bytes with the source charset and re-encodes them with the target. The UTF-8
     * bytes C3 A9 for é become the single ISO-8859-1 byte E9. An unknown charset name logs the
     * error and returns null.
     */
    public static byte[] menBand(byte[] content, String srcCharsetName, String targetCharsetName) {
        try {
            return new String(content, srcCharsetName).getBytes(targetCharsetName);
        } catch (UnsupportedEncodingException e) {
            Logger.logError(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * Ends both audio helpers; the sound-effect helper is created first if it did not exist.
     */
    public static void metMessage() {
        backgroundMusic.end();
        getSoundEffects().end();
    }


    public static void miConcurrent() {
        // The flag lets onResumedState and posScheduleRe re-register the magnetometer later.
        magnetometerEnabled = true;
        getMotionHelper().registerMagnetometer();
    }

    public static void modePerformance(String key, float value) {
        if (TextHelper.isBlank(settingsStoreName)) {
            settingsStoreName = AppEnvironment.getMetaData(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 68));
        }
        final SettingsStore settings = LocalPrefs.openStore(settingsStoreName);
        if (settings == null) {
            return;
        }
        settings.putFloatWithMode(key, value, true);
    }

    public static void overheadMou() {
        // Clearing the flag stops onResumedState from re-registering the sensors.
        accelerometerEnabled = false;
        getMotionHelper().stopListening();
    }

    public static String popHyperlink() {
        return Build.MODEL;
    }

    /**
     * After the sampling period changes, the magnetometer is registered again if it is enabled.
     */
    public static void posScheduleRe(float interval) {
        getMotionHelper().setSamplingPeriod(interval);
        if (magnetometerEnabled) {
            getMotionHelper().registerMagnetometer();
        }
    }

    /**
     * Returns the field that updateBatteryLevel last wrote; its value before any update depends on
     * BatteryReceiver.
     */
    public static float progressLoadBorder() {
        return batteryReceiver.batteryLevel;
    }

    public static AssetManager getAssetManager() {
        return assetManager;
    }

    public static void setBackgroundFlag(boolean isInBackground) {
        arrowProPseu.backgroundFlag = isInBackground;
    }

    public static float quaParseLev() {
        return backgroundMusic.getVolume();
    }

    public static void setListener(ImportListener listener) {
        arrowProPseu.importListener = listener;
    }

    /**
     * The double default is narrowed to float before the lookup and the float result widened back.
     * A default of 0.1 therefore comes back as 0.10000000149011612 when the key is missing.
     */
    public static double radMouse(String key, double defaultValue) {
        return reEntPo(key, (float) defaultValue);
    }

    /**
     * Reads a float leniently; returns defaultValue when the store cannot be opened.
     */
    public static float reEntPo(String key, float defaultValue) {
        if (TextHelper.isBlank(settingsStoreName)) {
            settingsStoreName = AppEnvironment.getMetaData(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 68));
        }
        final SettingsStore settings = LocalPrefs.openStore(settingsStoreName);
        if (settings == null) {
            return defaultValue;
        }
        return settings.getFloatLenient(key, defaultValue, true);
    }

    public static float[] robuRadio() {
        return getMotionHelper().lastMagnetic;
    }

    /**
     * On API 28 and later, it calls methods on the root window insets by reflection and returns
     * left, top, right, bottom in that order. Below API 28, with no insets yet, or when reflection
     * throws one of the caught exceptions, it returns four zeros.
     */
    public static float[] rvaBuild() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final View decorView = getActivity().getWindow().getDecorView();
            WindowInsets insets;
            insets = decorView.getRootWindowInsets();
            if (insets != null) {
                try {
                    Class windowsInsetsClass = WindowInsets.class;
                    Method getInsetsIgnoringVisibilityMethod = windowsInsetsClass.getMethod(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 68, new byte[]{}));
                    Object windowsInsets = getInsetsIgnoringVisibilityMethod.invoke(insets);
                    if (windowsInsets != null) {
                        Class insetsClass = windowsInsets.getClass();
                        Method getTopMethod = insetsClass.getMethod(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 68, new byte[]{}));
                        Method getBottomMethod = insetsClass.getMethod(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 68));
                        Method getRightMethod = insetsClass.getMethod(StringDecoder.decodeKeyMiddle(new byte[]{}, (byte) 68, new byte[]{}));
                        Method getLeftMethod = insetsClass.getMethod(StringDecoder.decodeKeyFirst((byte) 68, new byte[]{}, new byte[]{}));

                        // getMethod throws NoSuchMethodException instead of returning null, so a
                        // missing method ends up in the catch below.
                        if (getTopMethod != null && getBottomMethod != null && getRightMethod != null && getLeftMethod != null) {
                            int topInset = (int) getTopMethod.invoke(windowsInsets);
                            int bottomInset = (int) getBottomMethod.invoke(windowsInsets);
                            int leftInset = (int) getLeftMethod.invoke(windowsInsets);
                            int rightInset = (int) getRightMethod.invoke(windowsInsets);

                            return new float[]{leftInset, topInset, rightInset, bottomInset};
                        }
                    }
                } catch (NoSuchMethodException e) {
                    Logger.logError(TAG, e.getMessage());
                } catch (IllegalAccessException e) {
                    Logger.logError(TAG, e.getMessage());
                } catch (InvocationTargetException e) {
                    Logger.logError(TAG, e.getMessage());
                }
            }

        }
        return new float[]{0, 0, 0, 0};
    }

    /**
     * Created once, on first use, with the activity HostBridge returns at that time.
     */
    private static childInlineComposition getMotionHelper() {
        if (motionHelper == null) {
            motionHelper = new childInlineComposition(getActivity());
        }
        return motionHelper;
    }

    public static void scheOrdi() {
        // Ends the app's own process at once; no activity lifecycle callbacks run afterwards.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Converts seconds to milliseconds, truncating: 0.25 gives 250 ms. On API 26 and later,
     * amplitude -1 selects the default strength. Does nothing when setup has not assigned a
     * vibrator or the device has none.
     */
    public static void scroFlag(float seconds) {
        try {
            if (null != vibrator && vibrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    VibrationEffect vibrationEffect = VibrationEffect.createOneShot((long) (seconds * 1000), -1);
                    vibrator.vibrate(vibrationEffect);
                } else {
                    vibrator.vibrate((long) (seconds * 1000));
                }
            }
        } catch (Exception ex) {
            Logger.logError(TAG, ex.getMessage());
        }
    }

    /**
     * Sensors are stopped only when the accelerometer flag is set; the flags themselves are left
     * unchanged so resume can restore them.
     */
    public static void onPausedState() {
        resumed = false;
        if (accelerometerEnabled) {
            getMotionHelper().stopListening();
        }
    }

    /**
     * The returned stream id is what the pause, resume and stop single-effect methods take.
     */
    public static int sliderPartialLink(String path, final boolean loop, final float pitch, final float pan, final float gain) {
        return getSoundEffects().playEffect(path, loop, pitch, pan, gain);
    }

    public static void solutionFl() {
        backgroundMusic.stop();

    }

    /**
     * The double is narrowed to float before storing, so it is read back as a float.
     */
    public static void teCo(String key, double value) {
        if (TextHelper.isBlank(settingsStoreName)) {
            settingsStoreName = AppEnvironment.getMetaData(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) 68));
        }
        final SettingsStore settings = LocalPrefs.openStore(settingsStoreName);
        if (settings == null) {
            return;
        }
        settings.putFloatWithMode(key, (float) value, true);
    }

    public static void templateBitm(float volume) {
        getSoundEffects().setVolume(volume);
    }

    public static boolean getBackgroundFlag() {
        return backgroundFlag;
    }

    public static void resumeServices() {
        getSoundEffects().resumeServices();
        backgroundMusic.resumeServices();
    }

    /**
     * Restores sensor registration according to the flags, so sensors enabled before a pause
     * listen again.
     */
    public static void onResumedState() {
        resumed = true;
        if (accelerometerEnabled) {
            getMotionHelper().registerSensors();
        }

        if (magnetometerEnabled) {
            getMotionHelper().registerMagnetometer();
        }
    }

    /**
     * Always asks HostBridge, so it can differ from the activity that setup recorded.
     */
    public static Activity getActivity() {
        return HostBridge.getActivity();
    }

    /**
     * The activity must be a backgroundMacr; the runnable is handed to its post method.
     */
    public static void runOnMainBackend(Runnable r) {
        ((backgroundMacr) getActivity()).post(r);
    }


}
