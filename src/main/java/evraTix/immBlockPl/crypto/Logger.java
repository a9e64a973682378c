/*
 * Routes app logging through XLog: initialize prepares a console printer and a FileLogger sink,
 * and the log methods each check the initialized flag and forward to the matching XLog level with
 * any Exception swallowed, most after prefixing the process id. Initialization loads a session id
 * from a settings store or creates and saves a random one, then names the log file after it. The
 * logger is marked initialized only when DeviceSecurity reports a network connection, so until
 * then every log call is dropped. The stored application context drives the permission check that
 * can pick the log directory.
 */
package evraTix.immBlockPl.crypto;

import crypto.StringDecoder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.Random;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.flattener.ClassicFlattener;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy2;
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy;
import com.elvishew.xlog.printer.file.naming.ChangelessFileNameGenerator;

import evraTix.immBlockPl.cache.LocalPrefs;
import evraTix.immBlockPl.common.store.SettingsStore;

/**
 * 应用日志工具类
 * 
 * <p><b>功能说明：</b></p>
 * <ul>
 *   <li>支持5个日志级别：VERBOSE、DEBUG、INFO、WARN、ERROR</li>
 *   <li>日志消息带进程ID前缀</li>
 * </ul>
 * 
 * <p><b>使用方法：</b></p>
 * <pre>{@code
 * // 初始化（必须）
 * Logger.initialize(context, "MyApp");
 * 
 * // 输出日志
 * Logger.logVerbose("详细日志");
 * Logger.logDebug("调试信息");
 * Logger.logInfo("普通信息");
 * Logger.logWarn("警告信息");
 * Logger.logError("错误信息");
 * 
 * // 带异常
 * Logger.logError("发生错误", exception);
 * }</pre>
 * 
 * <p><b>注意：</b></p>
 * <ul>
 *   <li>未成功调用 {@link #initialize} 时，所有日志操作被忽略</li>
 * </ul>
 */
@SuppressLint("SimpleDateFormat")
public final class Logger {
    // ==================== 配置选项 ====================
    
    /** 是否启用调试模式 */
    private static final boolean DEBUG = false;
    
    /** 是否启用日志输出 */
    private static boolean enabled = true;
    
    // ==================== 常量 ====================
    
    /** 重试最大次数 */
    private static final int MAX_RETRIES = 3;
    
    /** 单个文件最大容量（10MB） */
    private static final long MAX_FILE_BYTES = 10 * 1024 * 1024;
    /** 日志文件保留时长（3天） */
    private static final long RETENTION_MS = 1000 * 60 * 60 * 24 * 3;
    /** 最大轮转次数 */
    private static final int MAX_ROTATIONS = 10;
    
    // ==================== 私有变量 ====================
    
    /** 日志标记 */
    private static String logTag = StringDecoder.decodeLeadingKey((byte) -115, new byte[] {}, new byte[] {});
    /** 会话ID */
    private static String sessionId = "";
    
    /** 记录初始化次数 */
    private static int initAttempts = 0;
    /** 标记是否已初始化 */
    private static volatile boolean initialized = false;
    
    /** 无上下文时使用的权限状态 */
    private static boolean storageFallback = false;
    
    
    /** 应用上下文 */
    public static Context appContext = null;
    
    /**
     * 禁止实例化
     */
    private Logger() {
    }
    
    
    
    
    /**
     * Each of the length characters is picked by an index from nextInt(62), 0 through 61, into the
     * decoded alphabet, which therefore needs at least 62 characters or charAt throws. A length of
     * 0 or less gives an empty string because the loop never runs.
     */
    public static String randomString(int length) {
        String alphabet = StringDecoder.decodeLeadingKey((byte) -115, new byte[]{}, new byte[]{});
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(62);
            sb.append(alphabet.charAt(number));
        }
        return sb.toString();
    }
    
    /**
     * 初始化日志系统
     * 
     * <pre>{@code
     * Logger.initialize(this, "MyApp");
     * }</pre>
     * 
     * @param context 上下文
     * @param tag 日志标签（非空时转为大写）
     */
    public static void initialize(Context context, String tag) {
        // The context is stored before the initialized check, so every call, even after success,
        // replaces appContext, which hasStoragePermission reads later.
        appContext = context;
        
        if (initialized)
            return;
        
        // The counter grows on each call that passes the guard, the recursive retries below
        // included, and is only reset when those retries give up.
        initAttempts++;
        // The tag must not be null since isEmpty is called on it directly. A non-empty tag is
        // upper-cased and becomes logTag, and the two checks below compare that upper-cased form
        // and may replace logTag again.
        if (!tag.isEmpty()) {
            tag = tag.toUpperCase();
            logTag = tag;
        }
        if (tag.equals(StringDecoder.decodeLeadingKey((byte) -115, new byte[]{}, new byte[]{}))) {
            logTag = StringDecoder.decodeMiddleKey(new byte[]{}, (byte) -115, new byte[]{});
        }
        if (tag.equals(StringDecoder.decodeTrailingKey(new byte[]{}, new byte[]{}, (byte) -115))) {
            logTag = StringDecoder.decodeTrailingKey(new byte[]{}, new byte[]{}, (byte) -115);
        }
        try {
            LogConfiguration config = new LogConfiguration.Builder().build();
            
            // openStore may return null, in which case the id is neither read nor saved, so every
            // initialization creates a fresh session id.
            SettingsStore store = LocalPrefs.openStore(StringDecoder.decodeLeadingKey((byte) -115, new byte[]{}, new byte[]{}));
            String id = null;
            if (store != null) {
                id = store.getString(StringDecoder.decodeMiddleKey(new byte[]{}, (byte) -115, new byte[]{}), null);
            }
            if (TextUtils.isEmpty(id)) {
                Random random = new Random();
                // nextInt(13) yields 0 to 12, so the id is 3 to 15 characters long; for example a
                // draw of 7 gives a 10-character id.
                int number = random.nextInt(13) + 3;
                sessionId = Logger.randomString(number);
                // Saving the new id lets later initializations reuse it, and so write to the same
                // log file.
                if (store != null) store.putString(StringDecoder.decodeMiddleKey(new byte[]{}, (byte) -115, new byte[]{}), sessionId);
            } else {
                sessionId = id;
            }
            
            // The directory depends on API level and the storage permission, as worked out in
            // baseDirectory.
            String filePath = Logger.logFilePath(context);
            // In the chain below, the file sink is named by the session id and is rotated past
            // MAX_FILE_BYTES, 10 MB, into at most MAX_ROTATIONS backups. Files are cleaned once
            // unmodified for RETENTION_MS, 3 days or 259,200,000 ms, and the package name serves
            // as the key seed.
            AndroidPrinter androidPrinter = new AndroidPrinter(true);
            
            // 使用Builder创建FileLogger
            FileLogger logSink = new LogSinkBuilder(filePath)
                    .setFileNameGenerator(new ChangelessFileNameGenerator(sessionId))
                    .setKeySeed(context.getPackageName())
                    .setBackupStrategy(new FileSizeBackupStrategy2(
                            MAX_FILE_BYTES, MAX_ROTATIONS) {
                        @Override
                        public String getBackupFileName(String fileName, int index) {
                            // A backup file name is the log file name, a decoded separator and the
                            // rotation index; for index 2 the name ends in the separator followed
                            // by 2.
                            return fileName + StringDecoder.decodeTrailingKey(new byte[]{}, new byte[]{}, (byte) -44) + index;
                        }
                    })
                    .setCleanStrategy(new FileLastModifiedCleanStrategy(RETENTION_MS))
                    .setFlattener(new ClassicFlattener())
                    .build();
            
            // Without a connection the built sink is dropped and initialized stays false. The
            // guard only stops calls after a success, so a later initialize call can try again.
            if (DeviceSecurity.isNetworkConnected(context)) {
                XLog.init(config, androidPrinter, logSink);
                initialized = true;
            } else {
                initialized = false;
            }
        } catch (Exception e) {
            // Any exception retries by calling initialize recursively with the already upper-cased
            // tag. Starting from a counter of 0, attempts 1 to 4 run, and the fourth failure sees
            // 4 > MAX_RETRIES, resets the counter to 0 and gives up.
            if (initAttempts > MAX_RETRIES) {
                initAttempts = 0;
                return;
            }
            
            initialized = false;
            initialize(context, tag);
        }
    }
    
    // ==================== 无Tag日志输出 ====================
    
    /**
     * 输出VERBOSE级别日志（无Tag）
     * 
     * @param message 日志消息
     */
    public static void logVerbose(String message) {
        // Before a successful initialize the message is dropped, and any Exception from formatting
        // or XLog is caught here, so none reaches the caller.
        try {
            if (!initialized) {
                return;
            }
            XLog.v(formatMessage(message));
        } catch (Exception e) {
        }
    }
    
    /**
     * 格式化日志消息
     * <p>添加进程ID前缀</p>
     * 
     * @param message 日志消息
     * @return 格式化后的消息
     */
    private static String formatMessage(String message) {
        // The pid sits between two copies of the same decoded string, then the message follows.
        // For pid 1234 the result is that string, 1234, that string again, then the message; a
        // null message appends the text null.
        return StringDecoder.decodeMiddleKey(new byte[]{}, (byte) -115, new byte[]{}) +
                android.os.Process.myPid() +
                StringDecoder.decodeMiddleKey(new byte[]{}, (byte) -115, new byte[]{}) + message;
    }
    
    /**
     * 检查权限是否已授予；无上下文时返回手动设置的状态
     * 
     * @return 是否已授予
     */
    public static boolean hasStoragePermission() {
        // With a context, ContextCompat checks whether the decoded permission name is granted.
        // Without one, the value last passed to setStorageFallback is returned, false until it is
        // set.
        if (appContext != null) {
            return ContextCompat.checkSelfPermission(appContext,
                    StringDecoder.decodeLeadingKey((byte) -115, new byte[]{}, new byte[]{}))
                    == PackageManager.PERMISSION_GRANTED;
        }
        
        return storageFallback;
    }
    
    private static String processPrefix() {
        return StringDecoder.decodeMiddleKey(new byte[]{}, (byte) -115, new byte[]{}) +
                android.os.Process.myPid() +
                StringDecoder.decodeLeadingKey((byte) -115, new byte[]{}, new byte[]{});
    }
    
    
    /**
     * 输出ERROR级别日志（无Tag）
     * 
     * @param message 日志消息
     */
    public static void logError(String message) {
        try {
            if (!initialized) {
                return;
            }
            // ERROR-level counterpart of logVerbose with the same guard, pid prefix and swallowed
            // exceptions.
            XLog.e(formatMessage(message));
        } catch (Exception e) {
        }
    }
    
    /**
     * 输出WARN级别日志（无Tag）
     * 
     * @param message 日志消息
     */
    public static void logWarn(String message) {
        try {
            if (!initialized) {
                return;
            }
            XLog.w(formatMessage(message));
        } catch (Exception e) {
        }
    }
    
    /**
     * 输出INFO级别日志（无Tag）
     * 
     * @param message 日志消息
     */
    public static void logInfo(String message) {
        try {
            if (!initialized) {
                return;
            }
            // INFO-level counterpart; the message still gets the pid prefix built by
            // formatMessage.
            XLog.i(formatMessage(message));
        } catch (Exception e) {
        }
    }
    
    /**
     * 输出VERBOSE级别日志（带异常，无Tag）
     * 
     * @param message 日志消息
     * @param throwable 异常
     */
    public static void logVerbose(String message, Throwable throwable) {
        try {
            if (!initialized) {
                return;
            }
            // The throwable is passed to XLog together with the formatted message rather than
            // being folded into the text.
            XLog.v(formatMessage(message), throwable);
        } catch (Exception e) {
        }
    }
    
    private static String callerClassName() {
        // Index 4 is taken as the caller's frame. Which frame it names depends on how many frames
        // the runtime puts above this method, so calling this from anywhere but
        // logDebug(Throwable) shifts the result. A shallower stack throws, which logDebug catches.
        return Thread.currentThread().getStackTrace()[4].getClassName();
    }
    
    /**
     * 输出DEBUG级别日志，以调用方类名作为消息
     * 
     * @param throwable 异常
     */
    public static void logDebug(Throwable throwable) {
        try {
            if (!initialized) {
                return;
            }
            // The caller's class name becomes the whole message, with no pid prefix, unlike the
            // other log methods.
            XLog.d(callerClassName(), throwable);
        } catch (Exception e) {
        }
    }
    
    
    /**
     * 获取日志文件目录路径
     * 
     * @param context 上下文
     * @return 目录路径
     */
    public static String logFilePath(Context context) {
        // The log directory is the base directory plus a decoded suffix, both built from the same
        // context.
        return baseDirectory(context)
                + StringDecoder.decodeMiddleKey(new byte[]{}, (byte) -115, new byte[]{});
    }
    
    /**
     * 获取日志根目录
     * 
     * @return 根目录路径
     */
    private static String baseDirectory(Context context) {
        String path = "";
        // Up to API 29 (Q), shared external storage is used only when the permission check passes,
        // otherwise the internal files directory with no package-name suffix. The permission check
        // reads appContext, not this argument, and initialize sets both to the same object
        // beforehand. Above Q, getExternalFilesDir can return null when storage is unavailable,
        // and the resulting NullPointerException reaches initialize's catch and its retry.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            if (hasStoragePermission()) {
                path = Environment.getExternalStorageDirectory().getPath() +
                        StringDecoder.decodeMiddleKey(new byte[]{}, (byte) -115, new byte[]{}) +
                        context.getPackageName();
            } else {
                path = context.getFilesDir().getPath();
            }
        } else {
            path = context.getExternalFilesDir(null).getAbsolutePath() +
                    StringDecoder.decodeMiddleKey(new byte[]{}, (byte) -115, new byte[]{}) +
                    context.getPackageName();
        }
        return path;
    }
    
    public static Context getContext() {
        // Returns the context from the last initialize call, or null before any call.
        return appContext;
    }
    
    /**
     * 输出DEBUG级别日志
     * 
     * @param message 日志消息
     */
    public static void logDebug(String message) {
        try {
            if (!initialized) {
                return;
            }
            // DEBUG-level form of the one-argument methods, dropped until initialization succeeds.
            XLog.d(formatMessage(message));
        } catch (Exception e) {
        }
    }
    
    /**
     * 输出INFO级别日志
     * 
     * @param message 日志消息
     * @param throwable 异常
     */
    public static void logInfo(String message, Throwable throwable) {
        try {
            if (!initialized) {
                return;
            }
            XLog.i(formatMessage(message), throwable);
        } catch (Exception e) {
        }
    }
    
    // ==================== 带Tag日志输出 ====================
    
    /**
     * 格式化日志消息（带Tag）
     * <p>添加进程ID前缀和标记前缀</p>
     * 
     * @param prefix 标记前缀
     * @param message 日志消息
     * @return 格式化后的消息
     */
    private static String formatMessage(String prefix, String message) {
        // The pid wrapping matches the one-argument form, then come the prefix, two spaces and the
        // message. For prefix NET and message up, the text ends in NET, two spaces, up.
        return StringDecoder.decodeMiddleKey(new byte[]{}, (byte) -115, new byte[]{}) +
                android.os.Process.myPid() +
                StringDecoder.decodeMiddleKey(new byte[]{}, (byte) -115, new byte[]{}) + prefix + "  " +
                message;
    }
    
    /**
     * 输出ERROR级别日志（带Tag）
     * 
     * @param prefix 标记前缀
     * @param message 日志消息
     */
    public static void logError(String prefix, String message) {
        try {
            if (!initialized) {
                return;
            }
            // ERROR level with a prefix, subject to the same initialized guard as every other log
            // method.
            XLog.e(formatMessage(prefix, message));
        } catch (Exception e) {
        }
    }
    
    /**
     * 输出WARN级别日志（带Tag）
     * 
     * @param prefix 标记前缀
     * @param message 日志消息
     */
    public static void logWarn(String prefix, String message) {
        try {
            if (!initialized) {
                return;
            }
            XLog.w(formatMessage(prefix, message));
        } catch (Exception e) {
        }
    }
    
    /**
     * 输出DEBUG级别日志（带Tag）
     * 
     * @param prefix 标记前缀
     * @param message 日志消息
     */
    public static void logDebug(String prefix, String message) {
        try {
            if (!initialized) {
                return;
            }
            // DEBUG level with a prefix; the debug alias further down forwards here.
            XLog.d(formatMessage(prefix, message));
        } catch (Exception e) {
        }
    }
    
    /**
     * 输出INFO级别日志（带Tag）
     * 
     * @param prefix 标记前缀
     * @param message 日志消息
     */
    public static void logInfo(String prefix, String message) {
        try {
            if (!initialized) {
                return;
            }
            XLog.i(formatMessage(prefix, message));
        } catch (Exception e) {
        }
    }
    
    /**
     * 输出ERROR级别日志（带异常，无Tag）
     * 
     * @param message 日志消息
     * @param throwable 异常
     */
    public static void logError(String message, Throwable throwable) {
        try {
            if (!initialized) {
                return;
            }
            // The throwable goes to XLog.e beside the pid-prefixed message, and the error alias
            // with three arguments uses the prefixed form instead.
            XLog.e(formatMessage(message), throwable);
        } catch (Exception e) {
        }
    }
    
    /**
     * 输出WARN级别日志（带异常，无Tag）
     * 
     * @param message 日志消息
     * @param throwable 异常
     */
    public static void logWarn(String message, Throwable throwable) {
        try {
            if (!initialized) {
                return;
            }
            XLog.w(formatMessage(message), throwable);
        } catch (Exception e) {
        }
    }
    
    /**
     * 输出VERBOSE级别日志（带异常）
     * 
     * @param prefix 标记前缀
     * @param message 日志消息
     * @param throwable 异常
     */
    public static void logVerbose(String prefix, String message,
            Throwable throwable) {
        try {
            if (!initialized) {
                return;
            }
            // VERBOSE level with prefix and throwable; the prefix is separated from the message by
            // two spaces.
            XLog.v(formatMessage(prefix, message), throwable);
        } catch (Exception e) {
        }
    }
    
    /**
     * 输出DEBUG级别日志（带异常，无Tag）
     * 
     * @param message 日志消息
     * @param throwable 异常
     */
    public static void logDebug(String message, Throwable throwable) {
        try {
            if (!initialized) {
                return;
            }
            XLog.d(formatMessage(message), throwable);
        } catch (Exception e) {
        }
    }
    
    /**
     * 输出INFO级别日志（带异常）
     * 
     * @param prefix 标记前缀
     * @param message 日志消息
     * @param throwable 异常
     */
    public static void logInfo(String prefix, String message, Throwable throwable) {
        try {
            if (!initialized) {
                return;
            }
            // INFO level with prefix and throwable; nothing is written until initialization has
            // set the flag.
            XLog.i(formatMessage(prefix, message), throwable);
        } catch (Exception e) {
        }
    }
    
    /**
     * 输出ERROR级别日志（带异常）
     * 
     * @param prefix 标记前缀
     * @param message 日志消息
     * @param throwable 异常
     */
    public static void logError(String prefix, String message,
            Throwable throwable) {
        try {
            if (!initialized) {
                return;
            }
            // ERROR level with prefix and throwable, the target of the three-argument error alias.
            XLog.e(formatMessage(prefix, message), throwable);
        } catch (Exception e) {
        }
    }
    
    /**
     * 输出WARN级别日志（带异常）
     * 
     * @param prefix 标记前缀
     * @param message 日志消息
     * @param throwable 异常
     */
    public static void logWarn(String prefix, String message,
            Throwable throwable) {
        try {
            if (!initialized) {
                return;
            }
            // WARN level with prefix and throwable; exceptions thrown while logging are dropped
            // here.
            XLog.w(formatMessage(prefix, message), throwable);
        } catch (Exception e) {
        }
    }
    
    /**
     * 输出VERBOSE级别日志（带Tag）
     * 
     * @param prefix 标记前缀
     * @param message 日志消息
     */
    public static void logVerbose(String prefix, String message) {
        try {
            if (!initialized) {
                return;
            }
            // VERBOSE level with a prefix, formatted by the two-argument formatMessage.
            XLog.v(formatMessage(prefix, message));
        } catch (Exception e) {
        }
    }
    
    /**
     * 输出DEBUG级别日志（带异常）
     * 
     * @param prefix 标记前缀
     * @param message 日志消息
     * @param throwable 异常
     */
    public static void logDebug(String prefix, String message,
            Throwable throwable) {
        try {
            if (!initialized) {
                return;
            }
            // DEBUG level with prefix and throwable, the last of the prefixed overloads.
            XLog.d(formatMessage(prefix, message), throwable);
        } catch (Exception e) {
        }
    }
    
    /**
     * 设置无上下文时 {@link #hasStoragePermission} 返回的权限状态
     * 
     * @param hasPermission true表示有权限，false表示无权限
     */
    public static void setStorageFallback(boolean hasPermission) {
        // This value is consulted only while appContext is null, normally before the first
        // initialize. Once a context is stored, the real permission check decides instead.
        storageFallback = hasPermission;
    }

    // ==================== 其他调用形式 ====================

    public static void debug(String prefix, String message) {
        // The short-named methods below only delegate, so they share the initialized guard and the
        // swallowed exceptions of their targets.
        logDebug(prefix, message);
    }

    public static void info(String prefix, String message) {
        logInfo(prefix, message);
    }

    public static void warn(String prefix, String message) {
        logWarn(prefix, message);
    }

    public static void error(String prefix, String message) {
        logError(prefix, message);
    }

    public static void error(String prefix, String message, Throwable throwable) {
        logError(prefix, message, throwable);
    }

    public static void logWarning(String message) {
        // The one-argument warning form gets the pid prefix with no tag, while the two-argument
        // form adds the prefix and two spaces.
        logWarn(message);
    }

    public static void logWarning(String prefix, String message) {
        logWarn(prefix, message);
    }
    
}
