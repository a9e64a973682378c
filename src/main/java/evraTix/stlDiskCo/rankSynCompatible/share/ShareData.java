/*
 * Process-wide static store for the pending share. The Set*Task runnables write its fields from a
 * handler, and ShareIntentTask reads text, subject, image path and title when it builds the share
 * intent. ShareLauncher.reportResult sends outcomes through the registered callback. Values
 * persist between shares until they are overwritten, so a later share reuses earlier text or an
 * earlier image unless it is set again.
 */
package evraTix.stlDiskCo.rankSynCompatible.share;

import crypto.StringDecoder;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.AppEnvironment;

/**
 * 共享媒体存储器
 *
 * title 共享主题
 * subject 共享摘要
 * text 共享文本内容
 * imagePath 共享图片路径
 * filePath 共享文件路径，暂未实现
 */
public class ShareData {
    private static String subject = "";
    private static String text = "";
    private static String imagePath = "";
    private static String filePath = "";
    private static String title = StringDecoder.decode(
            (byte) 77,
            new byte[]{},
            new byte[]{}
    );
    private static ShareCallback callback = null;
    private static final String logTag = StringDecoder.decode(
            (byte) 77,
            new byte[]{},
            new byte[]{}
    );

    public static void setTitle(String title) {
        ShareData.title = title;
    }

    public static String getTitle() {
        return title;
    }

    public static void setSubject(String subject) {
        ShareData.subject = subject;
    }

    public static String getSubject() {
        // A null or empty subject falls back to AppEnvironment.getAppName() after a warning, so
        // callers of this getter receive the app name instead of an empty subject.
        if (subject == null || subject.isEmpty()) {
            Logger.logWarn(logTag, StringDecoder.decode(
                    new byte[]{},
                    (byte) 77,
                    new byte[]{}
            ));
            return AppEnvironment.getAppName();
        }
        return subject;
    }

    public static void setText(String text) {
        ShareData.text = text;
    }

    public static String getText() {
        return text;
    }

    public static void setImagePath(String imagePath) {
        ShareData.imagePath = imagePath;
    }

    public static String getImagePath() {
        return imagePath;
    }

    public static void setFilePath(String filePath) {
        ShareData.filePath = filePath;
    }

    public static String getFilePath() {
        return filePath;
    }

    public static void setCallback(ShareCallback callback) {
        ShareData.callback = callback;
    }

    public static void notifyCallback(String message, Integer code, String details) {
        // With no callback registered, results are dropped silently; only one callback is held, so
        // setCallback replaces any earlier one.
        if (callback != null) {
            callback.onResult(message, code, details);
        }
    }
}
