/*
 * Single-method interface, so a lambda or method reference can implement it.
 */
package evraTix.stlDiskCo.rankSynCompatible;

/** 宿主完成时的回调 */
public interface CompletionListener {
    void onComplete();
}
