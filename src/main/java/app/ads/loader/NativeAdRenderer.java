/*
 * Builds and animates the view for a native ad and decides how long to wait before the next
 * refresh. createAdView makes a view and keeps it in views, then bindAdView adds it to the
 * holder's container and starts a pulse. computeRefreshDelay compares the time since the last
 * request, shared by every instance through a static field, against a random interval from remote
 * settings.
 */
package app.ads.loader;

import crypto.StringDecoder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

import evraTix.immBlockPl.ImageResIds;
import evraTix.immBlockPl.crypto.DensityUtils;
import evraTix.immBlockPl.crypto.DeviceSecurity;
import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.remoteconfig.RemoteConfig;

public class NativeAdRenderer {
    protected View.OnClickListener clickListener;
    /**
     * Static, so a request recorded by any renderer affects the throttle of all of them.
     */
    private static long lastRequestTime;

    private final String logTag = StringDecoder.decodeFirst(new byte[]{}, (byte) 58, new byte[]{});
    View primaryView;
    View secondaryView;
    public static final float DEFAULT_SIZE_DP = 25;
    List<View> views;
    protected int adType;
    protected String adUnitId;

    Context context;

    public long getLastRequestTime() {
        return lastRequestTime;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<View> getViews() {
        return views;
    }

    public NativeAdRenderer(Context context, int adType) {
        views = new ArrayList<>();
        this.context = context;
        this.adType = adType;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setLastRequestTime(long lastRequestTime) {
        Logger.logWarn(logTag, StringDecoder.decodeSecond((byte) 58, new byte[]{}, new byte[]{}) + lastRequestTime);
        NativeAdRenderer.lastRequestTime = lastRequestTime;
    }

    /**
     * Uses the normal refresh interval unless throttling is on and the last request is more recent
     * than a random interval.
     */
    public double computeRefreshDelay() {
        double refreshInterval = RemoteConfig.getRefreshInterval();
        if (RemoteConfig.isRefreshThrottleEnabled()) {
            long now = System.currentTimeMillis();
            long diff = now - lastRequestTime;

            Logger.logWarn(logTag, StringDecoder.decodeFirst(new byte[]{}, (byte) 58, new byte[]{}) + now + StringDecoder.decodeFirst(new byte[]{}, (byte) 58, new byte[]{}) + lastRequestTime);

            float min = RemoteConfig.getMinRefreshDelay();
            float max = RemoteConfig.getMaxRefreshDelay();
            // The max = min + 1 assignment sits inside the log call, so removing that log would
            // also drop the correction. For example, min 10 and max 5 become max 11, so the range
            // below is 1 and the interval is always 10 s.
            if (min >= max) {
                Logger.logWarn(logTag, StringDecoder.decodeSecond((byte) 58, new byte[]{}, new byte[]{}) + max + StringDecoder.decodeSecond((byte) 58, new byte[]{}, new byte[]{}) + min + StringDecoder.decodeFirst(new byte[]{}, (byte) 58, new byte[]{}) + (max = min + 1));
            }

            Random r = new Random();
            // For example, min 10 and max 30 give nextInt(20), so 10 to 29 s, then 10000 to 29000
            // ms. A fractional min is truncated by the long cast, and Math.max keeps the bound at
            // least 1.
            long intervalMs = (long) (min + r.nextInt(Math.max(1, (int) (max - min)))) * 1000L;

            Logger.logWarn(logTag, StringDecoder.decodeSecond((byte) 58, new byte[]{}, new byte[]{}) + diff + StringDecoder.decodeSecond((byte) 58, new byte[]{}, new byte[]{}) + intervalMs);

            // The last request was too recent: use the throttled interval
            if (diff < intervalMs) {
                Logger.logWarn(logTag, StringDecoder.decodeSecond((byte) 58, new byte[]{}, new byte[]{}));
                refreshInterval = RemoteConfig.getThrottledRefreshInterval();
            }
        }
        return refreshInterval;
    }

    /**
     * Empty hook; subclasses may override it.
     */
    public void onAdReset() {

    }

    protected void pulseView(View view) {
        // Scales from 1 to p around the view's centre in 500 ms, then reverses, repeating forever.
        final float p = RemoteConfig.getPulseScale();
        Animation pulseAnimation = new ScaleAnimation(
                1f, p, // От нормального до per от процетов
                1f, p,
                Animation.RELATIVE_TO_SELF, 0.5f, // Изначальное расположение - центр
                Animation.RELATIVE_TO_SELF, 0.5f);

        pulseAnimation.setDuration(500);
        pulseAnimation.setFillAfter(true);
        pulseAnimation.setRepeatMode(Animation.REVERSE);
        pulseAnimation.setRepeatCount(Animation.INFINITE); // бесконечно

        view.startAnimation(pulseAnimation);
    }

    protected boolean hasConnection() {
        return DeviceSecurity.isNetworkConnected(context);
    }

    /**
     * A square icon of px pixels with 2 dp padding, anchored to the top end of a FrameLayout
     * parent.
     */
    protected ImageView createIconView(Context context, final int px) {
        final ImageView imageView = new ImageView(context);
        imageView.setImageResource(ImageResIds.cornerIcon);

        int dp = DensityUtils.dpToPx(context, 2f);
        imageView.setPadding(dp, dp, dp, dp);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(px, px);
        params.gravity = Gravity.TOP | Gravity.END;
        imageView.setLayoutParams(params);

        return imageView;
    }

    // The plain banner: a pulsing corner icon.
    public View createAdView(Context context, AdViewHolder<NativeAdHolder> h) {
        primaryView = createIconView(context, DensityUtils.dpToPx(context, DEFAULT_SIZE_DP));
        views.add(primaryView);
        return primaryView;
    }

    public MaxNativeAdViewBinder createBinder(View adView) {
        // The binder has no child view ids set; only the root view is passed.
        return new MaxNativeAdViewBinder.Builder(adView).build();
    }

    public void bindAdView(View adView, AdViewHolder<NativeAdHolder> h) {
        // The holder's container must have no other parent for this view; the pulse starts once
        // the view is attached.
        h.getView().addView(adView);
        pulseView(adView);
    }
}
