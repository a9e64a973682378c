/*
 * On run, reports a failed start for the holder's call id through the manager's loopMicroAr with
 * status 0, the stored message and no data.
 */
package bradeLix.coInnerException.endConstruct;

class StartFailureTask implements Runnable {
    final DownloadTask holder;

    final String message;

    StartFailureTask(DownloadTask holder, String message) {

        this.holder = holder;

        this.message = message;
    }

    @Override
    public void run() {

        holder.manager.loopMicroAr(holder.manager.sessionId, holder.callId, 0, message, null);
    }
}
