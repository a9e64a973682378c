/*
 * When run, this calls enumDisPatt.runStartup; enumDisPatt.netwDestructorCom posts it with a
 * delay.
 */
package sdk.ads.placement;

class EnumDispatchRunnable implements Runnable {
    @Override
    public void run() {
        enumDisPatt.runStartup();
    }
}
