/*
 * Receives share outcomes; ShareLauncher.reportResult passes code 200 or 0 here.
 */
package evraTix.stlDiskCo.rankSynCompatible.share;

public interface ShareCallback {

    /**
     * 接收分享结果
     */
    public void onResult(String message, Integer code, String details);

}
