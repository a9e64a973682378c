/*
 * Contract for reporting an outcome: a receipt string on success, or an error string.
 */
package evraTix.immBlockPl.billing;

public interface BillingCallback {
    void onSuccess(String receipt);
    void onError(String error);
}
