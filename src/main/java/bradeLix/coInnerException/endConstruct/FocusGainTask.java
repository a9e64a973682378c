/*
 * Runnable that sends code 0 to infrastructureLinker.macrInvoke, then calls
 * arrowProPseu.setVisibleState(true).
 */
package bradeLix.coInnerException.endConstruct;

class FocusGainTask implements Runnable {
    final AudioFocusListener target;

    FocusGainTask(AudioFocusListener host) {
        this.target = host;
    }

    public void run() {
        infrastructureLinker.macrInvoke(0);
        arrowProPseu.setVisibleState(true);
    }
}
