/*
 * On run, calls infrastructureLinker.macrInvoke(1) and then arrowProPseu.setVisibleState(false),
 * always in that order.
 */
package bradeLix.coInnerException.endConstruct;

/** 永久失去音频焦点：告诉引擎 */
class PermanentLossTask implements Runnable {
    final AudioFocusListener listener;

    PermanentLossTask(AudioFocusListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        infrastructureLinker.macrInvoke(1);
        arrowProPseu.setVisibleState(false);
    }
}
