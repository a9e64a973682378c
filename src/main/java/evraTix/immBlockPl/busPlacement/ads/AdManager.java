/*
 * Chooses which ad loader shows a placement and then asks that loader to lay out and request the
 * ad. showAd is the main path. It applies the start, expiry, cooldown and click-cooldown gates,
 * then routes type 2 through the session modes set in RemoteConfig. Next it tries the scored
 * chains built in tryBannerChain and tryDefaultChain, and last it scans the loaders in
 * PlacementRegistry, either in map order or in the registry's ordered placement list. start must
 * run once per Activity to create the shared top container and register this object as the loader
 * callback. initAsync schedules the first full-screen placement and any corner overlays. The
 * pending fields carry one deferred type-2 request from showAd to execute.
 */
package evraTix.immBlockPl.busPlacement.ads;

import crypto.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

import app.lorneMex.syntaxButtons.hardwareEff;
import sdk.ads.placement.NoOpLoaderConsumer;
import sdk.ads.placement.ActionHolder;
import sdk.ads.placement.BestPlacementFinder;
import sdk.ads.placement.DefaultRouteFunction;
import sdk.ads.placement.PlacementRegistry;
import sdk.ads.placement.BusState;
import sdk.ads.placement.RouteScore;
import sdk.ads.placement.WaterfallLoader;
import evraTix.immBlockPl.crypto.DensityUtils;
import evraTix.immBlockPl.crypto.Logger;
import evraTix.stlDiskCo.rankSynCompatible.HostBridge;
import evraTix.stlDiskCo.rankSynCompatible.remoteconfig.RemoteConfig;

import app.ads.loader.AdHostCallback;
import app.ads.loader.AdStats;
import app.ads.loader.BaseAdLoader;

public class AdManager implements AdHostCallback {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, (byte) 82, new byte[]{});
    /**
     * Margin in dp; addOverlayByCode writes its 10 dp sizes as literals rather than reading this
     * field.
     */
    private static final int MARGIN_DP = 10;
    public static final int MAX_RETRY_COUNT = 5;
    /**
     * Offset in dp; addOverlayByCode writes its 40 dp corner inset as a literal rather than
     * reading this field.
     */
    private static final int TOP_OFFSET_DP = 40;

    public static final String SDK_PREFIX;
    static {
        SDK_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 82);
    }

    /**
     * Codes that initAsync feeds to addOverlayByCode and showSimple. initAsync caps its loop count
     * at this array's length, so with no entries it never enters that loop.
     */
    public static final int[] placementIds = {};

    private Activity activity;
    /**
     * Set by the first start call so that later calls skip setup; resumeAll also requires it
     * before touching the loaders.
     */
    private boolean initialized = false;
    private boolean paused = false;
    /**
     * The pending fields hold the arguments of the last type-2 showAd call made while the type-2
     * mode is 2. execute replays them with resumed set to true.
     */
    public int pendingType;
    public int pendingId;
    public Activity pendingActivity;
    public String pendingPlacement;
    public boolean pendingCanSkip;
    public boolean pendingMuted;
    /**
     * Keyed by placement id. showAd stores TRUE for every id it is called with, and refreshAll
     * clears every entry when given -1. The ordered-list branch of showAd only continues for ids
     * whose entry is TRUE.
     */
    private Map<Integer, Boolean> placementLoaded = new HashMap<>();
    /**
     * Keeps the top container from being added to the Activity's content view more than once.
     */
    private boolean contentViewAdded = false;

    /**
     * Builds the candidate list for the banner-like types 2, 7 and 9 and hands it to
     * BestPlacementFinder. The finder scores each loader through the holders' transforms and runs
     * the chosen holder's action. Returns false only when pickBest reports that nothing was
     * picked, which lets showAd fall through to its loader scan.
     */
    private static boolean tryBannerChain(Activity activity, int placementId, int type, boolean muted,
            String placement) {
        List<ActionHolder> holders = new ArrayList<>();
        ActionHolder primaryHolder = new ActionHolder();
        primaryHolder.name = StringDecoder.decode((byte) 82, new byte[]{}, new byte[]{});
        // The first two holders use the separate Basic and Full score and action classes, which
        // receive the same placement arguments as the inline holders below.
        primaryHolder.transform = new BasicPlacementScore();
        primaryHolder.action = new BasicPlacementAction(placementId, muted, placement, activity);
        holders.add(primaryHolder);
        ActionHolder secondHolder = new ActionHolder();
        secondHolder.name = StringDecoder.decode(new byte[]{}, (byte) 82, new byte[]{});
        secondHolder.transform = new FullPlacementScore();
        secondHolder.action = new FullPlacementAction(placementId, muted, placement, activity);
        holders.add(secondHolder);
        ActionHolder popupHolder = new ActionHolder();
        popupHolder.name = StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 82);
        // Scores a loader for type 9, using the loader's sortQueue value for that type as both the
        // score and the ratio.
        popupHolder.transform = new DefaultRouteFunction() {
            @Override
            public RouteScore apply(BaseAdLoader host) {
                RouteScore range = new RouteScore();
                range.setScore(host.sortQueue(9));
                range.setRatio(host.sortQueue(9));
                return range;
            }
        };
        popupHolder.action = new NoOpLoaderConsumer() {
            @Override
            public void accept(BaseAdLoader host) {
                // Type 9 is forced here only by the force-type-2 flag, so showPlacement adds its
                // forced suffix only when that flag is set and the loader has content.
                AdManager.showPlacement(host, placementId, muted, placement, activity, 9,
                        RemoteConfig.isForceType2());
            }
        };
        holders.add(popupHolder);
        // A fourth candidate for type 6 exists only while RemoteConfig enables it.
        if (RemoteConfig.isType6Enabled()) {
            ActionHolder extraHolder = new ActionHolder();
            extraHolder.name = StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 82);
            extraHolder.transform = new DefaultRouteFunction() {
                @Override
                public RouteScore apply(BaseAdLoader host) {
                    RouteScore range = new RouteScore();
                    range.setScore(host.sortQueue(6));
                    range.setRatio(host.sortQueue(6));
                    return range;
                }
            };
            extraHolder.action = new NoOpLoaderConsumer() {
                @Override
                public void accept(BaseAdLoader host) {
                    AdManager.showPlacement(host, placementId, muted, placement, activity, 6,
                            RemoteConfig.isForceType2());
                    // After a type-6 show, the shared loader flag is set to muted for every
                    // loader.
                    BaseAdLoader.isMuted = true;
                }
            };
            holders.add(extraHolder);
        }

        Logger.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, (byte) 82, new byte[]{}));
        if (!BestPlacementFinder.pickBest(holders.toArray(new ActionHolder[holders.size()]),
                StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 82))) {
            Logger.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, (byte) 82, new byte[]{}));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Adds a tiny fixed-size placement view near a screen corner for one of four known codes, and
     * logs any other code. The two odd codes from -1005 sit at the right, screenWidth minus 40 dp.
     * The two even codes sit 40 dp from the left. -1003 and -1002 use top alignment, and -1005 and
     * -1004 use bottom alignment. For example, a 1080 px wide screen, with dpToPx converting at
     * density 3, gives x = 1080 - 120 = 960 and a 30 by 30 px view. The context must be an
     * Activity, because the right-edge cases cast it.
     */
    private void addOverlayByCode(Context context, int code) {
        switch (code) {
            case -1005:
                this.addPlacementView(BaseAdLoader.getTopContainer(), DensityUtils.getScreenWidth((Activity) context) - DensityUtils.dpToPx(context, 40.0F), 0, false, -1005, 1, DensityUtils.dpToPx(context, 10.0F), DensityUtils.dpToPx(context, 10.0F));
                break;
            case -1004:
                this.addPlacementView(BaseAdLoader.getTopContainer(), DensityUtils.dpToPx(context, 40.0F), 0, false, -1004, 1, DensityUtils.dpToPx(context, 10.0F), DensityUtils.dpToPx(context, 10.0F));
                break;
            case -1003:
                this.addPlacementView(BaseAdLoader.getTopContainer(), DensityUtils.getScreenWidth((Activity) context) - DensityUtils.dpToPx(context, 40.0F), 0, true, -1003, 1, DensityUtils.dpToPx(context, 10.0F), DensityUtils.dpToPx(context, 10.0F));
                break;
            case -1002:
                this.addPlacementView(BaseAdLoader.getTopContainer(), DensityUtils.dpToPx(context, 40.0F), 0, true, -1002, 1, DensityUtils.dpToPx(context, 10.0F), DensityUtils.dpToPx(context, 10.0F));
                break;
            default:
                Logger.logError(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 82) + code);
                break;
        }

    }

    /**
     * Lets every registered loader re-check device state for the Activity, but only after start
     * has run and while the paused flag is false.
     */
    public void resumeAll(Activity activity) {
        if (!this.paused && this.initialized) {
            for (BaseAdLoader host : PlacementRegistry.placementsByName.values()) {
                host.checkDeviceState(activity);
            }
        }
    }

    /**
     * Performs the show on a loader already chosen by a chain action. It records analytics events
     * and adds the matching view to the top container. It then requests the ad and, for types that
     * BaseAdLoader accepts as valid codes, marks the request time.
     */
    static void showPlacement(BaseAdLoader host, int placementId, boolean muted, String placement,
            Activity activity, int type, boolean forced) {
        // Content is counted only when the best-placement feature is on, so with it off no forced
        // suffix is ever added.
        boolean hasContent = RemoteConfig.isBestPlacementEnabled() && host.hasContent(placementId, type);
        // The suffix stays empty unless force-all or the caller's forced flag is set and the
        // loader has content. For example, force-all false, forced true and content present gives
        // the decoded suffix, while forced true with no content gives "".
        String extra = !RemoteConfig.isForceAll() && !forced || !hasContent ? ""
                : StringDecoder.decode(new byte[]{}, (byte) 82, new byte[]{});

        // A muted show records an extra event before the regular show event.
        if (muted) {
            hardwareEff.importGuar(StringDecoder.decode(new byte[]{}, (byte) 82, new byte[]{}),
                    StringDecoder.decode((byte) 82, new byte[]{}, new byte[]{}) + labelForCode(type));
        }

        hardwareEff.importGuar(StringDecoder.decode((byte) 82, new byte[]{}, new byte[]{}),
                StringDecoder.decode((byte) 82, new byte[]{}, new byte[]{}) + labelForCode(type) + extra);
        Logger.logWarn(LOG_TAG, host.getAdKey() + StringDecoder.decode((byte) 82, new byte[]{}, new byte[]{})
                + placementId + StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 82) + type);
        // Types 2, 6, 7 and 9 are laid out against the fixed code -1001 whatever the placement id
        // is, using a full-parent layout. Types 2 and 6 use page views, 7 uses the ad layout and 9
        // uses the popup layout.
        if (type == 2) {
            host.addPageView(BaseAdLoader.getTopContainer(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT), -1001, type);
        }

        if (type == 7) {
            host.layoutAd(BaseAdLoader.getTopContainer(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT), -1001, type);
        }

        if (type == 9) {
            host.layoutPopup(BaseAdLoader.getTopContainer(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT), -1001, type);
        }

        if (type == 6) {
            host.addPageView(BaseAdLoader.getTopContainer(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT), -1001, type);
        }

        // Types 0, 8 and 10 get a view only when a placement name is given, and are laid out under
        // the real placement id.
        if (!TextUtils.isEmpty(placement)) {
            if (type == 0) {
                host.addPageView(BaseAdLoader.getTopContainer(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT), placementId, type);
            }

            if (type == 8) {
                host.layoutAd(BaseAdLoader.getTopContainer(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT), placementId, type);
            }

            if (type == 10) {
                host.layoutPopup(BaseAdLoader.getTopContainer(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT), placementId, type);
            }
        }

        // The request is made even when no view was added above, for example for type 0 with an
        // empty placement name.
        host.requestAd(activity, placementId, type, placement);
        if (BaseAdLoader.containsValidCode(type)) {
            BaseAdLoader.markRequestTime();
        }

        HostBridge.showTitled(StringDecoder.decode(new byte[]{}, (byte) 82, new byte[]{}), host.getAdKey());
    }

    /**
     * Builds the candidate list for the page-like types 0, 8 and 10, one holder per type, scored
     * by the loader's sortQueue for that type. Each action treats the show as forced when the
     * type-0 group force flag is set or the loader is already loaded. Returns false when
     * BestPlacementFinder picks nothing.
     */
    private static boolean tryDefaultChain(Activity activity, int placementId, int type, boolean muted,
            String placement) {
        List<ActionHolder> holders = new ArrayList<>();
        ActionHolder pageHolder = new ActionHolder();
        pageHolder.name = StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 82);
        pageHolder.transform = new DefaultRouteFunction() {
            @Override
            public RouteScore apply(BaseAdLoader host) {
                RouteScore range = new RouteScore();
                range.setScore(host.sortQueue(0));
                range.setRatio(host.sortQueue(0));
                return range;
            }
        };
        pageHolder.action = new NoOpLoaderConsumer() {
            @Override
            public void accept(BaseAdLoader host) {
                AdManager.showPlacement(host, placementId, muted, placement, activity, 0,
                        RemoteConfig.isForceType0Group() || host.isLoaded());
            }
        };
        holders.add(pageHolder);
        ActionHolder layoutHolder = new ActionHolder();
        layoutHolder.name = StringDecoder.decode(new byte[]{}, (byte) 82, new byte[]{});
        layoutHolder.transform = new DefaultRouteFunction() {
            @Override
            public RouteScore apply(BaseAdLoader host) {
                RouteScore range = new RouteScore();
                range.setScore(host.sortQueue(8));
                range.setRatio(host.sortQueue(8));
                return range;
            }
        };
        layoutHolder.action = new NoOpLoaderConsumer() {
            @Override
            public void accept(BaseAdLoader host) {
                AdManager.showPlacement(host, placementId, muted, placement, activity, 8,
                        RemoteConfig.isForceType0Group() || host.isLoaded());
            }
        };
        holders.add(layoutHolder);
        ActionHolder popupHolder = new ActionHolder();
        popupHolder.name = StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 82);
        popupHolder.transform = new DefaultRouteFunction() {
            @Override
            public RouteScore apply(BaseAdLoader host) {
                RouteScore range = new RouteScore();
                range.setScore(host.sortQueue(10));
                range.setRatio(host.sortQueue(10));
                return range;
            }
        };
        popupHolder.action = new NoOpLoaderConsumer() {
            @Override
            public void accept(BaseAdLoader host) {
                AdManager.showPlacement(host, placementId, muted, placement, activity, 10,
                        RemoteConfig.isForceType0Group() || host.isLoaded());
            }
        };
        holders.add(popupHolder);
        Logger.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, (byte) 82, new byte[]{}));
        if (!BestPlacementFinder.pickBest(holders.toArray(new ActionHolder[holders.size()]),
                StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 82))) {
            Logger.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, (byte) 82, new byte[]{}));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reports whether enough time has passed since BaseAdLoader last recorded a hide. The wait in
     * seconds comes from a RemoteConfig override or its default, and falls back to 1 second if the
     * text is not an integer.
     */
    public static boolean checkCooldown() {
        int seconds;
        try {
            seconds = Integer.parseInt(RemoteConfig.getOverrideOrDefault(
                    StringDecoder.decode((byte) 82, new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 82)));
        } catch (NumberFormatException e) {
            Logger.logError(LOG_TAG, StringDecoder.decode((byte) 82, new byte[]{}, new byte[]{}));
            seconds = 1;
        }

        // For example, 30 seconds gives 30000 ms. With the last hide at 100000 ms and the clock at
        // 120000 ms, 120000 < 130000, so the method returns false and logs 10 seconds remaining.
        int interval = seconds * 1000;
        Logger.logVerbose(LOG_TAG, StringDecoder.decode((byte) 82, new byte[]{}, new byte[]{}) + interval);
        long now = System.currentTimeMillis();
        long lastHide = BaseAdLoader.lastHideTime;
        if (now < lastHide + (long) interval) {
            Logger.logError(LOG_TAG, String.format(StringDecoder.decode(new byte[]{}, (byte) 82, new byte[]{}),
                    Integer.valueOf(interval)));
            Logger.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 82) + interval / 1000
                    + StringDecoder.decode((byte) 82, new byte[]{}, new byte[]{})
                    + (BaseAdLoader.lastHideTime + (long) interval - now) / 1000L
                    + StringDecoder.decode(new byte[]{}, (byte) 82, new byte[]{}));
            return false;
        } else {
            // The passed branch logs how long ago the cooldown ended, in whole seconds.
            Logger.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 82) + interval / 1000
                    + StringDecoder.decode(new byte[]{}, (byte) 82, new byte[]{})
                    + (now - BaseAdLoader.lastHideTime - (long) interval) / 1000L
                    + StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 82));
            return true;
        }
    }

    /**
     * Does nothing until start has created the shared top container.
     */
    public void showOverlayIfReady(int x, int y, boolean alignTop, int placementId, int type, int width, int height) {
        if (BaseAdLoader.getTopContainer() != null) {
            this.addPlacementView(BaseAdLoader.getTopContainer(), x, y, alignTop, placementId, type, width, height);
        }
    }

    /**
     * Callback from the loaders. In type-2 mode 2 it replays the deferred request. resumed is
     * true, so showAd skips the session branches that deferred it and goes on to the chains and
     * loader scan.
     */
    @Override
    public void execute() {
        Logger.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 82));
        if (RemoteConfig.getType2Mode() == 2) {
            Logger.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 82));
            this.showAd(this.pendingActivity, this.pendingId, this.pendingType, this.pendingPlacement, this.pendingCanSkip, this.pendingMuted, true);
        }

    }

    public void showPlacementFull(Activity activity, int placementId, int type, String placement, boolean canSkip, boolean muted) {
        this.showAd(activity, placementId, type, placement, canSkip, muted, false);
    }

    /**
     * Asks every loader to reload the given placement. An id of -1 also forgets every loaded mark.
     * An exception from any loader is logged and stops the loop, so the loaders after it are not
     * reloaded.
     */
    public void refreshAll(Activity activity, int placementId, int type) {
        try {
            Logger.logError(StringDecoder.decode((byte) 82, new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, (byte) 82, new byte[]{}));
            if (placementId == -1) {
                this.placementLoaded.clear();
            }

            for (BaseAdLoader host : PlacementRegistry.placementsByName.values()) {
                Logger.logError(StringDecoder.decode((byte) 82, new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 82) + host.getAdKey());
                host.reloadAd(activity, placementId, type);
            }
        } catch (Exception e) {
            Logger.logError(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 82) + e.getMessage());
        }

    }

    /**
     * Convenience entry: not muted and not forced, so initAsync also consults the scheduler
     * interval.
     */
    public void initWithContext(Context context, boolean canSkip) {
        this.initSdk(context, canSkip, false);
    }

    public void initSdk(Context context, boolean canSkip, boolean muted) {
        this.initAsync(context, canSkip, muted, false);
    }

    /**
     * Main show path for one request. Each gate that fails simply returns, and the first loader or
     * chain that accepts the request ends the call. If nothing serves it, a closing event is sent
     * and type 2 gets the fallback payload below.
     */
    public void showAd(Activity activity, int placementId, int type, String placement, boolean canSkip, boolean muted, boolean resumed) {
        Logger.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 82) + placementId
                + StringDecoder.decode((byte) 82, new byte[]{}, new byte[]{}) + type
                + StringDecoder.decode(new byte[]{}, (byte) 82, new byte[]{}) + placement);
        // Cleared before any gate, so even a request that is dropped early resets the acquired
        // flag.
        BaseAdLoader.acquired = false;
        this.placementLoaded.put(placementId, Boolean.TRUE);
        // Both registry gates must hold. A request made outside the start window, or before the
        // registry's expiry check passes, returns here after the loaded mark has been stored.
        if (!PlacementRegistry.isBeforeStart()) {
            return;
        }
        if (!PlacementRegistry.isExpired()) {
            return;
        }
        // Type 0 is subject to the hide cooldown, except for the -1000 id. Passing it immediately
        // marks the loader state as loaded, before any loader is found.
        if (type == 0 && placementId != -1000) {
            if (!checkCooldown()) {
                return;
            }

            BaseAdLoader.markLoaded();
        }

        // Page-like types are also suppressed for a configured time after the last recorded click.
        if (RemoteConfig.isClickCooldownEnabled() && (type == 0 || type == 8 || type == 10)
                && System.currentTimeMillis() - BaseAdLoader.clickTime < RemoteConfig.getClickCooldownMillis()) {
            Logger.logDebug(LOG_TAG, StringDecoder.decode((byte) 82, new byte[]{}, new byte[]{}));
            return;
        }

        // When canSkip is set, the JSON from buildPayload is sent to the host with the placement
        // and type stored one higher.
        if (canSkip) {
            Logger.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 82)
                    + this.buildPayload(placementId, type));
            HostBridge.showTitled(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 82),
                    this.buildPayload(placementId, type));
        }

        hardwareEff.importGuar(StringDecoder.decode(new byte[]{}, (byte) 82, new byte[]{}),
                StringDecoder.decode((byte) 82, new byte[]{}, new byte[]{}) + labelForCode(type));
        Logger.logWarn(LOG_TAG, StringDecoder.decode((byte) 82, new byte[]{}, new byte[]{}));
        // How type 2 is handled depends on the configured mode
        if (RemoteConfig.getType2Mode() == 4 && type == 2) {
            Logger.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, (byte) 82, new byte[]{}));
            return;
        }

        // Mode 0 hands type 2 to the waterfall session only when the fallback is enabled, this
        // placement cannot show and a session is ready. The best-placement substitutes 7 or 9 also
        // count as able to show.
        if (RemoteConfig.getType2Mode() == 0 && type == 2) {
            boolean hasAlternative = RemoteConfig.isBestPlacementEnabled()
                    && (this.canShow(placementId, 7) || this.canShow(placementId, 9));
            if (RemoteConfig.isSessionFallbackEnabled() && !this.canShow(placementId, type) && !hasAlternative
                    && WaterfallLoader.hasReadySession()) {
                WaterfallLoader.tryStartSession();
                return;
            }
        }

        boolean preferSession;
        // Mode 3 splits type 2 by chance. With a session percent of 30, rolls 0 to 29 of 0..99 set
        // preferSession, so about 30 in 100 requests prefer a session.
        if (RemoteConfig.getType2Mode() == 3 && type == 2) {
            int roll = new Random().nextInt(100);
            Logger.logWarn(LOG_TAG, StringDecoder.decode((byte) 82, new byte[]{}, new byte[]{}) + roll);
            preferSession = RemoteConfig.getSessionPercent() > roll;
        } else {
            preferSession = false;
        }

        if (RemoteConfig.getType2Mode() == 2 && type == 2) {
            this.pendingActivity = activity;
            this.pendingId = placementId;
            this.pendingType = type;
            this.pendingPlacement = placement;
            this.pendingCanSkip = canSkip;
            this.pendingMuted = muted;
        }

        // Mode 1, or a mode-3 roll that prefers a session, only applies to requests that are not
        // replays. With the fallback disabled the request always ends here, whether or not a
        // session was ready to start. With it enabled it ends only if a ready session was started,
        // and otherwise continues to the loaders.
        if ((RemoteConfig.getType2Mode() == 1 || preferSession) && type == 2 && !resumed) {
            if (!RemoteConfig.isSessionFallbackEnabled()) {
                Logger.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 82));
                if (WaterfallLoader.hasReadySession()) {
                    WaterfallLoader.tryStartSession();
                }

                return;
            }

            if (WaterfallLoader.hasReadySession()) {
                Logger.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, (byte) 82, new byte[]{}));
                WaterfallLoader.tryStartSession();
                return;
            }
        }

        // Mode 2 prefers a ready session for new requests; the saved pending arguments let execute
        // retry through the loaders later.
        if (RemoteConfig.getType2Mode() == 2 && type == 2 && !resumed && WaterfallLoader.hasReadySession()) {
            WaterfallLoader.tryStartSession();
            return;
        }

        // The scored chains run only with best placement enabled. The request's type decides which
        // chain is tried, and a true result means a loader has already been asked to show.
        if (RemoteConfig.isBestPlacementEnabled()) {
            if ((type == 2 || type == 7 || type == 9)
                    && tryBannerChain(activity, placementId, type, muted, placement)) {
                return;
            }

            if ((type == 0 || type == 8 || type == 10)
                    && tryDefaultChain(activity, placementId, type, muted, placement)) {
                return;
            }
        }

        String noExtra = "";
        // Outside priority-list and waterfall modes, the loaders are scanned in the registry map's
        // iteration order. The first one that has content, or is covered by a force flag, is used,
        // and its enabled flag is not checked here.
        if (PlacementRegistry.resolveMode() != BusState.PRIORITY_LIST && PlacementRegistry.resolveMode() != BusState.WATERFALL) {
            for (BaseAdLoader host : PlacementRegistry.placementsByName.values()) {
                // Best placement lets type 2 also count a loader's type-7 content, and type 0
                // count its type-8 or type-10 content, as content for this request.
                boolean hasType7 = RemoteConfig.isBestPlacementEnabled() && type == 2 && host.hasContent(placementId, 7);
                boolean hasAltGroup = RemoteConfig.isBestPlacementEnabled() && type == 0
                        && (host.hasContent(placementId, 8) || host.hasContent(placementId, 10));
                // Skips a loader unless it has content, a substitute, force-all, or the force flag
                // for this type. For types 0, 8 and 10, the type-0 group flag or an already loaded
                // loader counts as forcing.
                if (!host.hasContent(placementId, type) && !hasType7 && !hasAltGroup && !RemoteConfig.isForceAll()
                        && (!RemoteConfig.isForceType0Group() && !host.isLoaded() || type != 0 && type != 8 && type != 10)
                        && (!RemoteConfig.isForceType1() || type != 1)
                        && (!RemoteConfig.isForceType2() || type != 2)
                        && (!RemoteConfig.isForceType3() || type != 3)) {
                    continue;
                }
                try {
                    String extra = (RemoteConfig.isForceAll()
                            || (RemoteConfig.isForceType0Group() || host.isLoaded()) && (type == 0 || type == 8 || type == 10)
                            || RemoteConfig.isForceType1() && type == 1
                            || RemoteConfig.isForceType2() && type == 2
                            || RemoteConfig.isForceType3() && type == 3)
                            && (host.hasContent(placementId, type) || hasType7 || hasAltGroup)
                            ? StringDecoder.decode(new byte[]{}, (byte) 82, new byte[]{}) : noExtra;

                    hardwareEff.importGuar(StringDecoder.decode((byte) 82, new byte[]{}, new byte[]{}),
                            StringDecoder.decode((byte) 82, new byte[]{}, new byte[]{}) + labelForCode(type) + extra);
                    Logger.logWarn(LOG_TAG, host.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 82));
                    if (!TextUtils.isEmpty(placement)) {
                        host.addPageView(BaseAdLoader.getTopContainer(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT), placementId, type);
                    }

                    host.requestAd(activity, placementId, type, placement);
                    if (type == 2) {
                        BaseAdLoader.markRequestTime();
                    }

                    HostBridge.showTitled(StringDecoder.decode(new byte[]{}, (byte) 82, new byte[]{}), host.getAdKey());
                } catch (NullPointerException e) {
                    Logger.logError(LOG_TAG, StringDecoder.decode(new byte[]{}, (byte) 82, new byte[]{}));
                } catch (NoClassDefFoundError e) {
                    Logger.logError(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 82));
                }

                // Ends the request after the first loader that passed the filter, even when its
                // show threw one of the two caught errors.
                return;
            }
        } else {
            // Priority-list and waterfall modes walk the registry's ordered placement list
            // instead. Each entry is looked up by name, and the first enabled loader with content
            // or forcing is used.
            ArrayList<AdStats> placements = PlacementRegistry.getPlacements();
            // A missing or FALSE entry for this id stops the request before any loader is tried.
            if (this.placementLoaded.get(placementId) == null || !this.placementLoaded.get(placementId).booleanValue()) {
                Logger.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 82)
                        + String.valueOf(this.placementLoaded.get(Integer.valueOf(placementId))));
                return;
            }

            for (int index = 0; index < placements.size(); index++) {
                AdStats stats = placements.get(index);
                Logger.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 82) + stats.getName());

                try {
                    BaseAdLoader host = PlacementRegistry.placementsByName.get(stats.getName());
                    // Names without a registered loader are passed over.
                    if (host == null) {
                        continue;
                    }
                    boolean hasType7 = RemoteConfig.isBestPlacementEnabled() && type == 2 && host.hasContent(placementId, 7);
                    boolean hasAltGroup = RemoteConfig.isBestPlacementEnabled() && type == 0
                            && (host.hasContent(placementId, 8) || host.hasContent(placementId, 10));

                    if (!host.hasContent(placementId, type) && !hasType7 && !hasAltGroup
                            && !(RemoteConfig.isForceAll()
                            || (RemoteConfig.isForceType0Group() || host.isLoaded()) && (type == 0 || type == 8 || type == 10)
                            || RemoteConfig.isForceType1() && type == 1
                            || RemoteConfig.isForceType2() && type == 2
                            || RemoteConfig.isForceType3() && type == 3)) {
                        continue;
                    }

                    // Unlike the map-order scan, this branch also passes over disabled loaders.
                    if (!host.isEnabled()) {
                        continue;
                    }

                    String extra = "";
                    if ((RemoteConfig.isForceAll()
                            || (RemoteConfig.isForceType0Group() || host.isLoaded()) && (type == 0 || type == 8 || type == 10)
                            || RemoteConfig.isForceType1() && type == 1
                            || RemoteConfig.isForceType2() && type == 2
                            || RemoteConfig.isForceType3() && type == 3)
                            && (host.hasContent(placementId, type) || hasType7 || hasAltGroup)) {
                        extra = StringDecoder.decode(new byte[]{}, (byte) 82, new byte[]{});
                    }

                    if (muted) {
                        hardwareEff.importGuar(StringDecoder.decode(new byte[]{}, (byte) 82, new byte[]{}),
                                StringDecoder.decode((byte) 82, new byte[]{}, new byte[]{}) + labelForCode(type));
                    }

                    hardwareEff.importGuar(StringDecoder.decode((byte) 82, new byte[]{}, new byte[]{}),
                            StringDecoder.decode((byte) 82, new byte[]{}, new byte[]{}) + labelForCode(type) + extra);
                    Logger.logWarn(LOG_TAG, StringDecoder.decode((byte) 82, new byte[]{}, new byte[]{}) + placementId
                            + StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 82) + type);
                    if (!TextUtils.isEmpty(placement)) {
                        host.addPageView(BaseAdLoader.getTopContainer(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT), placementId, type);
                    }

                    host.requestAd(activity, placementId, type, placement);
                    if (type == 2) {
                        BaseAdLoader.markRequestTime();
                    }

                    // Counts the hit on the chosen entry before returning; an exception in any
                    // step moves on to the next entry.
                    stats.incrementHits();
                    HostBridge.showTitled(StringDecoder.decode(new byte[]{}, (byte) 82, new byte[]{}), stats.getName());
                    return;
                } catch (Exception e) {
                    Logger.logError(StringDecoder.decode((byte) 82, new byte[]{}, new byte[]{}), e.getMessage());
                }
            }
        }

        // Reached when no chain or loader handled the request.
        hardwareEff.importGuar(StringDecoder.decode(new byte[]{}, (byte) 82, new byte[]{}),
                StringDecoder.decode((byte) 82, new byte[]{}, new byte[]{}) + labelForCode(type));
        if (type == 2) {
            // A failed type-2 request still sends the full-screen payload for -1001, which
            // buildPayload stores as -1000 and 3. It may also reset the shared display count to 0.
            Logger.logWarn(LOG_TAG, StringDecoder.decode((byte) 82, new byte[]{}, new byte[]{}) + this.buildPayload(-1001, 2));
            HostBridge.showTitled(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 82), this.buildPayload(-1001, 2));
            if (RemoteConfig.shouldResetDisplayCount()) {
                BaseAdLoader.setDisplayCount(0);
            }
        }
    }

    private static String labelForCode(int code) {
        return BaseAdLoader.labelForCode(code);
    }

    public void showSimple(Activity activity, int placementId, int type, String placement, boolean canSkip) {
        this.showPlacementFull(activity, placementId, type, placement, canSkip, false);
    }

    /**
     * Sets up this manager for an Activity once: later calls return at once. Enabled loaders, or
     * every loader in SHOW_ALL mode, get showIfNeeded. The shared top container is created and
     * attached if absent. This object then becomes the loader callback, and an ActivityAdCallback
     * for the Activity becomes the presenter.
     */
    public void start(Activity activity) {
        Logger.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 82));
        if (this.initialized) {
            return;
        }
        this.initialized = true;
        for (BaseAdLoader host : PlacementRegistry.placementsByName.values()) {
            if (!host.isEnabled() && PlacementRegistry.resolveMode() != BusState.SHOW_ALL) {
                continue;
            }
            Logger.logWarn(LOG_TAG, StringDecoder.decode((byte) 82, new byte[]{}, new byte[]{}));
            host.showIfNeeded(activity);
        }

        // The container is static on BaseAdLoader, so a container made for one Activity is reused
        // while it is set.
        if (BaseAdLoader.getTopContainer() == null) {
            BaseAdLoader.setTopContainer(new RelativeLayout(activity));
            if (!this.contentViewAdded) {
                this.contentViewAdded = true;
                activity.addContentView(BaseAdLoader.getTopContainer(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        BaseAdLoader.setCallback(this);
        BaseAdLoader.setPresenter(new ActivityAdCallback(this, activity));
    }

    /**
     * Runs the first ad setup through the registry's runAsync. context must be an Activity,
     * because it is cast for screen size and for the show calls. With force set, only test mode
     * blocks setup; without it, AdScheduler.checkInterval must also pass. When blocked, the host
     * gets the -1001 full-screen payload instead.
     */
    public void initAsync(final Context context, final boolean canSkip, final boolean muted, final boolean force) {
        PlacementRegistry.runAsync(new Runnable() {
            @Override
            public void run() {
                Logger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 124),
                        StringDecoder.decode(new byte[]{}, (byte) 124, new byte[]{}) + BaseAdLoader.bannerDisabled);
                // Test mode is the shared banner-disabled flag returned by isTestMode.
                if (force ? !AdManager.this.isTestMode() : !AdManager.this.isTestMode() && AdScheduler.checkInterval()) {
                    int[] ids = AdManager.placementIds;
                    int length = ids.length;
                    // A RemoteConfig boolean decides whether corner overlays are set up at all.
                    // When it is false, length stays at the array length but is never used for
                    // overlays.
                    final boolean overlaysEnabled = Boolean.parseBoolean(RemoteConfig.getOverrideOrDefault(
                            StringDecoder.decode(new byte[]{}, (byte) 124, new byte[]{}),
                            StringDecoder.decode((byte) 124, new byte[]{}, new byte[]{})));
                    if (overlaysEnabled) {
                        try {
                            // The configured overlay count defaults to 0 and is capped at the
                            // array length. If reading it throws, length keeps the full array
                            // length.
                            length = RemoteConfig.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 124), 0);
                            length = Math.min(length, ids.length);
                            Logger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 124),
                                    StringDecoder.decode(new byte[]{}, (byte) 124, new byte[]{}) + length);
                        } catch (Exception e) {
                            Logger.logError(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 124), e.getMessage());
                        }

                        // Each overlay code gets its corner view and then a type-1 show with
                        // canSkip set, which sends its payload to the host.
                        if (length > 0) {
                            for (int i = 0; i < length; i++) {
                                Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 124),
                                        StringDecoder.decode((byte) 124, new byte[]{}, new byte[]{}) + AdManager.placementIds[i]);
                                AdManager.this.addOverlayByCode(context, AdManager.placementIds[i]);
                                AdManager.this.showSimple((Activity) context, AdManager.placementIds[i], 1, null, true);
                            }
                        } else {
                            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 124),
                                    StringDecoder.decode((byte) 124, new byte[]{}, new byte[]{}));
                        }
                    }

                    // The full-screen type-2 view for -1001 is sized to the whole screen and laid
                    // out at the bottom-left, before the matching show request.
                    AdManager.this.addPlacementView(BaseAdLoader.getTopContainer(), 0, 0, false, -1001, 2,
                            DensityUtils.getScreenWidth((Activity) context), DensityUtils.getScreenHeight((Activity) context));
                    AdManager.this.showPlacementFull((Activity) context, -1001, 2, null, canSkip, muted);
                    // The capped count is copied into a final local so the scheduled task can read
                    // the value chosen at this point.
                    final int count = length;
                    // The task scheduled through BaseAdLoader refreshes each overlay code as type
                    // 1 against whatever Activity HostBridge reports at run time, but only when
                    // overlays were enabled.
                    BaseAdLoader.scheduleRunnable(new Runnable() {
                        @Override
                        public void run() {
                            if (overlaysEnabled) {
                                Activity current = HostBridge.getActivity();
                                if (count > 0) {
                                    for (int i = 0; i < count; i++) {
                                        Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 6),
                                                StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 6) + AdManager.placementIds[i]);
                                        AdManager.this.refreshAll(current, AdManager.placementIds[i], 1);
                                    }
                                } else {
                                    Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 6),
                                            StringDecoder.decode((byte) 6, new byte[]{}, new byte[]{}));
                                }
                            }
                        }
                    });
                    return;
                }

                Logger.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 124),
                        StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 124) + AdManager.this.buildPayload(-1001, 2));
                HostBridge.showTitled(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 124),
                        AdManager.this.buildPayload(-1001, 2));
                if (RemoteConfig.shouldResetDisplayCount()) {
                    BaseAdLoader.setDisplayCount(0);
                }
            }
        });
    }

    /**
     * Answers whether a placement and type could be shown now. Force flags answer first, and the
     * type-2 flag also covers type 7. Then any loaded loader answers for types 0, 8 and 10. Last
     * comes any loader with content that is enabled, or any loader at all in SHOW_ALL mode. showAd
     * calls this in type-2 mode 0.
     */
    public boolean canShow(int placementId, int type) {
        Logger.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, (byte) 82, new byte[]{}) + placementId
                + StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 82) + type);
        if (RemoteConfig.isForceAll() || (RemoteConfig.isForceType0Group() && (type == 0 || type == 8 || type == 10)
                || RemoteConfig.isForceType1() && type == 1
                || RemoteConfig.isForceType2() && (type == 2 || type == 7)
                || RemoteConfig.isForceType3() && type == 3)) {
            return true;
        }

        for (BaseAdLoader host : PlacementRegistry.placementsByName.values()) {
            if (host.isLoaded() && (type == 0 || type == 8 || type == 10)) {
                return true;
            }
        }

        for (BaseAdLoader host : PlacementRegistry.placementsByName.values()) {
            if (host.hasContent(placementId, type)
                    && (host.isEnabled() || PlacementRegistry.resolveMode() == BusState.SHOW_ALL)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Reports the shared banner-disabled flag, which initAsync treats as test mode and which
     * blocks the setup.
     */
    public boolean isTestMode() {
        return BaseAdLoader.bannerDisabled;
    }

    /**
     * Serialises the type and placement id one higher than given, plus a third entry holding an
     * empty string, into a JSON object. For example (-1001, 2) is written as -1000 and 3. A JSON
     * error gives "".
     */
    protected String buildPayload(int placementId, int type) {
        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 82), "");
            payload.put(StringDecoder.decode(new byte[]{}, (byte) 82, new byte[]{}), type + 1);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 82), placementId + 1);
            return payload.toString();
        } catch (Exception e) {
            Logger.logError(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 82) + e.getMessage());
            return "";
        }
    }

    /**
     * Adds one view per registered loader to the container, each with its own layout params of the
     * given pixel width and height. Does nothing when the container is null, for example before
     * start has created it.
     */
    public void addPlacementView(RelativeLayout container, int x, int y, boolean alignTop, int placementId, int type, int width, int height) {
        if (container != null) {
            for (BaseAdLoader host : PlacementRegistry.placementsByName.values()) {
                Logger.logError(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}, (byte) 82) + host.getAdKey());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.width = width;
                params.height = height;
                // Top alignment uses x and y as left and top margins. Otherwise the view is pinned
                // to the bottom and y becomes the bottom margin.
                if (alignTop) {
                    params.setMargins(x, y, 0, 0);
                } else {
                    // align to the parent's bottom edge
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params.setMargins(x, 0, 0, y);
                }

                host.addPageView(container, params, placementId, type);
            }
        }

    }

}
