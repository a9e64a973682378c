/*
 * Eight billing step kinds; BillingManager.processPurchase passes PURCHASE.name() to
 * handlePurchases as the action string.
 */
package evraTix.immBlockPl.billing;

/**
 * 结算操作类型，随回调交给 {@link BillingObserver}
 */
public enum BillingAction {
    SETUP,
    QUERY_DETAILS,
    QUERY_PRODUCTS,
    QUERY_PURCHASES,
    PURCHASE,
    LAUNCH_PURCHASE,
    CONSUME,
    ACKNOWLEDGE
}
