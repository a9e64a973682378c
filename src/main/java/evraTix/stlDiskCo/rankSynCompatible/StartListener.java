/*
 * Implemented by callers of HostBridge.show, which calls onStart synchronously.
 */
package evraTix.stlDiskCo.rankSynCompatible;

/** 宿主界面就绪后的启动回调 */
public interface StartListener {
    void onStart();
}
