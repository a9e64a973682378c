/*
 * Runnable that, each time it runs, calls flush on the BaseAdLoader passed to its constructor.
 */
package app.ads.loader;

class FlushTask implements Runnable {
    final BaseAdLoader owner;

    FlushTask(BaseAdLoader host) {
        this.owner = host;
    }

    @Override
    public void run() {
        owner.flush();
    }
}
