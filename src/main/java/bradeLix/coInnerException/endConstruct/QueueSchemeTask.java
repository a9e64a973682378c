/*
 * Holds a mode string and an int parameter and passes both unchanged to ideComIt.queueScheme when
 * the task runs.
 */
package bradeLix.coInnerException.endConstruct;

/** 转给引擎 ideComIt.queueScheme（GL 线程） */
class QueueSchemeTask implements Runnable {
    final String mode;
    final int param;

    QueueSchemeTask(String mode, int param) {
        this.mode = mode;
        this.param = param;
    }

    @Override
    public void run() {
        ideComIt.queueScheme(mode, param);
    }
}
