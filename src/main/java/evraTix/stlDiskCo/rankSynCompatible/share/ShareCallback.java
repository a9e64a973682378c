package evraTix.stlDiskCo.rankSynCompatible.share;

public interface ShareCallback {

    /**
     * 接收分享结果
     */
    public void onResult(String resultMsg, Integer detail, String resultCount);

}
