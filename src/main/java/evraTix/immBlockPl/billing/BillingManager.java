/*
 * Wraps one Play BillingClient that all activities share through static fields. connect builds the
 * client and keys its purchase-update and setup handlers by the calling activity's class name, and
 * setup registers observers under that same key. Owned-purchase queries run one product type at a
 * time and merge into a single callback. handlePurchases then consumes or acknowledges each paid
 * order for the observers that match the key. Product id lists, token states and cached orders are
 * stored as JSON in LocalPrefs. Server checks build a URL from a stored base address plus an
 * access token fetched on one background thread.
 */
package evraTix.immBlockPl.billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClient.ProductType;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

import evraTix.immBlockPl.cache.LocalPrefs;
import evraTix.immBlockPl.core.http.HttpUtil;
import evraTix.immBlockPl.core.http.StringResultListener;
import evraTix.immBlockPl.crypto.Logger;

/**
 * Play 结算封装（单例）：连接 BillingClient，查询商品与已购项目，发起购买，消耗/确认订单，
 * 并用服务账号的访问令牌向校验服务器查询订单。结果交给已注册的 {@link BillingObserver}。
 */
public class BillingManager {
    private static final String TAG = BillingManager.class.getSimpleName();
    // 本地存储的键
    private static final String STATE_KEY = "billing.tokenState";
    private static final String CACHED_PURCHASES_KEY = "billing.cachedPurchases";
    private static final String SAVED_PURCHASE_KEY = "billing.savedPurchase";
    /** 校验服务器地址的设置；未设置时不做服务器校验 */
    public static final String SERVER_URL_KEY = "billing.serverUrl";

    /**
     * Copy-on-write, so endConnection can remove entries while it iterates. Each observer's sku
     * field holds the owning activity's class name, not a product id.
     */
    static final List<BillingObserver> observers = new CopyOnWriteArrayList<>();
    /**
     * Shared by every activity; connect replaces it only when it is null or not ready.
     */
    public static BillingClient billingClient;
    static boolean debugEnabled;
    static boolean debugLogging;
    static boolean autoAcknowledge = true;
    static boolean skipPurchases;
    // 一次性商品与订阅商品的 id
    static List<String> inAppSkus = new ArrayList<>();
    static List<String> subscriptionSkus = new ArrayList<>();

    private static BillingManager instance;
    private static final Gson gson = new Gson();
    /**
     * A single thread, so access-token fetches run one at a time in submission order;
     * releaseInstance shuts it down.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized BillingManager getInstance() {
        if (instance == null) instance = new BillingManager();
        return instance;
    }

    /**
     * The next getInstance builds a fresh manager with a new executor, while the static product id
     * lists and flags are kept.
     */
    public static synchronized void releaseInstance() {
        if (instance != null) instance.executor.shutdown();
        instance = null;
        billingClient = null;
        observers.clear();
    }

    public static void setDebugMode(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void setLoggingEnabled(boolean enabled) {
        debugLogging = enabled;
    }

    static void log(String message) {
        if (debugLogging) Logger.logDebug(TAG, message);
    }

    static void logIssue(String message) {
        Logger.logWarn(TAG, message);
    }

    // ---------------- 本地存储 ----------------

    public static List<String> loadProductIds(String key) {
        // Reads a JSON string array stored under key; if Gson yields null, callers still get a
        // mutable empty list.
        List<String> ids = gson.fromJson(LocalPrefs.getString(key, ""), new StringListTypeToken().getType());
        return ids == null ? new ArrayList<>() : ids;
    }

    public static void saveList(String key, List<String> ids) {
        LocalPrefs.putString(key, gson.toJson(ids));
    }

    /** opConcrete 的 inAppIds 按订阅流程购买（可升级替换），故为订阅商品 */
    public static void setInAppProductIds(List<String> ids) {
        subscriptionSkus = ids;
    }

    /**
     * getProductType only checks subscriptionSkus, so an id counts as INAPP whenever it is absent
     * from that list, whether or not it is listed here.
     */
    public static void setConsumableProductIds(List<String> ids) {
        inAppSkus = ids;
    }

    private static Map<String, String> loadMap(String key) {
        Map<String, String> map = new HashMap<>();
        try {
            // Every value is read back as a string through optString. Stored text that is not a
            // JSON object throws JSONException here; the exception is logged and the map is
            // returned empty.
            JSONObject json = new JSONObject(LocalPrefs.getString(key, "{}"));
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String k = it.next();
                map.put(k, json.optString(k));
            }
        } catch (JSONException e) {
            logIssue(e.getMessage());
        }
        return map;
    }

    /** 购买令牌 -> 状态（待处理的订单） */
    public static Map<String, String> getStateMap() {
        return loadMap(STATE_KEY);
    }

    public static void saveStateMap(Map<String, String> map) {
        // Overwrites the whole stored object, so callers load, edit and save the full map.
        LocalPrefs.putString(STATE_KEY, new JSONObject(map).toString());
    }

    /** 商品 id -> 订单 JSON */
    public static Map<String, String> getCachedPurchases() {
        return loadMap(CACHED_PURCHASES_KEY);
    }

    public static void saveCachedPurchases(Map<String, String> map) {
        LocalPrefs.putString(CACHED_PURCHASES_KEY, new JSONObject(map).toString());
    }

    /** 上次校验通过的订阅订单 JSON */
    public static String loadSavedPurchase() {
        return LocalPrefs.getString(SAVED_PURCHASE_KEY, "");
    }

    public static void savePurchaseJson(String json) {
        LocalPrefs.putString(SAVED_PURCHASE_KEY, json);
    }

    public static JSONObject mergeJsonObjects(JSONObject client, JSONObject server) throws JSONException {
        // Re-parses the client's text so the caller's object stays untouched, then server keys
        // overwrite equal client keys. For example, client {a:1,b:2} with server {b:3} gives
        // {a:1,b:3}.
        JSONObject merged = new JSONObject(client.toString());
        for (Iterator<String> it = server.keys(); it.hasNext(); ) {
            String k = it.next();
            merged.put(k, server.get(k));
        }
        return merged;
    }

    // ---------------- 服务器校验 ----------------

    private static String serverUrl(Context context, String productId, String token, String accessToken) throws IOException {
        // HttpUrl.parse returns null for a blank or non-http(s) value. That case is reported as an
        // IOException whose message is the setting key, before any request is made.
        HttpUrl base = HttpUrl.parse(LocalPrefs.getString(SERVER_URL_KEY, ""));
        if (base == null) throw new IOException(SERVER_URL_KEY);
        // Produces base/<package>/<product>/<token>?access_token=<access>, with each path part
        // percent-encoded by OkHttp.
        return base.newBuilder().addPathSegment(context.getPackageName()).addPathSegment(productId)
                .addPathSegment(token).addQueryParameter("access_token", accessToken).build().toString();
    }

    public static void verifyPurchase(Context context, String productId, String token, String accessToken,
                                      StringResultListener listener) throws IOException {
        // A GET whose result arrives asynchronously through listener; a bad base address throws
        // before any request.
        HttpUtil.getAsync(serverUrl(context, productId, token, accessToken), listener);
    }

    public static void consumePurchase(Activity activity, String sku, String token, String accessToken,
                                       StringResultListener listener) throws IOException {
        // Same URL as verifyPurchase, but sent as a POST with an empty body.
        HttpUtil.postBodyAsync(serverUrl(activity, sku, token, accessToken), "", listener);
    }

    /** 后台用服务账号凭据换取访问令牌 */
    public void requestPayload(String credentialsJson, BillingCallback callback) {
        // Returns at once; AccessTokenFetcher runs on the executor and reports through callback.
        executor.execute(new AccessTokenFetcher(this, credentialsJson, callback));
    }

    // ---------------- 连接 ----------------

    /** 观察者按 Activity 归属 */
    public String getClient(Activity activity) {
        // Two instances of the same activity class share one key.
        return activity.getClass().getName();
    }

    public BillingManager setup(Activity activity, BillingObserver observer) {
        // Re-tags the observer with this activity's key. contains uses equals, so the same
        // observer is added only once.
        observer.sku = getClient(activity);
        if (!observers.contains(observer)) observers.add(observer);
        return this;
    }

    public BillingManager connect(Activity activity) {
        // A ready client is kept even when connect is called from another activity, so its
        // handlers stay keyed to the activity that built it. A client ended by endConnection is
        // not ready and gets rebuilt here.
        if (billingClient == null || !billingClient.isReady()) {
            PurchaseUpdateHandler handler = new PurchaseUpdateHandler(this);
            handler.listenerKey = getClient(activity);
            billingClient = BillingClient.newBuilder(activity).setListener(handler).build();
            // The setup result arrives asynchronously at BillingSetupListener, which uses the same
            // key as the purchase handler.
            billingClient.startConnection(new BillingSetupListener(this, handler.listenerKey));
        }
        return this;
    }

    public void endConnection(Activity activity) {
        String key = getClient(activity);
        for (BillingObserver observer : observers) {
            // The loop walks a snapshot, so removing inside it does not throw.
            if (key.equals(observer.sku)) observers.remove(observer);
        }
        // Ends the shared client for every activity but leaves the field set; a later connect sees
        // it is not ready and rebuilds it.
        if (billingClient != null) billingClient.endConnection();
    }

    // ---------------- 查询 ----------------

    void loadInAppProducts(String key) {
        // Calls run directly, so the query starts on the caller's thread.
        new ProductQueryTask(this, key, ProductType.INAPP).run();
    }

    void loadSubscriptionProducts(String key) {
        new ProductQueryTask(this, key, ProductType.SUBS).run();
    }

    public void queryInAppProductDetails(Activity activity, BillingObserver listener) {
        new ProductListQuery(this, listener, ProductType.INAPP).run();
    }

    public void querySubscriptionProductDetails(Activity activity, BillingObserver listener) {
        new ProductListQuery(this, listener, ProductType.SUBS).run();
    }

    public void queryProductDetails(Activity activity, String productType, String productId, ProductDetailsResponseListener listener) {
        new SingleProductQuery(this, productId, productType, listener).run();
    }

    public String getProductType(String productId) {
        // Ids not in subscriptionSkus fall to INAPP. For example, with subscriptionSkus [s1], s1
        // gives SUBS and c9 gives INAPP.
        return subscriptionSkus.contains(productId) ? ProductType.SUBS : ProductType.INAPP;
    }

    /** 依次查询各类型的已购项目，合并后一次回调；未连接时返回 false */
    private boolean queryOwned(PurchasesResponseListener listener, String... types) {
        // false means no callback will come; true means one merged callback follows once the chain
        // ends.
        if (billingClient == null || !billingClient.isReady()) return false;
        queryOwned(listener, new ArrayList<>(), types, 0);
        return true;
    }

    private void queryOwned(PurchasesResponseListener listener, List<Purchase> owned, String[] types, int index) {
        // Queries types[index] and appends the returned purchases to owned, which the whole chain
        // shares.
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(types[index]).build(), (result, list) -> {
            if (list != null) owned.addAll(list);
            // Stops at the first non-OK result or after the last type. For example, SUBS OK with 2
            // and INAPP OK with 1 gives one callback with 3. If SUBS fails, the callback comes
            // with the SUBS result and only the purchases gathered so far, and INAPP is never
            // asked.
            if (result.getResponseCode() != BillingResponseCode.OK || index + 1 == types.length) {
                listener.onQueryPurchasesResponse(result, owned);
            } else {
                // The next query is issued from inside the previous callback, so the types are
                // queried strictly in order.
                queryOwned(listener, owned, types, index + 1);
            }
        });
    }

    public boolean queryPurchases(Activity activity, PurchasesResponseListener listener) {
        return queryOwned(listener, ProductType.SUBS, ProductType.INAPP);
    }

    void queryPurchases(String key, PurchasesResponseListener listener) {
        // Ignores both key and the ready check's result; if the client is not ready, no callback
        // comes.
        queryOwned(listener, ProductType.SUBS, ProductType.INAPP);
    }

    public boolean queryPurchaseHistory(Activity activity, PurchasesResponseListener listener) {
        // Returns currently owned subscriptions only, through the same chain with a single type.
        return queryOwned(listener, ProductType.SUBS);
    }

    /** 已支付的订单：可消耗的一次性商品消耗掉，其余未确认的确认 */
    public void handlePurchases(String key, String actionName, List<Purchase> purchases) {
        if (purchases == null) return;
        for (Purchase purchase : purchases) {
            // Purchases in pending or other non-paid states are skipped.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;
            // Only the first product id decides the type. An order with no products gets an empty
            // id, which is absent from subscriptionSkus and so counts as INAPP.
            String productId = purchase.getProducts().isEmpty() ? "" : purchase.getProducts().get(0);
            for (BillingObserver observer : observers) {
                // Only observers tagged with this key act, and the consume or acknowledge call
                // runs once for each matching observer.
                if (!key.equals(observer.sku)) continue;
                // Consumes only when the id is INAPP and the observer agrees. Subscriptions and
                // refused items are acknowledged instead, if not already acknowledged.
                if (ProductType.INAPP.equals(getProductType(productId)) && observer.canConsume(actionName, purchase, true)) {
                    consume(key, purchase);
                } else if (!purchase.isAcknowledged()) {
                    acknowledge(key, purchase);
                }
            }
        }
    }

    public void processPurchase(Activity activity, Purchase purchase, String developerPayload) {
        log(purchase.getOrderId() + developerPayload);
        List<Purchase> one = new ArrayList<>();
        one.add(purchase);
        handlePurchases(getClient(activity), BillingAction.PURCHASE.name(), one);
    }

    // ---------------- 购买 ----------------

    public void launchPurchase(Activity activity, String productId) {
        // The purchase flow starts only after the details query answers, through
        // PurchaseFlowListener.
        queryProductDetails(activity, ProductType.SUBS, productId, new PurchaseFlowListener(this, ProductType.SUBS, activity, productId));
    }

    public void launchConsumablePurchase(Activity activity, String productId) {
        queryProductDetails(activity, ProductType.INAPP, productId, new PurchaseFlowListener(this, ProductType.INAPP, activity, productId));
    }

    public void launchReplacementPurchase(Activity activity, Purchase oldPurchase, String productId) {
        // SubscriptionLauncher receives the old purchase and the activity key along with the
        // fetched details.
        queryProductDetails(activity, ProductType.SUBS, productId, new SubscriptionLauncher(this, oldPurchase, activity, getClient(activity)));
    }

    void consume(String key, Purchase purchase) {
        // billingClient must already be set; the result goes to ConsumeListener along with the key
        // and the purchase.
        billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                new ConsumeListener(this, key, purchase));
    }

    void acknowledge(String key, Purchase purchase) {
        // billingClient must already be set; AcknowledgeResponseHandler receives the outcome with
        // the key and the purchase.
        billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                new AcknowledgeResponseHandler(this, key, purchase));
    }
}
