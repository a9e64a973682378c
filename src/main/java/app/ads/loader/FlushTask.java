package app.ads.loader;

class FlushTask implements Runnable {
    final ScheduledAdHost owner;

    FlushTask(ScheduledAdHost host) {
        this.owner = host;
    }

    @Override
    public void run() {
        owner.flush();
    }
}
