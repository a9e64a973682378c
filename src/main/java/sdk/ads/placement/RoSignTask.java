/*
 * Clears the butQueue.scheduled flag first, then runs butQueue.roSign.
 */
package sdk.ads.placement;

class RoSignTask implements Runnable {
    @Override
    public void run() {
        butQueue.scheduled = false;
        butQueue.roSign();
    }
}
