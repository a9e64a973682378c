/*
 * Holds the single UsageTracker, created when this class first loads.
 */
package app.lorneMex.syntaxButtons;

class InstanceHolder {
    static final UsageTracker INSTANCE = new UsageTracker();

    private InstanceHolder() {
    }
}
