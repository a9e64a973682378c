/*
 * Operations for showing a popup, refreshing it and keeping its text up to date.
 */
package evraTix.immBlockPl.popup;

public interface PopupHandler {

    void showPopup();

    void refresh();

    void maintainText();

    void onSipReceived();
}
