/*
 * Shows a full-screen PopupWindow over an Activity that ignores input and plays a loading
 * animation built from asset images. show builds the root layout, a container and an ImageView
 * once and reuses them on later calls. One style spins a single asset image inside a 180dp box
 * with an asset background. Any other style plays every image in an asset folder as a looping
 * frame animation. The window goes to a PopupShower posted on the activity's content view while
 * the container fades in, and dismiss clears the view animations and closes the window.
 */
package evraTix.stlDiskCo.rankSynCompatible.splash;

import crypto.StringDecoder;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.InputStream;

import evraTix.immBlockPl.crypto.Logger;

public class LoadingPopup {
    private Activity activity;
    /**
     * Created on the first show that reaches window setup and reused afterwards; while it is still
     * null, isShowing returns false.
     */
    PopupWindow popupWindow;
    private RelativeLayout rootLayout;
    private RelativeLayout backgroundLayout;
    private ImageView imageView;
    private AlphaAnimation fadeInAnimation;
    private AlphaAnimation fadeOutAnimation;
    /**
     * Built from the asset folder on the first frame-style show; later shows only restart it.
     */
    private AnimationDrawable frameAnimation;
    /**
     * In the single-image style this is opened as one image file; in the other style it is listed
     * as a folder of frames.
     */
    private String assetDir;
    private String style;
    /**
     * Set true by show and false by dismiss before either checks the activity, so it reflects the
     * last call even when nothing was drawn or closed.
     */
    boolean visible = true;

    private Animation.AnimationListener animationListener;


    public LoadingPopup(Activity activity, String assetDir, String style) {
        this.assetDir = assetDir;
        this.activity = activity;
        this.style = style;
    }

    /**
     * The fade animations and the listener are created only once, but fill, the 20 ms duration and
     * linear timing are reapplied on every call; fillAfter keeps the final alpha once the 20 ms
     * are over. Only the fade-out carries the AnimationEndListener built on this popup.
     */
    private void initAnimations() {
        if (fadeInAnimation == null) {
            fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        }
        fadeInAnimation.setFillAfter(true);
        fadeInAnimation.setDuration(20);
        fadeInAnimation.setInterpolator(new LinearInterpolator());
        if(fadeOutAnimation == null) {
            fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        }
        fadeOutAnimation.setFillAfter(true);
        fadeOutAnimation.setDuration(20);
        fadeOutAnimation.setInterpolator(new LinearInterpolator());
        if(animationListener == null) {
            animationListener = new AnimationEndListener(this);
        }
        fadeOutAnimation.setAnimationListener(animationListener);
    }

    //加载图标
    public void show() {
        visible = true;
        initAnimations();
        // With a null or finishing activity nothing is built or posted; only visible and the
        // animation objects are updated.
        if (activity != null && !activity.isFinishing()) {
            if (rootLayout == null) {
                rootLayout = new RelativeLayout(activity);
            }
            // These params are rebuilt on each call and reused below as the full-screen size for
            // the frame-style container.
            RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootLayout.setLayoutParams(rootLayoutParams);

            if (imageView == null) {
                Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                imageView = new ImageView(activity);
            }

            // The image box is 80dp square when style equals the decoded style name and 160dp
            // otherwise.
            float density = activity.getResources().getDisplayMetrics().density;
            // 根据样式，确定绘制区域
            int imageLayoutWidth_dip = StringDecoder.decodeWithLead((byte) 0, new byte[]{}, new byte[]{}).equals(style) ? 80 : 160;
            // Converts dp to pixels, rounding to nearest: at density 2.0 an 80dp box gives
            // 80*2+0.5=160.5, truncated to 160 px; at density 1.5 a 160dp box gives 240 px.
            int imageLayoutWidth = (int)(imageLayoutWidth_dip * density + 0.5f);
            RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(imageLayoutWidth, imageLayoutWidth);
            imageLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            imageView.setLayoutParams(imageLayoutParams);

            // Single-image style: the ImageView sits in a square box centered in the root with an
            // asset bitmap as its background. Because backgroundLayout stays non-null afterwards,
            // this block runs only once.
            if(StringDecoder.decodeWithLead((byte) 0, new byte[]{}, new byte[]{}).equals(style)) {
                if (backgroundLayout == null) {
                    try {
                        backgroundLayout = new RelativeLayout(activity);
                        int backgroundLayoutWidth_dip = 180;
                        // At density 3.0 this is 180*3+0.5=540.5, stored as 540 px.
                        int backgroundLayoutWidth = (int)(backgroundLayoutWidth_dip * density + 0.5f);
                        RelativeLayout.LayoutParams backgroundLayoutParams = new RelativeLayout.LayoutParams(backgroundLayoutWidth, backgroundLayoutWidth);
                        backgroundLayout.setLayoutParams(backgroundLayoutParams);

                        InputStream is = activity.getAssets().open(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (is == null) {
                            Logger.logError(StringDecoder.decodeWithLead((byte) 0, new byte[]{}, new byte[]{}), StringDecoder.decodeWithTail(new byte[]{}, new byte[]{}, (byte) 0));
                        } else {
                            Bitmap bitmap = BitmapFactory.decodeStream(is);
                            is.close();
                            BitmapDrawable bg = new BitmapDrawable(bitmap);
                            backgroundLayout.setBackground(bg);
                            // The rule goes onto the params object already set on the box, so the
                            // centering still applies at the next layout.
                            backgroundLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                            rootLayout.addView(backgroundLayout);
                            backgroundLayout.addView(imageView);
                        }
                    } catch (Exception e) {
                        // Asset or decode errors are logged, and show goes on with the remaining
                        // setup.
                        Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
                    }
                }
            } else {
                // Other styles: a full-screen container holds the image, which its own
                // CENTER_IN_PARENT rule keeps centered.
                if (backgroundLayout == null) {
                    backgroundLayout = new RelativeLayout(activity);
                    backgroundLayout.setLayoutParams(rootLayoutParams);//全屏宽高
                    rootLayout.addView(backgroundLayout);//添加全屏布局容器到popupWindow
                    backgroundLayout.addView(imageView);
                }
            }

            if (popupWindow == null) {
                // Wraps rootLayout and covers the whole screen; later shows reuse this same
                // window.
                popupWindow = new PopupWindow(rootLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            View contentView = activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT);
            if (contentView != null) {
                // The PopupShower is queued instead of run now, so it runs after the current work
                // on the content view's thread. If there is no content view, nothing is posted.
                contentView.post(new PopupShower(this, contentView));
            }

            // With these flags the popup takes no focus or touches, so input passes to the
            // activity below. They are set during this call, before the posted task can run.
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setTouchable(false);

            // 开始动画
            backgroundLayout.startAnimation(fadeInAnimation);

            //设置及控制内容元素：
            if(StringDecoder.decodeWithLead((byte) 0, new byte[]{}, new byte[]{}).equals(style)) {
                //加载单个大图标
                try {
                    // Here assetDir is opened as a single image file.
                    InputStream is = activity.getAssets().open(assetDir);
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    imageView.setImageBitmap(bitmap);
                    // One full turn about the image's own center every 900 ms at constant speed,
                    // restarting endlessly until stopAnimations clears it.
                    Animation rotateAnimation = new RotateAnimation(0.0f, 360.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(900);
                    rotateAnimation.setFillAfter(true);
                    rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
                    rotateAnimation.setRepeatMode(RotateAnimation.RESTART);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    imageView.startAnimation(rotateAnimation);
                } catch (Exception e) {
                    Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                }
            } else {
                //加载图片集
                try {
                    if(frameAnimation == null) {
                        frameAnimation = new AnimationDrawable();
                        // Every entry listed under assetDir becomes a frame, in the order list
                        // returns them; an empty folder gives an animation with no frames.
                        String[] files = activity.getAssets().list(assetDir);
                        for(int i = 0; i < files.length; i++) {
                            InputStream is = activity.getAssets().open(assetDir + File.separator + files[i]);
                            Bitmap bitmap = BitmapFactory.decodeStream(is);
                            is.close();
                            BitmapDrawable drawable = new BitmapDrawable(bitmap);
                            // Each frame lasts 30 ms, so a folder of 20 images loops every 600 ms.
                            frameAnimation.addFrame(drawable, 30);
                        }
                        frameAnimation.setOneShot(false);
                        // The frames are drawn as the ImageView's background, not as its image
                        // bitmap.
                        imageView.setBackgroundDrawable(frameAnimation);
                    }
                    Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decodeWithLead((byte) 0, new byte[]{}, new byte[]{}));
                    frameAnimation.start();
                } catch (Exception e) {
                    Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
                }
            }
        }
    }

    /**
     * Clears view animations such as the fade-in and the spin on the container and the image. A
     * view that is still null is skipped, so calling this before show does nothing.
     */
    public void stopAnimations() {
        if(backgroundLayout != null) {
            backgroundLayout.clearAnimation();
        }
        if(imageView != null) {
            imageView.clearAnimation();
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Closes the window only while it is showing and the activity is not finishing. Animations are
     * cleared before the dismiss, and an exception from either step is logged instead of thrown.
     */
    public void dismiss() {
        visible = false;
        Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(popupWindow != null && popupWindow.isShowing()) {
            Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decodeWithTail(new byte[]{}, new byte[]{}, (byte) 0));
            if(activity != null && !activity.isFinishing()) {
                Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decodeWithTail(new byte[]{}, new byte[]{}, (byte) 0));
                try {
                    stopAnimations();
                    popupWindow.dismiss();
                } catch (Exception e) {
                    Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decodeWithTail(new byte[]{}, new byte[]{}, (byte) 0) + e.getMessage());
                }
            }
        }
    }
}
