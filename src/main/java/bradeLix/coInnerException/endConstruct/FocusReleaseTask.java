/*
 * Sends code 0 to infrastructureLinker.macrInvoke, the same code FocusGainTask sends.
 */
package bradeLix.coInnerException.endConstruct;

/** 放开音频焦点后，引擎按重新获得处理 */
class FocusReleaseTask implements Runnable {
    @Override
    public void run() {
        infrastructureLinker.macrInvoke(0);
    }
}
