package sdk.ads.placement;

class RunnableForwarder implements Runnable {
    final Runnable target;

    RunnableForwarder(final Runnable target) {
        this.target = target;
    }

    @Override
    public void run() {
        pollDer.runDelayed500(target);
    }
}
