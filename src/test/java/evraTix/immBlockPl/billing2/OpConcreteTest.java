/*
 * Calls opConcrete's billing entry points on a launched game activity, with its engine callbacks
 * redirected by ShadowEngine into one shared list that the tests compare against. setUp
 * disconnects any earlier billing, resets the static play-services flag by reflection and clears
 * the list, since all three live in static state that outlives a test. connect() installs the Play
 * services package, passes the check and initialises billing. Tests then swap
 * BillingManager.billingClient for a PaidBillingClient to supply owned purchases, and a loopback
 * MockWebServer answers verification once its URL is stored under the server key.
 */
package evraTix.immBlockPl.billing2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import com.android.billingclient.api.PaidBillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.time.Instant;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import bradeLix.coInnerException.endConstruct.EngineShadows;
import evraTix.immBlockPl.billing.BillingManager;
import evraTix.immBlockPl.cache.LocalPrefs;
import evraTix.immBlockPl.core.http.StringResultListener;

/** opConcrete called as the engine calls it on the started game activity; the natives are watched through {@link ShadowEngine}. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowEngine.class, EngineShadows.Engine.class, EngineShadows.GlView.class, EngineShadows.PlainColor.class})
public class OpConcreteTest {
    // This is the same synchronized static list ShadowEngine fills, so the billing code's reports
    // show up here whichever thread makes them.
    private final List<String> calls = ShadowEngine.calls;
    private final MockWebServer server = new MockWebServer();
    private ActivityController<MainActivity> controller;
    private MainActivity host;

    @Before
    public void setUp() throws Exception {
        controller = EngineShadows.launch();
        host = controller.get();
        // Order matters: disconnect first so no client from an earlier test keeps answering, then
        // reset the flag checkPlayServices sets, and clear the calls last so nothing reported
        // while resetting is counted.
        opConcrete.disconnectBilling();
        // The flag is a private static field, so it is reset by reflection, and this line depends
        // on that exact field name.
        Field ready = opConcrete.class.getDeclaredField("playServicesReady");
        ready.setAccessible(true);
        ready.set(null, false);
        calls.clear();
    }

    @After
    public void tearDown() throws IOException {
        controller.destroy();
        server.shutdown();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // A package installed under the Play services name is what lets checkPlayServices return true.
    // Billing is then initialised, and idling lets its connection callback run, which reports
    // clonImplicit.
    private void connect() {
        PackageInfo gms = new PackageInfo();
        gms.packageName = GooglePlayServicesUtil.GOOGLE_PLAY_SERVICES_PACKAGE;
        shadowOf(host.getPackageManager()).installPackage(gms);
        assertTrue(opConcrete.checkPlayServices(host));
        opConcrete.initBilling();
        idle();
    }

    private static Purchase purchase(String productId) throws JSONException {
        return purchase(productId, 0);
    }

    // Builds a purchase whose order id is GPA.<id> and whose token is t-<id>. The billing library
    // reads JSON state 0 as purchased and 4 as pending, and onlyAPaidSubscriptionReachesTheEngine
    // passes 4 for its pending item.
    private static Purchase purchase(String productId, int state) throws JSONException {
        return new Purchase("{\"productId\":\"" + productId + "\",\"orderId\":\"GPA." + productId
                + "\",\"purchaseToken\":\"t-" + productId + "\",\"purchaseState\":" + state + "}", "sig");
    }

    // A grant shows up as a paraDestPar or equaImplicitDefault call. The offending call is passed
    // as the assertion message, so a failure names it.
    private void assertNothingGranted() {
        for (String call : calls) {
            assertFalse(call, call.startsWith("paraDestPar") || call.startsWith("equaImplicitDefault"));
        }
    }

    @Test
    public void connectSetsUpTheManagerAndReportsTheConnection() {
        connect();

        assertTrue(opConcrete.connected);
        assertTrue(BillingManager.billingClient.isReady());
        // The connection is reported once and nothing else reaches the engine.
        assertEquals(Collections.singletonList("clonImplicit"), calls);
    }

    @Test
    public void productDetailsReachTheEngineButTheQueryStopsAtTheHiddenProductType() throws JSONException {
        connect();
        opConcrete.registerName("coins");
        opConcrete.startSubscriptionDetailsQuery(host);
        idle();
        // ProductListQuery/ProductQueryTask compare the type with a hidden string: no product is queried.
        assertEquals(Collections.singletonList("clonImplicit"), calls);

        ProductDetails coins = new ProductDetails("{\"productId\":\"coins\",\"type\":\"inapp\",\"title\":\"Coins\","
                + "\"description\":\"A bag\",\"oneTimePurchaseOfferDetails\":{\"formattedPrice\":\"$1.99\"}}");
        // Calling the listener directly skips the query and shows that details reach the engine as
        // id, formatted price, title and description, in that order.
        new BillingListener(host).onProductDetails("inapp", Collections.singletonList(coins), true);

        assertTrue(calls.contains("processLoa coins|$1.99|Coins|A bag"));
    }

    @Test
    public void unpaidPurchaseFlowEndsWithThePurchaseError() {
        connect();
        opConcrete.registerName("coins");

        // The flow starts and returns true, but no payment is completed, so the engine gets
        // stlArguBi with code 1 and nothing is granted.
        assertTrue(opConcrete.requestProductId("coins", "payload"));
        idle();

        assertTrue(calls.toString(), calls.contains("stlArguBi 1"));
        assertNothingGranted();
    }

    @Test
    public void pendingQueryWithoutPurchasesReportsNone() {
        connect();
        opConcrete.runPendingQuery();
        idle();

        // With the default client and nothing owned, the only report after the connection is
        // clipSignScr with -1.
        assertEquals(Arrays.asList("clonImplicit", "clipSignScr -1"), calls);
    }

    @Test
    public void paidOwnedItemIsRestoredButASubscriptionNeedsServerVerification() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        LocalPrefs.putString(BillingManager.SERVER_URL_KEY, server.url("/").toString());
        connect();
        opConcrete.registerName("coins");
        opConcrete.registerSku("vip");
        Map<String, List<Purchase>> owned = Map.of("inapp", List.of(purchase("coins")), "subs", List.of(purchase("vip")));
        // The client is swapped after connect so the pending query sees this map: one in-app item
        // and one subscription.
        BillingManager.billingClient = new PaidBillingClient(owned);

        opConcrete.runPendingQuery();
        idle();

        assertTrue(calls.contains("paraDestPar coins"));
        // No credentials (their asset name is hidden): the access token is never had, the server never asked.
        assertNull(server.takeRequest(1, TimeUnit.SECONDS));
        assertFalse(calls.contains("paraDestPar vip"));
    }

    @Test
    public void onlyAPaidSubscriptionReachesTheEngine() throws Exception {
        connect();
        opConcrete.registerName("gold");
        opConcrete.registerName("silver");
        // Both ids are registered as in-app names but owned under subs. gold has state 0
        // (purchased) and silver state 4 (pending), so only gold is granted.
        BillingManager.billingClient = new PaidBillingClient(Map.of("subs", List.of(purchase("gold"), purchase("silver", 4))));

        opConcrete.runPendingQuery();
        idle();

        assertTrue(calls.toString(), calls.contains("paraDestPar gold"));
        assertFalse(calls.contains("paraDestPar silver"));
    }

    @Test
    public void savedSubscriptionIsGrantedOnlyBeforeItsExpiry() {
        connect();
        String saved = "{\"productId\":\"vip\",\"orderId\":\"GPA.1\",\"\":\"%d\"}"; // the expiry key is hidden ("")
        // One hour is 3,600,000 ms. The first save expires an hour before now and grants nothing;
        // the second expires an hour after now and grants vip.
        long hour = 3600_000L;
        BillingManager.savePurchaseJson(String.format(saved, Instant.now().toEpochMilli() - hour));
        opConcrete.runPendingQuery();
        idle();
        assertNothingGranted();

        BillingManager.savePurchaseJson(String.format(saved, Instant.now().toEpochMilli() + hour));
        opConcrete.runPendingQuery();
        idle();
        assertTrue(calls.contains("paraDestPar vip"));
    }

    @Test
    public void verificationAsksTheConfiguredServerWithTheAccessToken() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // Only one response is queued. The first verify call below throws before sending anything,
        // so this response is left for the second call.
        server.enqueue(new MockResponse().setBody("{\"ok\":1}"));
        BlockingQueue<String> answers = new ArrayBlockingQueue<>(1);
        StringResultListener listener = new StringResultListener() {
            @Override
            public void onSuccess(String result) {
                answers.add(result);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                answers.add("failed " + errorCode);
            }
        };
        // With no server URL stored yet, verification throws IOException.
        assertThrows(IOException.class, () -> BillingManager.verifyPurchase(host, "vip", "tok", "access", listener));

        LocalPrefs.putString(BillingManager.SERVER_URL_KEY, server.url("/v/").toString());
        BillingManager.verifyPurchase(host, "vip", "tok", "access", listener);

        // The request path is base, package name, product and token, followed by the access token
        // as a query. With base /v/, product vip, token tok and access token access this gives
        // /v/<package>/vip/tok?access_token=access.
        assertEquals("/v/" + host.getPackageName() + "/vip/tok?access_token=access", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // The body arrives on the listener, possibly from another thread, hence the blocking queue
        // polled with a timeout.
        assertEquals("{\"ok\":1}", answers.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void callsBeforeThePlayServicesCheckAreRefused() {
        // Without the Play services package the check fails and leaves the flag false, so later
        // calls are refused. initBilling reports rouBatch -1, registerSku reports primeRoutine -1
        // and runPendingQuery reports clipSignScr -1, while requestProductId returns false and
        // reports nothing.
        assertFalse(opConcrete.checkPlayServices(host));

        opConcrete.initBilling();
        assertFalse(opConcrete.requestProductId("coins", ""));
        opConcrete.registerSku("vip");
        opConcrete.runPendingQuery();

        assertEquals(Arrays.asList("rouBatch -1", "primeRoutine -1", "clipSignScr -1"), calls);
        assertNull(BillingManager.billingClient);
    }

    @Test
    public void registeredIdsAreKeptByTypeAndDisconnectEndsTheConnection() {
        connect();
        opConcrete.registerSku("vip");
        opConcrete.registerName("coins");
        // billingHelper keeps each id with the type it was registered under: registerSku gives
        // subs and registerName gives inapp.
        assertEquals("subs", opConcrete.billingHelper.getProductType("vip"));
        assertEquals("inapp", opConcrete.billingHelper.getProductType("coins"));

        // After disconnect, registerName and requestProductId account for the last two entries:
        // primeRoutine -1, then stlArguBi -1.
        opConcrete.disconnectBilling();
        assertFalse(opConcrete.connected);
        assertNull(BillingManager.billingClient);
        opConcrete.registerName("gems");
        assertTrue(opConcrete.requestProductId("gems", ""));

        assertEquals(Arrays.asList("clonImplicit", "primeRoutine -1", "stlArguBi -1"), calls);
    }
}
