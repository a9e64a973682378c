/*
 * Static billing layer that passes Google Play Billing requests from a host activity to a shared
 * BillingManager and reports each outcome back to that host as a task posted through hostActivity.
 * The public entry points first check that Play services were found ready and that a host activity
 * is set, then hand a task to runOnUiThread; each failure goes to a post*Error helper that wraps a
 * response code of -1 and a message. Restoring tries the purchase history query and falls back to
 * a locally saved purchase JSON, whose stored expiry decides whether it is reported at once or
 * sent for verification. All state lives in static fields shared across calls, so
 * checkPlayServices and initBilling must run before requests, and disconnectBilling resets most of
 * that state.
 */
package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

import bradeLix.coInnerException.endConstruct.arrowProPseu;
import bradeLix.coInnerException.endConstruct.backgroundMacr;

import evraTix.immBlockPl.billing.BillingManager;
import evraTix.immBlockPl.crypto.Logger;
import evraTix.immBlockPl.crypto.TextHelper;
import evraTix.stlDiskCo.rankSynCompatible.AppEnvironment;
import evraTix.stlDiskCo.rankSynCompatible.cache.CryptoUtils;

@SuppressLint("NamingConventionWarning")
public class opConcrete {
    private static final boolean verboseLogging = true;
    private static final boolean debugLogging = true;

    /**
     * Tag passed to most Logger calls in this class; queryOwnedPurchases builds its own tag with a
     * different seed.
     */
    private static final String logTag = StringDecoder.decodeSeedMid(new byte[]{}, (byte) -0x49, new byte[]{});
    private static final String extraTag = StringDecoder.decodeSeedEnd(new byte[]{}, new byte[]{}, (byte) -0x49);
    private static final String extraKey = StringDecoder.decodeSeedStart((byte) -0x49, new byte[]{}, new byte[]{});
    private static final String spareKey = StringDecoder.decodeSeedEnd(new byte[]{}, new byte[]{}, (byte) -0x49);
    private static final String reserveKey = StringDecoder.decodeSeedEnd(new byte[]{}, new byte[]{}, (byte) -0x49);

    /**
     * Shared billing client wrapper. startQuery, both detail queries, restoreWithFallback and
     * queryOwnedPurchases dereference it without a check, so it must be non-null before they run;
     * only verifyPurchase and disconnectBilling test it for null.
     */
    static BillingManager billingHelper;
    static boolean connected = false;
    static BillingResult lastBillingResult;
    /**
     * Starts false and is set to true only by a successful checkPlayServices; nothing here sets it
     * back, so one success keeps every later request unblocked.
     */
    private static boolean playServicesReady = false;

    /**
     * Set only by initBilling. Every post* helper dereferences it unchecked, which is why each
     * public method tests it for null before posting any error.
     */
    static backgroundMacr hostActivity;
    /**
     * Stops startRestore from scheduling a second restore while one is outstanding; only
     * disconnectBilling clears it.
     */
    static boolean startRequested = false;
    static boolean subscriptionDetailsLoaded;
    static boolean inAppDetailsLoaded;

    /**
     * disconnectBilling clears these three lists and then sets them to null, so after a disconnect
     * they stay null until something reassigns them.
     */
    static List<String> consumedProductIds = new ArrayList<>();
    static List<String> subscriptionIds = new ArrayList<>();
    static List<String> inAppIds = new ArrayList<>();
    static CountDownLatch setupLatch;

    /**
     * Product ids taken from a still-valid locally saved purchase; logPurchaseState reports an
     * error only while this list is empty, and disconnectBilling does not clear it.
     */
    static List<String> pendingProducts = new ArrayList<>();
    static String pendingPayload = "";
    static String developerPayload = "";

    /**
     * Declared native, so a loaded native library must provide each of these methods before any
     * call, otherwise the JVM throws UnsatisfiedLinkError.
     */
    native static void clonImplicit();

    native static void expressionEx();

    native static void rouBatch(int code, String signature);

    native static void processLoa(String packageName, String signature, String s, String de);

    native static void chImmutable();

    native static void stlArguBi(int code, String sku);

    native static void reClonAsse(int code, String sku);

    native static void clipSignScr(int code, String productId);

    native static void primeRoutine(int code, String signature);

    native static void paraDestPar(String signature, String packageName, String timestamp, String store, String manu);

    native static void equaImplicitDefault(String packageName, String signature, String s);

    native static void compileText(int code, String signature);

    /**
     * Captures the current activity as the host and schedules a BillingInitializer on its UI
     * thread. With no activity it only logs, because the error helpers need a host; with Play
     * services not yet reported ready it posts an init error of -1, so checkPlayServices must have
     * succeeded first.
     */
    public static void initBilling() {
        Logger.logWarn(logTag, StringDecoder.decodeSeedEnd(new byte[]{}, new byte[]{}, (byte) -0x49));
        hostActivity = (backgroundMacr) arrowProPseu.getActivity();
        if (hostActivity == null) {
            Logger.logVerbose(logTag, StringDecoder.decodeSeedStart((byte) -0x49, new byte[]{}, new byte[]{}));
            return;
        }
        if (!playServicesReady) {
            postInitError(-1, StringDecoder.decodeSeedStart((byte) -0x49, new byte[]{}, new byte[]{}));
            return;
        }
        hostActivity.runOnUiThread(new BillingInitializer());
    }


    /**
     * Like every post* helper here, this queues a task that carries the code and message on the
     * host and returns without waiting for it.
     */
    static void postInitError(final int responseCode, final String message) {
        hostActivity.post(new InitErrorTask(
            message,
            responseCode));
    }

    /**
     * Posts a purchase error only when the history check and the restore have both finished and
     * found nothing. For example, with both flags true and zero pending products the error is
     * posted; with one pending product, or with either flag still false, nothing is posted.
     */
    static void logPurchaseState() {
        Logger.logVerbose(logTag, StringDecoder.decodeSeedMid(new byte[]{}, (byte) -0x49, new byte[]{}) + historyChecked);
        Logger.logVerbose(logTag, StringDecoder.decodeSeedMid(new byte[]{}, (byte) -0x49, new byte[]{}) + purchasesRestored);
        Logger.logVerbose(logTag, StringDecoder.decodeSeedEnd(new byte[]{}, new byte[]{}, (byte) -0x49) + pendingProducts.size());

        if (historyChecked &&
                purchasesRestored &&
                pendingProducts.size() == 0) {
            postPurchaseError(-1, StringDecoder.decodeSeedMid(new byte[]{}, (byte) -0x49, new byte[]{}));
        }
    }

    static void postProductDetails(final ProductDetails productDetails) {
        hostActivity.post(new ProductDetailsTask(
            productDetails));
    }

    /**
     * Clears the loaded flag before the query starts, so a true value left by an earlier query
     * cannot be read while this one is pending; results arrive at SubscriptionDetailsListener.
     */
    static void startSubscriptionDetailsQuery(backgroundMacr host) {
        subscriptionDetailsLoaded = false;
        logWithTimestamp(StringDecoder.decodeSeedEnd(new byte[]{}, new byte[]{}, (byte) -0x49));
        billingHelper.querySubscriptionProductDetails(host, new SubscriptionDetailsListener());
    }

    static void postCloseEvent() {
        hostActivity.post(new CloseEventTask());
    }

    /**
     * Returns whether Play services report SUCCESS for this host. Success also latches
     * playServicesReady, which the request methods test; a failure logs and leaves any earlier
     * true value in place.
     */
    public static boolean checkPlayServices(backgroundMacr host) {
        final int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(host);
        if (status != ConnectionResult.SUCCESS) {
            Logger.logWarn(logTag, StringDecoder.decodeSeedMid(new byte[]{}, (byte) -0x49, new byte[]{}));
            return false;
        } else {
            Logger.logWarn(logTag, StringDecoder.decodeSeedEnd(new byte[]{}, new byte[]{}, (byte) -0x49));
            playServicesReady = true;
            return true;
        }
    }

    /**
     * Uses the same two guards as initBilling but reports an unready Play services state as a
     * purchase error, then schedules ConnectionCheckTask on the UI thread.
     */
    public static void runPendingQuery() {
        Logger.logVerbose(logTag, StringDecoder.decodeSeedEnd(new byte[]{}, new byte[]{}, (byte) -0x49));
        if (hostActivity == null) {
            Logger.logVerbose(logTag, StringDecoder.decodeSeedMid(new byte[]{}, (byte) -0x49, new byte[]{}));
            return;
        }
        if (!playServicesReady) {
            postPurchaseError(-1, StringDecoder.decodeSeedStart((byte) -0x49, new byte[]{}, new byte[]{}));
            return;
        }

        hostActivity.runOnUiThread(new ConnectionCheckTask());
    }

    static void postDetailError(final int responseCode, final String message) {
        hostActivity.post(new DetailErrorTask(
            message,
            responseCode));
    }

    /**
     * Asks the billing helper for a payload keyed by the static developerPayload and hands the
     * purchase, sku and original JSON to PurchaseVerifyCallback for the reply. With no helper, or
     * if the request throws, the caller receives a purchase error of -1, and the exception message
     * used there may be null.
     */
    static void verifyPurchase(backgroundMacr host, Purchase purchase, String skus, String originalJson) {
        Logger.logError(logTag, StringDecoder.decodeSeedStart((byte) -0x49, new byte[]{}, new byte[]{}));
        try {
            if (billingHelper != null) {
                billingHelper.requestPayload(
                    developerPayload,
                    new PurchaseVerifyCallback(
                    host,
                    skus,
                    purchase,
                    originalJson));
            } else {
                postPurchaseError(-1, StringDecoder.decodeSeedEnd(new byte[]{}, new byte[]{}, (byte) -0x49));
            }
        } catch (Exception e) {
            final String m = e.getMessage();
            postPurchaseError(-1, m);
            Logger.logError(logTag, m);
        }
    }

    /**
     * The developerPayload parameter shadows the static field of the same name, so the value
     * posted is the caller's argument.
     */
    static void postPurchaseResult(final String productId, final String orderId, final String developerPayload) {
        hostActivity.post(new PurchaseResultTask(
            productId,
            orderId,
            developerPayload));
    }

    /**
     * The format pattern takes two arguments in order, the timestamp and then the message; the
     * line is logged at error level whatever its content.
     */
    static void logWithTimestamp(final String m) {
        final String message = String.format(
                Locale.getDefault(),
            StringDecoder.decodeSeedMid(new byte[]{}, (byte) -0x49, new byte[]{}),
                currentTimestamp(), m);
        Logger.logError(logTag, message);
    }

    /**
     * Builds a new formatter on each call, because SimpleDateFormat instances are not thread-safe
     * and must not be shared; it formats in the default locale and time zone.
     */
    private static String currentTimestamp() {
        final Date now = new Date();
        final SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decodeSeedEnd(new byte[]{}, new byte[]{}, (byte) -0x49));
        return formatter.format(now);
    }

    static void postQueryFinished() {
        hostActivity.post(new QueryFinishedTask());
    }

    static void postRestoreError(final int responseCode, final String message) {
        hostActivity.post(new RestoreErrorTask(
            message,
            responseCode));
    }

    static void postRestoredPurchase(final Purchase purchase, final String originalJson) {
        hostActivity.post(new PurchaseReportTask(
            purchase,
            originalJson));
    }

    static void postPurchaseError(final int responseCode, final String message) {
        hostActivity.post(new PurchaseErrorTask(
            message,
            responseCode));
    }

    /**
     * queryPurchases returns false when the query cannot be started, and that case becomes a
     * purchase error of -1; otherwise QueryListener receives the results later.
     */
    static void startQuery(backgroundMacr host) {
        if (!billingHelper.queryPurchases(host, new QueryListener())) {
            postPurchaseError(-1, StringDecoder.decodeSeedStart((byte) -0x49, new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Appends a fixed suffix to the app's package directory, maps it with buildStoragePath and
     * returns whatever CryptoUtils.decryptAsset yields for that host and path.
     */
    static String computeAppHash(Activity host) {
        return CryptoUtils.decryptAsset(
                host,
                CryptoUtils.buildStoragePath(AppEnvironment.getPackageDir(host) + StringDecoder.decodeSeedStart((byte) -0x49, new byte[]{}, new byte[]{})));
    }

    /**
     * The connection is ended only when a host exists, and an exception from endConnection is
     * logged so that releaseInstance still runs. The billingHelper field, hostActivity and
     * playServicesReady are left as they are, while the id lists and the connection and start
     * flags are reset.
     */
    public static void disconnectBilling() {
        Logger.logVerbose(logTag, StringDecoder.decodeSeedStart((byte) -0x49, new byte[]{}, new byte[]{}));
        if (billingHelper != null) {
            try {
                if (hostActivity == null) {
                    Logger.logVerbose(logTag, StringDecoder.decodeSeedStart((byte) -0x49, new byte[]{}, new byte[]{}));
                } else {
                    billingHelper.endConnection(hostActivity);
                }
            } catch (Exception e) {
                Logger.logError(logTag, e.getMessage());
            }
            BillingManager.releaseInstance();
        }
        if (consumedProductIds != null) {
            consumedProductIds.clear();
            consumedProductIds = null;
        }
        if (inAppIds != null) {
            inAppIds.clear();
            inAppIds = null;
        }
        if (subscriptionIds != null) {
            subscriptionIds.clear();
            subscriptionIds = null;
        }
        connected = false;
        startRequested = false;
    }

    /**
     * Allows one restore at a time: startRequested is set before the RestoreTask is scheduled, so
     * a second call made while the first is pending returns at the flag check.
     */
    public static void startRestore() {
        if (hostActivity == null) {
            Logger.logVerbose(logTag, StringDecoder.decodeSeedStart((byte) -0x49, new byte[]{}, new byte[]{}));
            return;
        }
        if (!playServicesReady) {
            postRestoreError(
            -1,
            StringDecoder.decodeSeedStart((byte) -0x49, new byte[]{}, new byte[]{}));
            return;
        }
        if (startRequested) {
            Logger.logVerbose(logTag, StringDecoder.decodeSeedEnd(new byte[]{}, new byte[]{}, (byte) -0x49));
            return;
        }

        startRequested = true;
        Logger.logVerbose(logTag, StringDecoder.decodeSeedStart((byte) -0x49, new byte[]{}, new byte[]{}));

        hostActivity.runOnUiThread(new RestoreTask());
    }

    // Cuts the order id at the last occurrence of the separator, if present
    static String trimOrderSuffix(JSONObject output) {
        final String orderId = output.optString(StringDecoder.decodeSeedMid(new byte[]{}, (byte) -0x49, new byte[]{}));
        return orderId.lastIndexOf(StringDecoder.decodeSeedMid(new byte[]{}, (byte) -0x49, new byte[]{})) > -1 ?
                orderId.substring(0, orderId.lastIndexOf(StringDecoder.decodeSeedMid(new byte[]{}, (byte) -0x49, new byte[]{}))) : orderId;
    }

    /**
     * Reads the saved purchase JSON. When none is saved it marks history as checked and lets
     * logPurchaseState decide on an error. Otherwise it rewrites the order id with the trimmed
     * value and builds a Purchase with an empty signature. A record that is still valid adds its
     * products to pendingProducts and is posted with the untrimmed original string. An expired or
     * undated record is sent to verifyPurchase using only its first product, or becomes an error
     * when it has none.
     */
    static void restorePurchases(backgroundMacr host) {
        logWithTimestamp(StringDecoder.decodeSeedMid(new byte[]{}, (byte) -0x49, new byte[]{}));
        final String localHistoryString = BillingManager.loadSavedPurchase();
        if (!TextHelper.isBlank(localHistoryString)) {
            try {
                final JSONObject localHistoryJson = new JSONObject(localHistoryString);
                final String orderId = trimOrderSuffix(localHistoryJson);
                localHistoryJson.put(StringDecoder.decodeSeedMid(new byte[]{}, (byte) -0x49, new byte[]{}), orderId);

                Logger.logError(logTag, StringDecoder.decodeSeedStart((byte) -0x49, new byte[]{}, new byte[]{}) + localHistoryJson.toString());
                final Purchase purchase = new Purchase(localHistoryJson.toString(), "");
                if (isWithinValidity(localHistoryJson)) {
                    pendingProducts.addAll(purchase.getProducts());
                    postRestoredPurchase(purchase, localHistoryString);
                } else {
                    Logger.logWarn(logTag, StringDecoder.decodeSeedMid(new byte[]{}, (byte) -0x49, new byte[]{}) + purchase.getProducts().size());
                    if (purchase.getProducts() == null || purchase.getProducts().size() == 0) {
                        postPurchaseError(-1, StringDecoder.decodeSeedEnd(new byte[]{}, new byte[]{}, (byte) -0x49));
                    } else {
                        verifyPurchase(host, purchase, purchase.getProducts().get(0), purchase.getOriginalJson());
                    }
                }
            } catch (JSONException e) {
                Logger.logError(logTag, e.getMessage());
            }
        } else {
            historyChecked = true;
            logPurchaseState();
        }
    }

    /**
     * Treats the field as a decimal count of epoch milliseconds and returns true only while the
     * current time is strictly earlier. For a stored 1000, a current time of 999 gives true and
     * 1000 gives false; a blank or missing field gives false.
     */
    static boolean isWithinValidity(JSONObject input) {
        if (!TextHelper.isBlank(input.optString(StringDecoder.decodeSeedEnd(new byte[]{}, new byte[]{}, (byte) -0x49)))) {
            final long currentTime = System.currentTimeMillis();
            // A present but non-numeric value makes parseLong throw NumberFormatException, which
            // is not a JSONException, so it leaves restorePurchases uncaught.
            long recordTime = Long.parseLong(input.optString(StringDecoder.decodeSeedEnd(new byte[]{}, new byte[]{}, (byte) -0x49)));
            Logger.logError(logTag, StringDecoder.decodeSeedMid(new byte[]{}, (byte) -0x49, new byte[]{}) + currentTime
                +
                StringDecoder.decodeSeedMid(new byte[]{}, (byte) -0x49, new byte[]{}) +
                recordTime);
            return currentTime < recordTime;
        }
        return false;
    }

    // Falls back to the locally saved purchase when the history query cannot be started
    static void restoreWithFallback(backgroundMacr host) {
        final boolean historySuccess = billingHelper.queryPurchaseHistory(
                host, new PurchasesQueryListener(host));
        if (!historySuccess) {
            restorePurchases(host);
        }
    }

    /**
     * Ignores its arguments and always returns false.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Same pattern as the subscription query: the loaded flag is cleared first, then
     * InAppDetailsListener receives the details.
     */
    static void startInAppDetailsQuery(backgroundMacr host) {
        inAppDetailsLoaded = false;
        logWithTimestamp(StringDecoder.decodeSeedStart((byte) -0x49, new byte[]{}, new byte[]{}));
        billingHelper.queryInAppProductDetails(host, new InAppDetailsListener());
    }

    /**
     * Unlike startQuery, a failure to start this query is only logged and no error is posted to
     * the host.
     */
    static void queryOwnedPurchases() {

        if (hostActivity == null) {
            Logger.logVerbose(logTag, StringDecoder.decodeSeedStart((byte) -0x49, new byte[]{}, new byte[]{}));
        } else if (!billingHelper.queryPurchases(hostActivity, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(
                    @NonNull BillingResult billingResult,
                    @NonNull List<Purchase> purchaseList) {
                // The purchase list is handled and logged on the host's UI thread rather than on
                // the thread that delivers the billing response.
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        billingHelper.handlePurchases(billingHelper.getClient(hostActivity),
                                StringDecoder.decodeSeedMid(new byte[]{}, (byte) -110, new byte[]{}), purchaseList);
                        // The first branch logs an empty result; the second logs the purchase
                        // count between two fixed strings.
                        if (purchaseList.size() == 0) {
                            Logger.logWarn(StringDecoder.decodeSeedMid(new byte[]{}, (byte) -110, new byte[]{}),
                                    StringDecoder.decodeSeedEnd(new byte[]{}, new byte[]{}, (byte) -110));
                        } else {
                            Logger.logWarn(StringDecoder.decodeSeedMid(new byte[]{}, (byte) -110, new byte[]{}),
                                    StringDecoder.decodeSeedMid(new byte[]{}, (byte) -110, new byte[]{}) + purchaseList.size() +
                                    StringDecoder.decodeSeedEnd(new byte[]{}, new byte[]{}, (byte) -110));
                        }
                    }
                });
            }
        })) {
            Logger.logWarn(logTag, StringDecoder.decodeSeedStart((byte) -0x49, new byte[]{}, new byte[]{}));
        }
    }

    public static void placeholderInit() {

    }

    public static void placeholderStop() {

    }

    /**
     * Read together by logPurchaseState; restorePurchases sets historyChecked when no saved
     * purchase exists.
     */
    static boolean historyChecked = false;
    static boolean purchasesRestored = false;

    /**
     * Returns true once a PurchaseTask for the product is scheduled, not when a purchase
     * completes. Play services are checked before the host here, and neither failure posts
     * anything, since the boolean result reports it.
     */
    public static boolean requestProductId(final String productId, final String developerPayload) {
        if (!playServicesReady) {
            Logger.logWarn(logTag, StringDecoder.decodeSeedEnd(new byte[]{}, new byte[]{}, (byte) -0x49));
            return false;
        } else if (hostActivity == null) {
            Logger.logVerbose(logTag, StringDecoder.decodeSeedEnd(new byte[]{}, new byte[]{}, (byte) -0x49));
            return false;
        }
        Logger.logVerbose(logTag, StringDecoder.decodeSeedStart((byte) -0x49, new byte[]{}, new byte[]{}));
        hostActivity.runOnUiThread(
        new PurchaseTask(productId));
        return true;
    }

    /**
     * The host check comes first because postProgressError needs hostActivity; an unready Play
     * services state becomes a progress error of -1.
     */
    public static void registerSku(final String skuId) {
        if (hostActivity == null) {
            Logger.logVerbose(logTag, StringDecoder.decodeSeedEnd(new byte[]{}, new byte[]{}, (byte) -0x49));
            return;
        } else if (!playServicesReady) {
            postProgressError(-1,
                    StringDecoder.decodeSeedStart((byte) -0x49, new byte[]{}, new byte[]{}));
            return;
        }
        Logger.logVerbose(logTag, StringDecoder.decodeSeedStart((byte) -0x49, new byte[]{}, new byte[]{}));
        hostActivity.runOnUiThread(
        new SkuRegistrationTask(skuId));
    }

    static void postProgressError(final int responseCode, final String message) {
        hostActivity.post(new ProgressErrorTask(message, responseCode));
    }

    /**
     * Same guards and error route as registerSku, written as a single if-else chain, scheduling
     * RegisterNameTask instead.
     */
    public static void registerName(final String skuId) {
        if (hostActivity == null) {
            Logger.logVerbose(logTag, StringDecoder.decodeSeedMid(new byte[]{}, (byte) -0x49, new byte[]{}));
        } else if (!playServicesReady) {
            postProgressError(
            -1,
            StringDecoder.decodeSeedStart((byte) -0x49, new byte[]{}, new byte[]{}));
        } else {
            Logger.logVerbose(logTag, StringDecoder.decodeSeedMid(new byte[]{}, (byte) -0x49, new byte[]{}));
            hostActivity.runOnUiThread(
            new RegisterNameTask(skuId));
        }
    }

    static void postVerifyError(final int responseCode, final String message) {
        hostActivity.post(new VerifyErrorTask(message, responseCode));
    }

    /**
     * Posts the history record to the host without checking its fields.
     */
    private static void logPurchaseRecord(PurchaseHistoryRecord purchaseHistoryRecord) {
        hostActivity.post(new PurchaseHistoryTask(
            purchaseHistoryRecord));
    }

    static void logPurchase(final Purchase purchase) {
        hostActivity.post(new PurchaseLogTask(
            purchase));
    }

    /**
     * Only the PURCHASED state is forwarded to logPurchase; PENDING and UNSPECIFIED_STATE
     * purchases are dropped without any log or callback.
     */
    static void processSubscriptionPurchase(final Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            logPurchase(purchase);
        }
    }

    /**
     * The throws clause is declared, but every exception inside the try, parse errors included,
     * becomes a verify error of -1, so only the early guard returns reach the caller without a
     * callback.
     */
    public static void verifyPurchaseData(final String originalJson, final String developerPayload) throws JSONException {
        if (!playServicesReady) {
            Logger.logWarn(logTag, StringDecoder.decodeSeedStart((byte) -0x49, new byte[]{}, new byte[]{}));
            return;
        }
        if (hostActivity == null) {
            Logger.logDebug(logTag, StringDecoder.decodeSeedEnd(new byte[]{}, new byte[]{}, (byte) -0x49));
            return;
        }
        try {
            Logger.logWarn(logTag, StringDecoder.decodeSeedMid(new byte[]{}, (byte) -0x49, new byte[]{}) + originalJson);
            Logger.logWarn(logTag, StringDecoder.decodeSeedEnd(new byte[]{}, new byte[]{}, (byte) -0x49) + developerPayload);
            final JSONObject json = new JSONObject(originalJson);
            final String orderId = trimOrderSuffix(json);
            Logger.logWarn(logTag, StringDecoder.decodeSeedStart((byte) -0x49, new byte[]{}, new byte[]{}) + orderId);
            final Purchase purchase;
            // The order id field is replaced with its trimmed form before the Purchase is built,
            // so both the Purchase and the JSON passed on carry the shortened id.
            json.put(StringDecoder.decodeSeedMid(new byte[]{}, (byte) -0x49, new byte[]{}), orderId);
            // The Billing library's Purchase constructor takes the purchase JSON and a signature,
            // so the developerPayload argument fills the signature slot.
            purchase = new Purchase(json.toString(), developerPayload);

            Logger.logWarn(logTag, StringDecoder.decodeSeedEnd(new byte[]{}, new byte[]{}, (byte) -0x49) + purchase.getProducts().toString());
            if (purchase.getProducts().size() == 0) {
                postVerifyError(-1, StringDecoder.decodeSeedEnd(new byte[]{}, new byte[]{}, (byte) -0x49));
                return;
            }
            // Verification runs on the UI thread with both the Purchase and the rewritten JSON
            // object.
            hostActivity.runOnUiThread(new PurchaseVerifier(
                purchase,
                json));
        } catch (Exception exception) {
            final String m = exception.getMessage();
            postVerifyError(-1, m);
            Logger.logError(logTag, m);
        }
    }
}
