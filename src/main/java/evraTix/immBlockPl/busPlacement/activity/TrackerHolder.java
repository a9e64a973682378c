/*
 * Holds one shared ActivityTracker, created when this class is first initialised.
 */
package evraTix.immBlockPl.busPlacement.activity;

class TrackerHolder {
    static final ActivityTracker instance = new ActivityTracker();

    private TrackerHolder() {

    }

}
