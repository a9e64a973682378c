package app.ads.loader;

class DelayedCallTask implements Runnable {
    final ScheduledAdHost owner;
    final long delayMillis;

    DelayedCallTask(ScheduledAdHost host, long millis) {
        this.owner = host;
        this.delayMillis = millis;
    }

    @Override
    public void run() {
        owner.scheduleLoad(delayMillis);
    }
}
