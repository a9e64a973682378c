/*
 * A load callback that keeps the object from the latest onSuccess for getResult; failures are
 * ignored, so the result stays null if no success arrived.
 */
package evraTix.stlDiskCo.rankSynCompatible.elsah.loader;

import evraTix.stlDiskCo.rankSynCompatible.elsah.download.callback.LoadCallback;

/**
 * 结果持有者
 */
class ResultHolder implements LoadCallback {
    private Object result;
    final Dispatcher owner;

    ResultHolder(Dispatcher owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(TaskInfo info, Object result) {
        this.result = result;
    }

    @Override
    public void onFailure(TaskInfo info, int errcode, String errmsg) {
    }

    public Object getResult() {
        return result;
    }
}
