package app.ads.loader;

class DelayedLoadRunnable implements Runnable {
    final BaseAdLoader manager;
    final long delayMillis;

    DelayedLoadRunnable(BaseAdLoader manager, long delayMillis) {
        this.manager = manager;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        manager.scheduleRetry(delayMillis);
    }
}
