package bradeLix.coInnerException.endConstruct;

class OpenSourceTask implements Runnable {
    final DownloadTask holder;

    final String source;

    OpenSourceTask(DownloadTask holder, String source) {

        this.holder = holder;

        this.source = source;
    }

    @Override
    public void run() {

        holder.cache.loopMicroAr(holder.cache.sessionId, holder.index, 0, source, null);
    }
}
