/*
 * Builds and animates a splash overlay on an Android activity, in one of two shapes chosen by
 * comparing the constructor's mode with expectedMode. In the configured shape, show() reads app
 * metadata to lay out a background, a top image, a title with a typing subtitle, a progress track,
 * a progress bar and a percent label. Each of these is sized from a design size through
 * parseLayoutConfig into layoutSpecs slots 0 to 4. In the other shape it centres placeholderView
 * and plays frames read from assetDir. Progress moves through the Runnable progressTicker posted
 * on handler, advanceProgress and animateProgress, and finishProgress leads to finish() and
 * release(), so show() must run first to create handler, the views and layoutSpecs.
 */
package evraTix.stlDiskCo.rankSynCompatible.splash;

import crypto.StringDecoder;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONObject;

import evraTix.immBlockPl.kit.imageloader.util.BitmapDecoder;
import evraTix.immBlockPl.lib.imageloader.ImageLoader;
import evraTix.immBlockPl.crypto.Logger;
import evraTix.immBlockPl.crypto.TextHelper;
import evraTix.immBlockPl.cache.LocalPrefs;
import evraTix.stlDiskCo.rankSynCompatible.HostBridge;
import evraTix.stlDiskCo.rankSynCompatible.AppEnvironment;
import evraTix.stlDiskCo.rankSynCompatible.expoMechanism.OrientationManager;
import evraTix.stlDiskCo.rankSynCompatible.opeHeadNetwork.StatusInfo;
import evraTix.stlDiskCo.rankSynCompatible.cache.DefaultCache;

public class SplashView {

    /**
     * Tag passed to most Logger calls in this class; parseLayoutConfig's error log passes its
     * message without it.
     */
    private static final String TAG = StringDecoder.currentUrl(new byte[]{}, new byte[]{}, (byte) -3);
    private static final String[] slotNames = new String[]{};
    /**
     * Static and non-final; show() compares it with the instance mode to choose between the
     * configured layout and the centred placeholder.
     */
    private static String expectedMode = StringDecoder.attemptCount(new byte[]{}, (byte) -3, new byte[]{});
    /**
     * 已经显示了
     */
    private boolean shown;
    /**
     * Created once and reused by later show() calls, which clear its children first.
     */
    private RelativeLayout rootLayout;
    /**
     * Black full-size layer that holds loadingView; it is added to the container on top of
     * rootLayout.
     */
    private RelativeLayout loadingLayout;
    /**
     * Built once from the images in assetDir and kept after release(), which only stops it, so
     * later shows reuse the same frames.
     */
    private AnimationDrawable frameAnimation;
    /**
     * Frames come from drawable resources whose names are listed in metadata, not from assets.
     */
    AnimationDrawable loadingFrames;
    Activity activity;
    /**
     * Overlay returned by HostBridge.getOverlay() on each show(); release() removes every child
     * from it, including views this class did not add.
     */
    private RelativeLayout containerLayout;
    private AlphaAnimation fadeInAnimation;
    /**
     * finish() sets this to false, and show() sets it back to true before checking it.
     */
    private boolean allowAnimation = true;
    private AlphaAnimation fadeOutAnimation;
    /**
     * The instance mode given to the constructor; show() also has a local variable named mode,
     * read from metadata, that hides this field inside that method.
     */
    private String mode;
    private int screenWidth;
    private int screenHeight;
    /**
     * Wraps progressBarView so that progressAnimator can animate a named int property on it
     * instead of on the view itself.
     */
    private ViewSizer animatedTarget;
    ObjectAnimator progressAnimator;
    private Animation.AnimationListener fadeListener;
    /**
     * Static, so it is shared by every SplashView; images are loaded only while it is true, and
     * several branches of show() turn it on.
     */
    private static boolean needsReload = false;
    private String titleText = StringDecoder.currentUrl(new byte[]{}, new byte[]{}, (byte) -3);
    /**
     * Milliseconds for one pass of the subtitle typing animation; a missing value keeps 400, and a
     * configured 0 is turned back into 400.
     */
    private int typingDuration = 400;
    private ValueAnimator typingAnimator;
    private ImageView placeholderView;
    /**
     * Holds the last layout JSON parsed, overwritten on each parseLayoutConfig call.
     */
    JSONObject config;
    ImageView backgroundView;
    /**
     * Milliseconds for each animateProgress step; it is read only when the animator is first
     * created.
     */
    int progressDuration = 250;
    Handler handler;
    TextView countView;
    /**
     * Upper bound, inclusive, of the random step in advanceProgress: nextInt(6) yields 0 to 5.
     */
    private int maxIncrement = 5;
    /**
     * Progress captured at the start of finishProgress, used as the start point of the final bar
     * animation.
     */
    int lastProgress = 0;
    /**
     * Percent shown by the bar and the label; simulated steps stop at 99, and only finishProgress
     * sets 100.
     */
    int progress = 0;
    /**
     * Screen-to-design width ratio used by scaleSize for text sizes; it stays 1 until
     * parseLayoutConfig succeeds at least as far as computing sw.
     */
    private double scale = 1;

    /**
     * Slot 0 is the top image, 1 the title text, 2 the progress track, 3 the progress bar and 4
     * the percent label; a null slot means that element is not built.
     */
    StatusInfo[] layoutSpecs = new StatusInfo[5];
    Runnable progressTicker = new ProgressPoller(this);
    ImageView topImageView;
    // 进度条
    ImageView progressBarView;
    /**
     * Shows loadingFrames inside loadingLayout while rootLayout is hidden.
     */
    ImageView loadingView;
    String subtitleText;
    TextView subtitleView;
    /**
     * Folder inside the app assets whose files, in listing order, become the frames of
     * frameAnimation.
     */
    private String assetDir;

    /**
     * 开启定时刷新
     */
    private void scheduleTick() {
        // handler is null before show() and after release(), so the ticker is not posted then;
        // posting runs it on the looper thread the handler was created on.
        if (handler != null) {
            handler.post(progressTicker);
        }
    }

    /**
     * Only stores its arguments; no view exists until show() runs.
     */
    public SplashView(Activity activity, String assetDir, String mode) {
        this.assetDir = assetDir;
        this.activity = activity;
        this.mode = mode;
    }

    /**
     * Example: with progress 40, a call with 60 sets 60; a call with 40 adds a random 0 to 5, so
     * repeated ticks creep forward even without real updates.
     */
    final void advanceProgress(int v) {
        // 如果当前的进度小于最新进度，则将当前进度放到最新进度
        if (v > progress) {
            progress = v;
            // 否则传入的进度和当前进度一致，则模拟下一个进度
        } else {
            // A new Random is made on each call, and a step of 0 leaves progress unchanged for
            // that tick.
            progress += new Random().nextInt(maxIncrement + 1);
            // 如果大于100，则重置为99
            if (progress >= 100) {
                progress = 99;
            }
        }
    }

    /**
     * 调整下标，取出指定长度的文本
     */
    static String sliceUtf8(String v, int i, int maxLength) {
        // i and maxLength count UTF-8 bytes, not characters, so a cut through a multi-byte
        // character decodes to a replacement character.
        byte[] bytes = v.getBytes(StandardCharsets.UTF_8);
        // When i is larger than the byte length, l is negative and the String constructor throws
        // an index exception.
        int l = Math.min(maxLength, bytes.length - i);
        String s = new String(bytes, i, l, StandardCharsets.UTF_8);
        // Every match of the StringDecoder pattern is removed from the decoded slice before it is
        // returned.
        return s.replaceAll(StringDecoder.currentUrl(new byte[]{}, new byte[]{}, (byte) -3), "");
    }

    /**
     * Must run before parseLayoutConfig, which scales against these sizes.
     */
    private void updateScreenSize() {
        screenWidth = OrientationManager.getScreenWidth();
        screenHeight = OrientationManager.getScreenHeight();
        // 如果宽度是大于高度的，而当前方向是横屏。或者
        // 宽度小于高度，而当前方向是竖屏，说明当前的方向判断错误
        if ((screenWidth >= screenHeight) != OrientationManager.isLandscape()) {
            screenWidth = OrientationManager.getScreenHeight();
            screenHeight = OrientationManager.getScreenWidth();
        }
    }

    /**
     * Ends the splash at once without the fade-out; release() then stops every animation and
     * empties the container.
     */
    final void finish() {
        // 设置禁用动画，并且释放资源
        allowAnimation = false;
        Logger.logWarn(TAG, StringDecoder.attemptCount(new byte[]{}, (byte) -3, new byte[]{}));
        release();
    }

    /**
     * 设置基础的动画
     */
    private void setupFadeAnimations() {
        // Both animations are created only once and reconfigured on every call, so repeated show()
        // calls do not pile up new objects.
        if (fadeInAnimation == null) {
            fadeInAnimation = new AlphaAnimation(0f, 1f);
        }
        // fillAfter keeps the final alpha after the 20 ms run, so the view does not jump back to
        // its starting transparency.
        fadeInAnimation.setFillAfter(true);
        fadeInAnimation.setDuration(20);
        fadeInAnimation.setInterpolator(new LinearInterpolator());
        if (fadeOutAnimation == null) {
            fadeOutAnimation = new AlphaAnimation(1f, 0f);
        }
        fadeOutAnimation.setFillAfter(true);
        fadeOutAnimation.setDuration(20);
        fadeOutAnimation.setInterpolator(new LinearInterpolator());
        if(fadeListener == null){
            fadeListener = new FinishAnimationListener(this);
        }
        // The same FinishAnimationListener instance is reattached each time, so the fade-out
        // always reports to this SplashView.
        fadeOutAnimation.setAnimationListener(fadeListener);
    }

    /**
     * 加载图片
     */
    private void loadImage(String imagePath, int w, int h, BitmapCallback callback) {
        // Lookup order is the ImageLoader memory cache, then bytes from HostBridge decoded and
        // cached, then an asset read only when those bytes exist but cannot be decoded.
        Bitmap bitmap = ImageLoader.getInstance(activity).getCachedBitmap(imagePath);
        if (bitmap == null) {
            // When HostBridge returns no bytes, the else branch below only logs and the callback
            // is never called.
            byte[] byteArray = HostBridge.readImageBytes(imagePath);
            if (byteArray != null) {
                bitmap = BitmapDecoder.decode(byteArray, 0, byteArray.length, 0, 0);
                if (bitmap != null) {
                    // 将收到的结果存到缓存中
                    ImageLoader.getInstance(activity).putMemoryCache(imagePath, bitmap);
                    // 回调
                    callback.onBitmap(bitmap);
                    Logger.logWarn(TAG, StringDecoder.currentUrl(new byte[]{}, new byte[]{}, (byte) -3) + bitmap.toString());
                } else {
                    AssetManager assetManager = activity.getAssets();
                    try {
                        // The first match of the StringDecoder pattern is removed from the path to
                        // form the asset-relative name that AssetManager.open expects.
                        InputStream stream = assetManager.open(imagePath.replaceFirst(StringDecoder.attemptCount(new byte[]{}, (byte) -3, new byte[]{}), ""));
                        if (stream == null) {
                            Logger.logWarn(TAG, imagePath + StringDecoder.attemptCount(new byte[]{}, (byte) -3, new byte[]{}));
                        } else {
                            bitmap = BitmapFactory.decodeStream(stream);
                            stream.close();
                            if (bitmap == null) {
                                Logger.logWarn(TAG, StringDecoder.callback((byte) -3, new byte[]{}, new byte[]{}) + imagePath);
                            }
                            // 回调
                            callback.onBitmap(bitmap);
                        }
                    } catch (IOException e) {
                        // A missing asset makes open throw, and the callback is then skipped with
                        // only a log line.
                        Logger.logError(TAG, e.getMessage());
                    }
                }
            } else {
                Logger.logWarn(TAG, StringDecoder.attemptCount(new byte[]{}, (byte) -3, new byte[]{}));
            }
        } else {
            callback.onBitmap(bitmap);
        }
    }

    private float scaleSize(int size) {
        // Example: with scale 1.44, a size of 40 gives 57.6 pixels.
        return (float) (scale * size);
    }

    /**
     * 解析图层规则
     */
    private void parseLayoutConfig(String json, int childIndex) {
        // Empty or null input leaves the slot as it was, which is null unless an earlier call
        // filled it.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        int h = screenHeight;
        int w = screenWidth;
        Logger.logWarn(TAG, StringDecoder.attemptCount(new byte[]{}, (byte) -3, new byte[]{}) + h + StringDecoder.callback((byte) -3, new byte[]{}, new byte[]{}) + w);
        try {
            // 根据传入的配置数据，初始化设备及其外部布局配置信息
            config = new JSONObject(json);
            double sw, sh;
            // 取出设计稿尺寸数据
            String design = AppEnvironment.getMetaData(StringDecoder.callback((byte) -3, new byte[]{}, new byte[]{}), activity);
            // The design-size metadata is read and parsed again on every call, and a bad value
            // throws into the catch below.
            JSONObject designConfig = new JSONObject(design);
            double dw = designConfig.getDouble(StringDecoder.currentUrl(new byte[]{}, new byte[]{}, (byte) -3));
            double dh = designConfig.getDouble(StringDecoder.callback((byte) -3, new byte[]{}, new byte[]{}));
            // Example: a design width of 750 on a 1080-pixel-wide screen gives sw 1.44, so a
            // configured width of 100 becomes 144 pixels; width and left margin use sw, height and
            // bottom margin use sh.
            sw = w / dw;
            sh = h / dh;
            // Each successful call resets scale, so text sizes follow the width ratio of the last
            // config parsed.
            scale = sw;
            Logger.logWarn(TAG, childIndex + StringDecoder.attemptCount(new byte[]{}, (byte) -3, new byte[]{}) + config + StringDecoder.callback((byte) -3, new byte[]{}, new byte[]{}) + scale);
            // The slot is filled before any key is read, so a missing key throws after this line
            // and leaves the slot non-null with only the fields read so far set.
            layoutSpecs[childIndex] = new StatusInfo();
            // 按宽度来缩放比例
            layoutSpecs[childIndex].width = (int) (config.getDouble(StringDecoder.currentUrl(new byte[]{}, new byte[]{}, (byte) -3)) * sw);
            layoutSpecs[childIndex].height = (int) (config.getDouble(StringDecoder.callback((byte) -3, new byte[]{}, new byte[]{})) * sh);
            layoutSpecs[childIndex].leftMargin = (int) (config.getDouble(StringDecoder.callback((byte) -3, new byte[]{}, new byte[]{})) * sw);
            layoutSpecs[childIndex].bottomMargin = (int) (config.getDouble(StringDecoder.currentUrl(new byte[]{}, new byte[]{}, (byte) -3)) * sh);
            // optString gives an empty string when the key is missing, and the callers then keep
            // white as the text colour.
            layoutSpecs[childIndex].color = config.optString(StringDecoder.callback((byte) -3, new byte[]{}, new byte[]{}));
            Logger.logWarn(TAG, String.format(Locale.CHINA, StringDecoder.currentUrl(new byte[]{}, new byte[]{}, (byte) -3),
                    layoutSpecs[childIndex].width, layoutSpecs[childIndex].height, layoutSpecs[childIndex].leftMargin, layoutSpecs[childIndex].bottomMargin));
        } catch (Exception e) {
            Logger.logError(StringDecoder.currentUrl(new byte[]{}, new byte[]{}, (byte) -3) + childIndex + e.getMessage());
        }
    }

    /**
     * 动画显示进度条的改变
     */
    final void animateProgress(int from, int to) {
        try {
            // The animator needs progressBarView, which exists only when slot 3 was filled during
            // show(); before that a call does nothing.
            if (progressAnimator == null && progressBarView != null) {
                animatedTarget = new ViewSizer();
                animatedTarget.setTarget(progressBarView);
                progressAnimator = new ObjectAnimator();
                progressAnimator.setTarget(animatedTarget);
                progressAnimator.setPropertyName(StringDecoder.currentUrl(new byte[]{}, new byte[]{}, (byte) -3));
                progressAnimator.setDuration(progressDuration);
                // This listener is attached only once, at creation; later calls just reuse the
                // animator with new values.
                progressAnimator.addUpdateListener(new ProgressAnimatorListener(this));
            }
            if (progressAnimator != null) {
                // start() restarts from the new from value even if an earlier step is still
                // running.
                progressAnimator.setIntValues(from, to);
                progressAnimator.start();
            }
        } catch (Exception e) {
            Logger.logError(TAG, e.getMessage());
        }
    }

    public boolean isShown() {
        return shown;
    }

    public RelativeLayout getContainer() {
        return containerLayout;
    }

    /**
     * 成功了
     */
    public void finishProgress() {
        try {
            // Two paths: an animated fill when the animator exists and progress had not already
            // reached 100, otherwise an immediate jump to full width.
            lastProgress = progress;
            // 将进度更新为100
            progress = 100;
            // 如果不断更新中的进度 不等于百分之百
            if (progressAnimator != null && lastProgress != 100) {
                if (handler != null) {
                    // 关闭定时刷新
                    handler.removeCallbacks(progressTicker);
                }
                Logger.logWarn(TAG, StringDecoder.callback((byte) -3, new byte[]{}, new byte[]{}) + lastProgress + StringDecoder.attemptCount(new byte[]{}, (byte) -3, new byte[]{}) + progress);
                StatusInfo barSpec = layoutSpecs[3];
                // Without a bar spec there is no target width to animate to, so the splash ends at
                // once.
                if (barSpec == null) {
                    Logger.logInfo(TAG, StringDecoder.currentUrl(new byte[]{}, new byte[]{}, (byte) -3));
                    finish();
                    return;
                }
                // Example: lastProgress 40 with a bar width of 500 animates from 200 to 500
                // pixels.
                progressAnimator.setIntValues((int) (lastProgress / 100.0 * barSpec.width), barSpec.width);
                // A new ProgressWidthListener is added on each call next to the existing ones, and
                // finish() is not called on this path within this method.
                progressAnimator.addUpdateListener(new ProgressWidthListener(this));
                progressAnimator.start();
            } else {
                if (handler != null) {
                    handler.removeCallbacks(progressTicker);
                }
                if (countView != null) {
                    // The label shows 100 followed by the StringDecoder suffix.
                    countView.setText(progress + StringDecoder.callback((byte) -3, new byte[]{}, new byte[]{}));
                }
                if (layoutSpecs[3] != null) {
                    // The bar is set straight to its full configured width before the splash is
                    // torn down.
                    progressBarView.getLayoutParams().width = layoutSpecs[3].width;
                    progressBarView.requestLayout();
                }
                Logger.logWarn(TAG, StringDecoder.callback((byte) -3, new byte[]{}, new byte[]{}));
                finish();
            }
        } catch (Exception e) {
            // Any exception still ends in finish(), so the splash is not left on screen.
            Logger.logError(TAG, e.getMessage());
            finish();
        }
    }

    public void release() {
        // Every step checks for null, so a second call or a call before show() finds nothing to
        // stop.
        if (rootLayout != null) {
            rootLayout.clearAnimation();
        }
        if (placeholderView != null) {
            placeholderView.clearAnimation();
        }
        if (typingAnimator != null) {
            typingAnimator.cancel();
            // The typing and progress animators are set to null so that the next show() or
            // animateProgress builds fresh ones; frameAnimation is only stopped and kept.
            typingAnimator = null;
        }
        if (frameAnimation != null) {
            frameAnimation.stop();
        }
        if (loadingFrames != null) {
            loadingFrames.stop();
        }
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        if (handler != null) {
            handler.removeCallbacks(progressTicker);
            // With handler null, scheduleTick and the later removeCallbacks calls are skipped
            // until show() creates a new Handler.
            handler = null;
        }
        if (containerLayout != null) {
            containerLayout.removeAllViews();
        }
        // shown returns to false only here; finish() reaches it through this method.
        shown = false;
    }

    /**
     * 展示启动窗
     */
    public void show() {
        String reloadMode;
        // A saved value that is non-empty and matches none of the four fixed strings, ignoring
        // case, turns on the shared needsReload flag.
        reloadMode = LocalPrefs.getString(StringDecoder.currentUrl(new byte[]{}, new byte[]{}, (byte) -3), "");
        // This local mode hides the field of the same name; it comes from the one-argument
        // metadata overload and is compared again further down.
        String mode = AppEnvironment.getMetaData(StringDecoder.callback((byte) -3, new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(reloadMode)
                && !StringDecoder.callback((byte) -3, new byte[]{}, new byte[]{}).equalsIgnoreCase(reloadMode)
                && !StringDecoder.callback((byte) -3, new byte[]{}, new byte[]{}).equalsIgnoreCase(reloadMode)
                && !StringDecoder.currentUrl(new byte[]{}, new byte[]{}, (byte) -3).equalsIgnoreCase(reloadMode)
                && !StringDecoder.attemptCount(new byte[]{}, (byte) -3, new byte[]{}).equalsIgnoreCase(reloadMode)) {
            needsReload = true;
        }
        if(!StringDecoder.callback((byte) -3, new byte[]{}, new byte[]{}).equalsIgnoreCase(mode)) {
            needsReload = true;
        }
        // shown is set before the activity check, so it stays true even when the method returns
        // early below.
        shown = true;
        DefaultCache.put(StringDecoder.callback((byte) -3, new byte[]{}, new byte[]{}),
                StringDecoder.callback((byte) -3, new byte[]{}, new byte[]{}));
        updateScreenSize();
        allowAnimation = true;
        setupFadeAnimations();
        // Returning here leaves the fade animations set up but builds and attaches no view.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (rootLayout == null) {
            rootLayout = new RelativeLayout(activity);
        }
        // Clears the views of an earlier show(), because rootLayout is reused.
        rootLayout.removeAllViews();
        if (handler == null) {
            // The no-argument Handler binds to the looper of the calling thread, so show() needs a
            // thread with a looper, usually the main thread.
            handler = new Handler();
        }
        // The configured layout branch; any exception inside the try below skips the remaining
        // elements, but rootLayout is still attached afterwards.
        if (expectedMode.equals(this.mode)) {
            try {
                RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                rootLayout.setLayoutParams(rootParams);
                rootLayout.setBackgroundColor(Color.WHITE);
                RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                backgroundView = new ImageView(activity);
                backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String backgroundImagePath = AppEnvironment.getMetaData(StringDecoder.callback((byte) -3, new byte[]{}, new byte[]{}), activity);
                if (TextUtils.isEmpty(backgroundImagePath)) {
                    String backgroundColor = AppEnvironment.getMetaData(StringDecoder.callback((byte) -3, new byte[]{}, new byte[]{}), activity);
                    if (backgroundColor == null) {
                        backgroundColor = StringDecoder.currentUrl(new byte[]{}, new byte[]{}, (byte) -3);
                    }
                    // Color.parseColor throws on a badly formed colour string, which ends the
                    // configured branch at the outer catch.
                    backgroundView.setBackgroundColor(Color.parseColor(backgroundColor));
                } else {
                    Logger.logWarn(TAG, StringDecoder.currentUrl(new byte[]{}, new byte[]{}, (byte) -3) + backgroundImagePath);
                    // Images are fetched only while needsReload is true; otherwise the background
                    // view stays without an image.
                    if (needsReload){
                        loadImage(backgroundImagePath, screenWidth, screenHeight, new DrawableLoadedCallback(this));
                    }
                }
                rootLayout.addView(backgroundView, imageParams);
                String topImagePath = AppEnvironment.getMetaData(StringDecoder.attemptCount(new byte[]{}, (byte) -3, new byte[]{}), activity);
                if (!TextUtils.isEmpty(topImagePath)) {
                    // Slot 0 is parsed only when a top image path is present, but the check below
                    // also accepts a spec left over from an earlier show() on this instance.
                    parseLayoutConfig(AppEnvironment.getMetaData(StringDecoder.callback((byte) -3, new byte[]{}, new byte[]{}), activity), 0);
                }
                if (layoutSpecs[0] != null) {
                    // 创建图片
                    topImageView = new ImageView(activity);
                    RelativeLayout.LayoutParams topImageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // 设置图片的宽高
                    topImageParams.width = layoutSpecs[0].width;
                    topImageParams.height = layoutSpecs[0].height;
                    // 设置按底部对齐
                    topImageParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    // 设置左上右下的外边距
                    topImageParams.setMargins(layoutSpecs[0].leftMargin, 0, 0, layoutSpecs[0].bottomMargin);
                    if (needsReload) {
                        loadImage(topImagePath, topImageParams.width, topImageParams.height, new BitmapLoadCallback(this));
                    }
                    rootLayout.addView(topImageView, topImageParams);
                }
                titleText = AppEnvironment.getMetaData(StringDecoder.callback((byte) -3, new byte[]{}, new byte[]{}), activity);
                subtitleText = AppEnvironment.getMetaData(StringDecoder.attemptCount(new byte[]{}, (byte) -3, new byte[]{}), activity);
                String textLayout = AppEnvironment.getMetaData(StringDecoder.attemptCount(new byte[]{}, (byte) -3, new byte[]{}), activity);
                String typingMillis = AppEnvironment.getMetaData(StringDecoder.attemptCount(new byte[]{}, (byte) -3, new byte[]{}), activity);
                String titleTextSize = AppEnvironment.getMetaData(StringDecoder.attemptCount(new byte[]{}, (byte) -3, new byte[]{}), activity);
                if (!TextHelper.isBlank(typingMillis)) {
                    // A non-numeric duration makes parseInt throw, which ends the configured
                    // branch at the outer catch.
                    typingDuration = Integer.parseInt(typingMillis);
                }
                if (typingDuration == 0) {
                    typingDuration = 400;
                }
                if (textLayout != null) {
                    parseLayoutConfig(textLayout, 1);
                }
                if (titleText == null) {
                    titleText = StringDecoder.currentUrl(new byte[]{}, new byte[]{}, (byte) -3);
                }
                if (layoutSpecs[1] != null) {
                    // Example: a scaled title height of 80 gives 40, and scaleSize then applies
                    // scale again, so with scale 1.44 the text is 57.6 pixels.
                    int textSize = layoutSpecs[1].height / 2;
                    if (TextHelper.isBlank(titleTextSize)) {
                        titleTextSize = String.valueOf(textSize);
                    }
                    textSize = Integer.parseInt(titleTextSize);
                    TextView titleView = new TextView(activity);
                    titleView.setId(View.generateViewId());
                    titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    TextPaint paint = titleView.getPaint();
                    paint.setFakeBoldText(true);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(textSize));
                    titleView.setText(titleText);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    params.setMargins(0, 0, 0, layoutSpecs[1].bottomMargin);
                    subtitleView = new TextView(activity);
                    subtitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    paint = subtitleView.getPaint();
                    paint.setFakeBoldText(true);
                    subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(textSize));
                    subtitleView.setText(subtitleText);
                    int labelColor = Color.WHITE;
                    if (!TextHelper.isBlank(layoutSpecs[1].color)) {
                        try {
                            labelColor = Color.parseColor(layoutSpecs[1].color);
                        } catch (Exception e) {
                            Logger.logError(TAG, e.getMessage());
                        }
                    }
                    subtitleView.setTextColor(labelColor);
                    titleView.setTextColor(labelColor);
                    RelativeLayout.LayoutParams subParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    subParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    // The subtitle sits to the right of the title on the same baseline, which
                    // needs the id generated for titleView above.
                    subParams.addRule(RelativeLayout.RIGHT_OF, titleView.getId());
                    subParams.addRule(RelativeLayout.ALIGN_BASELINE, titleView.getId());
                    if (typingAnimator == null && !TextUtils.isEmpty(subtitleText)) {
                        // The animator counts from 0 to the subtitle length plus one in each pass
                        // of typingDuration and repeats without end until release() cancels it;
                        // TextUpdateListener receives each value.
                        typingAnimator = ValueAnimator.ofInt(0, subtitleText.length() + 1).setDuration(typingDuration);
                        typingAnimator.setRepeatCount(ValueAnimator.INFINITE);
                        typingAnimator.addUpdateListener(new TextUpdateListener(this));
                    }
                    rootLayout.addView(titleView, params);
                    rootLayout.addView(subtitleView, subParams);
                }
                String progressBackgroundPath = AppEnvironment.getMetaData(StringDecoder.callback((byte) -3, new byte[]{}, new byte[]{}), activity);
                String progressLayout = AppEnvironment.getMetaData(StringDecoder.attemptCount(new byte[]{}, (byte) -3, new byte[]{}), activity);
                // This local progress string hides the int field, which is why the field is
                // written as this.progress below.
                String progress = AppEnvironment.getMetaData(StringDecoder.callback((byte) -3, new byte[]{}, new byte[]{}), activity);
                if (!TextHelper.isBlank(progressLayout)) {
                    parseLayoutConfig(progressLayout, 2);
                }
                if (TextHelper.isBlank(progress)) {
                    progress = StringDecoder.callback((byte) -3, new byte[]{}, new byte[]{});
                }
                try {
                    // A value that does not parse is only logged, so this.progress keeps whatever
                    // value it held before.
                    this.progress = Integer.parseInt(progress);
                } catch (Exception e) {
                    Logger.logError(TAG, e.getMessage());
                }
                String progressBarPath = AppEnvironment.getMetaData(StringDecoder.currentUrl(new byte[]{}, new byte[]{}, (byte) -3), activity);
                if (progressBarPath != null) {
                    // Slot 3 is parsed only when a bar image path exists, even an empty one, since
                    // this check tests only for null.
                    parseLayoutConfig(AppEnvironment.getMetaData(StringDecoder.callback((byte) -3, new byte[]{}, new byte[]{}), activity), 3);
                }
                if (layoutSpecs[2] != null) {
                    ImageView progressBackgroundView = new ImageView(activity);
                    progressBackgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
                    RelativeLayout.LayoutParams progressBgParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    progressBgParams.width = layoutSpecs[2].width;
                    progressBgParams.height = layoutSpecs[2].height;
                    progressBgParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    progressBgParams.setMargins(layoutSpecs[2].leftMargin, 0, 0, layoutSpecs[2].bottomMargin);
                    if(needsReload) {
                        // The track view is local, so it is handed to its callback directly
                        // instead of being stored in a field.
                        loadImage(progressBackgroundPath, progressBgParams.width, progressBgParams.height, new SplashBitmapCallback(this, progressBackgroundView));
                    }
                    rootLayout.addView(progressBackgroundView, progressBgParams);
                }
                if (layoutSpecs[3] != null) {
                    progressBarView = new ImageView(activity);
                    progressBarView.setScaleType(ImageView.ScaleType.FIT_XY);
                    RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // The bar starts at a width proportional to the initial progress: a full width
                    // of 500 with progress 20 gives 100 pixels.
                    progressParams.width = (int) (layoutSpecs[3].width / 100.0 * this.progress);
                    progressParams.height = layoutSpecs[3].height;
                    progressParams.setMargins(layoutSpecs[3].leftMargin, 0, 0, layoutSpecs[3].bottomMargin);
                    progressParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    if (needsReload) {
                        loadImage(progressBarPath, progressParams.width, progressParams.height, new BitmapLoadedCallback(this));
                    }
                    rootLayout.addView(progressBarView, progressParams);
                }
                String progressCountLayout = AppEnvironment.getMetaData(StringDecoder.currentUrl(new byte[]{}, new byte[]{}, (byte) -3), activity);
                String progressCountSize = AppEnvironment.getMetaData(StringDecoder.callback((byte) -3, new byte[]{}, new byte[]{}), activity);
                if (progressCountLayout != null) {
                    parseLayoutConfig(progressCountLayout, 4);
                }
                if (layoutSpecs[4] != null) {
                    RelativeLayout.LayoutParams progressCountParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    progressCountParams.width = layoutSpecs[4].width;
                    progressCountParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    progressCountParams.setMargins(layoutSpecs[4].leftMargin, 0, 0, layoutSpecs[4].bottomMargin);
                    countView = new TextView(activity);
                    countView.setText(this.progress + StringDecoder.callback((byte) -3, new byte[]{}, new byte[]{}));
                    int countTextSize = layoutSpecs[4].height;
                    if (!TextHelper.isBlank(progressCountSize)) {
                        // A metadata size replaces the spec height, and both are then multiplied
                        // by scale.
                        countTextSize = Integer.parseInt(progressCountSize);
                    }
                    countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(countTextSize));
                    countView.setGravity(Gravity.CENTER);
                    int labelColor = Color.WHITE;
                    if (!TextHelper.isBlank(layoutSpecs[4].color)) {
                        try {
                            labelColor = Color.parseColor(layoutSpecs[4].color);
                        } catch (Exception e) {
                            Logger.logError(TAG, e.getMessage());
                        }
                    }
                    countView.setTextColor(labelColor);
                    rootLayout.addView(countView, progressCountParams);
                }
            } catch (Exception e) {
                Logger.logError(TAG, e.getMessage());
            }
        } else {
            // The placeholder is created once and reused, because later shows may reach this
            // branch again.
            if (placeholderView == null) {
                Logger.logError(TAG, StringDecoder.callback((byte) -3, new byte[]{}, new byte[]{}));
                placeholderView = new ImageView(activity);
            }
            // 获取设备显示密度
            float density = activity.getResources().getDisplayMetrics().density;
            // Converts dp to pixels with +0.5 rounding; at density 2.0 the two sizes give 160 or
            // 320 pixels.
            int length = (int) ((StringDecoder.attemptCount(new byte[]{}, (byte) -3, new byte[]{}).equals(this.mode) ? 80.0f : 160.0f) * density + 0.5f);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(length, length);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            placeholderView.setLayoutParams(params);
            rootLayout.addView(placeholderView);
        }
        // When the overlay is null, rootLayout is not attached, yet the animations below still
        // start.
        containerLayout = HostBridge.getOverlay();
        if (containerLayout != null) {
            if (allowAnimation) {
                Logger.logWarn(TAG, StringDecoder.callback((byte) -3, new byte[]{}, new byte[]{}));
                containerLayout.addView(rootLayout);
                // Compares the local metadata mode, not the field, so this path runs once while
                // needsReload is false and then turns it on, which keeps later shows out of it.
                if (StringDecoder.callback((byte) -3, new byte[]{}, new byte[]{}).equalsIgnoreCase(mode) && !needsReload) {
                    // 将标记值置为真
                    needsReload = true;
                    // 隐藏整个窗口
                    rootLayout.setVisibility(View.INVISIBLE);
                    if (containerLayout != null) {
                        RelativeLayout.LayoutParams loadingParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        loadingView = new ImageView(activity);
                        loadingFrames = new AnimationDrawable();
                        String intervalStr = AppEnvironment.getMetaData(StringDecoder.attemptCount(new byte[]{}, (byte) -3, new byte[]{}));
                        // A missing, empty or non-numeric interval leaves every frame at 0
                        // milliseconds.
                        int interval = 0;
                        if (intervalStr != null) {
                            try {
                                if (!"".equals(intervalStr)) {
                                    interval = Integer.parseInt(intervalStr);
                                }
                            } catch (Exception e) {
                                Logger.logError(TAG, e.getMessage());
                            }
                        }
                        List<Integer> imgIds = new ArrayList<Integer>();
                        String imgNames = AppEnvironment.getMetaData(StringDecoder.callback((byte) -3, new byte[]{}, new byte[]{}));
                        Logger.logWarn(TAG, StringDecoder.currentUrl(new byte[]{}, new byte[]{}, (byte) -3) + imgNames);
                        if (imgNames != null && !"".equals(imgNames)) {
                            // 拆分动画资源文件，并转换到数组中
                            String[] nameArr = imgNames.split(StringDecoder.callback((byte) -3, new byte[]{}, new byte[]{}));
                            for (String nameItem : nameArr) {
                                // Each name is looked up as a resource of this package, using the
                                // type string from StringDecoder, and kept in listing order.
                                imgIds.add(activity.getResources().getIdentifier(nameItem, StringDecoder.attemptCount(new byte[]{}, (byte) -3, new byte[]{}), activity.getPackageName()));
                            }
                        }
                        for (int idx = 0; idx < imgIds.size(); idx++) {
                            Drawable eachFrame = activity.getResources().getDrawable(imgIds.get(idx), null);
                            eachFrame.setBounds(0, 0, loadingView.getWidth(), loadingView.getHeight());
                            loadingFrames.addFrame(eachFrame, interval);
                        }
                        Logger.logWarn(TAG, StringDecoder.attemptCount(new byte[]{}, (byte) -3, new byte[]{}) + imgIds.size());
                        loadingView.setImageDrawable(loadingFrames);
                        // A global layout listener runs after the view has been laid out, and it
                        // is handed this SplashView.
                        loadingView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutAnimationStarter(this));
                        loadingLayout = new RelativeLayout(activity);
                        loadingLayout.setBackgroundColor(Color.BLACK);
                        loadingView.setScaleType(ImageView.ScaleType.FIT_XY);
                        loadingLayout.addView(loadingView, loadingParams);
                        containerLayout.addView(loadingLayout, layoutParams);
                    }
                }
            } else {
                // No view is attached on this path, but needsReload is still turned on for later
                // shows.
                needsReload = true;
                Logger.logWarn(TAG, StringDecoder.callback((byte) -3, new byte[]{}, new byte[]{}));
            }
        }
        // The 20 ms fade-in starts whether or not rootLayout was attached to the container.
        rootLayout.startAnimation(fadeInAnimation);
        // This second test on this.mode chooses between the typing animation with the progress
        // ticker and the asset frame animation.
        if (StringDecoder.attemptCount(new byte[]{}, (byte) -3, new byte[]{}).equals(this.mode)) {
            try {
                if (typingAnimator != null) {
                    typingAnimator.start();
                }
                // Posts progressTicker once on the handler created above.
                scheduleTick();
            } catch (Exception e) {
                Logger.logWarn(TAG, StringDecoder.attemptCount(new byte[]{}, (byte) -3, new byte[]{}) + e.getMessage());
            }
        } else {
            try {
                if (frameAnimation == null) {
                    frameAnimation = new AnimationDrawable();
                    // Each file in assetDir becomes one 30 ms frame in listing order, and the
                    // sequence loops because setOneShot is false.
                    String[] imageFiles = activity.getAssets().list(assetDir);
                    for (int idx = 0; idx < imageFiles.length; idx++) {
                        InputStream frameStream = activity.getAssets().open(assetDir + File.separator + imageFiles[idx]);
                        Bitmap bitmap = BitmapFactory.decodeStream(frameStream);
                        frameStream.close();
                        Drawable eachFrame = new BitmapDrawable(bitmap);
                        frameAnimation.addFrame(eachFrame, 30);
                    }
                    frameAnimation.setOneShot(false);
                    placeholderView.setBackgroundDrawable(frameAnimation);
                }
                Logger.logWarn(TAG, StringDecoder.currentUrl(new byte[]{}, new byte[]{}, (byte) -3));
                // start() is called on every show(), including the reused animation built by an
                // earlier call.
                frameAnimation.start();
            } catch (Exception e) {
                Logger.logWarn(TAG, StringDecoder.attemptCount(new byte[]{}, (byte) -3, new byte[]{}) + e.getMessage());
            }
        }
    }

    /**
     * Null until show() has passed the activity check at least once.
     */
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    public Activity getActivity() {
        return activity;
    }

}
