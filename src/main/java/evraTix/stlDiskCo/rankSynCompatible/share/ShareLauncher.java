/*
 * Public entry point for sharing. Each setter wraps its value in a task and posts it 50 ms later
 * on the calling thread's Handler. startShare then posts ShareIntentTask on the main looper after
 * 500 ms, so setters posted just before it on the main thread apply first. attachActivity must run
 * before startShare, because the stored activity launches the chooser and supplies the context for
 * URI conversion. When the user comes back, reportResult turns the time since launch into a
 * success or cancel callback, once per launch.
 */
package evraTix.stlDiskCo.rankSynCompatible.share;

import crypto.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import bradeLix.coInnerException.endConstruct.arrowProPseu;

import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.AppEnvironment;

public class ShareLauncher {
  private static final String logTag =
      StringDecoder.decode(
          new byte[] {},
          (byte) 84,
          new byte[] {});
  private static final int RESULT_WINDOW_MS =
      4000; // 4秒判定分享成功还是取消
  private static final int POST_DELAY_MS =
      50; // 通过postDelayed延迟执行设置任务的毫秒数
  /**
   * Set only by attachActivity. ShareIntentTask uses it both as the context and to launch the
   * chooser, and startShare refuses to run while it is null.
   */
  static Activity activity;
  private static long launchTime;
  /**
   * True from a successful chooser launch until the next reportResult, which clears it so each
   * launch reports at most one result.
   */
  static boolean resultPending;

  static {
    ShareLauncher.launchTime = 0L;
    ShareLauncher.resultPending = false;
  }

  static long setLaunchTime(final long launchTime) {
    return ShareLauncher.launchTime = launchTime;
  }

  public static void setTitle(final String title) {
    postWhenReady(new SetTitleTask(title));
  }

  public static void setFilePath(final String filePath) {
    postWhenReady(new SetFilePathTask(filePath));
  }

  public static void setText(final String text) {
    postWhenReady(new SetTextTask(text));
  }

  public static void setSubject(final String subject) {
    postWhenReady(new InitThenLogTask(subject));
  }

  public static void setImagePath(final String imagePath) {
    postWhenReady(new LogThenInitTask(imagePath));
  }

  private static void postWhenReady(final Runnable runnable) {
    // Readiness is judged by arrowProPseu.getActivity(), not by the activity field. Values are
    // dropped with an error log whenever that call returns null, even after attachActivity.
    if (arrowProPseu.getActivity() == null) {
      Logger.logError(
          logTag,
          StringDecoder.decode(
              (byte) 84,
              new byte[] {},
              new byte[] {}));
      return;
    }
    // The no-argument Handler binds to the calling thread's Looper, so this must be called from a
    // thread that has one, normally the main thread.
    new Handler().postDelayed(new RunnableWrapper(runnable), POST_DELAY_MS);
  }

  static Uri toShareUri(final Context context, final String path) {
    if (TextUtils.isEmpty(path)) return null;

    try {
      // 1. 带指定前缀的路径直接解析为URI
      if (path.startsWith(
              StringDecoder.decode(
                  (byte) 84,
                  new byte[] {},
                  new byte[] {}))
          || path.startsWith(
              StringDecoder.decode(
                  new byte[] {},
                  new byte[] {},
                  (byte) 84))) {
        return Uri.parse(path);
      }

      // 2. 已存在的本地文件
      File file = new File(path);
      if (file.exists()) {
        // The authority is the package name, so the manifest must declare a FileProvider with that
        // authority whose paths cover this file. Otherwise getUriForFile throws and the catch
        // leads to a null return.
        return FileProvider.getUriForFile(context, context.getPackageName(), file);
      }

      // 3. 从 assets 读取图片并写入缓存文件
      if (path.contains(
          StringDecoder.decode(
              (byte) 84,
              new byte[] {},
              new byte[] {}))) {
        // replaceFirst treats each decoded prefix as a regular expression and strips only its
        // first match, leaving the rest as the asset-relative path.
        String assetPath =
            path.replaceFirst(
                    StringDecoder.decode(
                        new byte[] {},
                        (byte) 84,
                        new byte[] {}),
                    "")
                .replaceFirst(
                    StringDecoder.decode(
                        new byte[] {},
                        new byte[] {},
                        (byte) 84),
                    "");
        InputStream ins = context.getAssets().open(assetPath);
        Bitmap bitmap = BitmapFactory.decodeStream(ins);
        ins.close();
        if (bitmap != null) {
          File cacheDir = context.getCacheDir();
          // Each call writes a new temp file into the cache directory at JPEG quality 100, and
          // nothing here deletes it.
          File tempFile =
              File.createTempFile(
                  StringDecoder.decode(
                      new byte[] {},
                      (byte) 84,
                      new byte[] {}),
                  StringDecoder.decode(
                      (byte) 84,
                      new byte[] {},
                      new byte[] {}),
                  cacheDir);
          FileOutputStream fos = new FileOutputStream(tempFile);
          bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
          fos.flush();
          fos.close();
          return FileProvider.getUriForFile(context, context.getPackageName(), tempFile);
        }
      }
    } catch (Exception e) {
      Logger.logError(
          logTag,
          StringDecoder.decode(
              new byte[] {},
              new byte[] {},
              (byte) 84)
              + e.getMessage());
    }

    return null;
  }

  public static void attachActivity(final Activity activity) {
    // The default title is posted with the same 50 ms delay, so it overwrites a title posted
    // earlier; call setTitle after this to keep a custom one. The subject default goes through
    // setSubject the same way.
    setTitle(AppEnvironment.getFormattedPackage());
    setSubject(AppEnvironment.getAppName());
    ShareLauncher.activity = activity;
    Logger.logWarn(
        logTag,
        StringDecoder.decode(
            new byte[] {},
            new byte[] {},
            (byte) 84));
  }

  public static boolean startShare() {
    if (activity == null) {
      Logger.logError(
          logTag,
          StringDecoder.decode(
              new byte[] {},
              (byte) 84,
              new byte[] {}));
      return false;
    }
    // Returns true as soon as the task is queued, not when the chooser opens; a launch failure
    // inside ShareIntentTask is only logged.
    new Handler(Looper.getMainLooper())
        .postDelayed(
            new ShareIntentTask(), 500);
    return true;
  }

  public static void reportResult(final Activity activity) {
    Logger.logWarn(logTag, StringDecoder.decode(
                                    (byte) 84,
                                    new byte[] {},
                                    new byte[] {}));
    if (resultPending) {
      // Example: a launch at 10,000 ms and a return at 15,000 gives 5,000 > 4,000, reported as
      // 200. A return at 12,500 gives 2,500, reported as 0. Exactly 4,000 counts as a cancel
      // because the test is strict.
      if (System.currentTimeMillis() - launchTime
          > RESULT_WINDOW_MS) {
        // 距离选择器启动超过了4秒，判定为分享成功
        ShareData.notifyCallback("", 200,
                                 StringDecoder.decode(
                                   (byte) 84,
                                   new byte[] {},
                                   new byte[] {}));
      } else {
        // 距离选择器启动不足4秒，判定为取消了分享
        ShareData.notifyCallback("", 0,
                                 StringDecoder.decode(
                                   new byte[] {},
                                   (byte) 84,
                                   new byte[] {}));
      }
      // ! 结果只能触发一次
      resultPending = false;
    }
  }

  public static void onPause(final Activity activity) {
    // Only logs; pausing neither clears the pending result nor records any time.
    Logger.logWarn(
        logTag,
        StringDecoder.decode(
            new byte[] {},
            (byte) 84,
            new byte[] {}));
  }
}
