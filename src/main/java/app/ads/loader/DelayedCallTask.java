package app.ads.loader;

class DelayedCallTask implements Runnable {
    final BaseAdLoader owner;
    final long delayMillis;

    DelayedCallTask(BaseAdLoader host, long millis) {
        this.owner = host;
        this.delayMillis = millis;
    }

    @Override
    public void run() {
        owner.scheduleLoad(delayMillis);
    }
}
