/*
 * Single no-argument callback, signalled when an operation finishes.
 */
package sdk.ads.placement;

public interface CompletionCallback {
    void onComplete();
}
