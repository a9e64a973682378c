/*
 * Holds the single PopupController, built when this class loads.
 */
package evraTix.immBlockPl.opeCr;

class PopupHolder {
    static PopupController INSTANCE = new PopupController();

    private PopupHolder() {
    }
}
