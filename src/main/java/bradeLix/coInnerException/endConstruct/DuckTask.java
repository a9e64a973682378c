/*
 * Runnable that passes code 3 to infrastructureLinker.macrInvoke when it runs.
 */
package bradeLix.coInnerException.endConstruct;

/** 短暂失去音频焦点（可降低音量）：告诉引擎 */
class DuckTask implements Runnable {
    final AudioFocusListener listener;

    DuckTask(AudioFocusListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        infrastructureLinker.macrInvoke(3);
    }
}
