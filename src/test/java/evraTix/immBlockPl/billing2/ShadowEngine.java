/*
 * Replaces opConcrete's engine callbacks with methods that each append one short line to a shared
 * list. A line holds the method name followed by the code, the product id, or the four detail
 * fields joined by |, so tests match on strings such as "stlArguBi 1" or "paraDestPar coins".
 * Messages, JSON, signatures, order ids and payloads are dropped.
 */
package evraTix.immBlockPl.billing2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Records what opConcrete hands to the engine's natives. */
@Implements(opConcrete.class)
public class ShadowEngine {
    /**
     * The list is synchronized because reports may arrive from threads other than the test's. It
     * is static and never cleared here, so each test clears it itself, as OpConcreteTest.setUp
     * does.
     */
    static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    @Implementation
    protected static void clonImplicit() {
        calls.add("clonImplicit");
    }

    @Implementation
    protected static void rouBatch(int code, String message) {
        calls.add("rouBatch " + code);
    }

    @Implementation
    protected static void stlArguBi(int code, String message) {
        calls.add("stlArguBi " + code);
    }

    @Implementation
    protected static void reClonAsse(int code, String message) {
        calls.add("reClonAsse " + code);
    }

    @Implementation
    protected static void clipSignScr(int code, String message) {
        calls.add("clipSignScr " + code);
    }

    @Implementation
    protected static void primeRoutine(int code, String message) {
        calls.add("primeRoutine " + code);
    }

    @Implementation
    protected static void processLoa(String productId, String price, String title, String description) {
        calls.add("processLoa " + productId + "|" + price + "|" + title + "|" + description);
    }

    @Implementation
    protected static void paraDestPar(String json, String signature, String productId, String orderId, String payload) {
        calls.add("paraDestPar " + productId);
    }

    @Implementation
    protected static void equaImplicitDefault(String productId, String orderId, String payload) {
        calls.add("equaImplicitDefault " + productId);
    }
}
