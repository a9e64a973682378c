/*
 * Holds one ConfirmDialog, created when the class is first initialized and shared through
 * INSTANCE.
 */
package evraTix.immBlockPl.billing2;

// Singleton dla dialogu
class SingletonHolder {
    static final ConfirmDialog INSTANCE = new ConfirmDialog();

    private SingletonHolder() {
    }
}
