/*
 * Reports a load's typed result or its failure status code and message.
 */
package evraTix.stlDiskCo.rankSynCompatible.elsah.download.callback;

import evraTix.stlDiskCo.rankSynCompatible.elsah.loader.TaskInfo;

public interface LoadCallback<T> {

    void onSuccess(TaskInfo request, T c);

    void onFailure(TaskInfo taskInfo, int statusCode, String message);

}
