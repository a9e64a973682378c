/*
 * Captures an id and a delay when built and passes both unchanged to ideComIt.modRecoStandard once
 * the task runs.
 */
package bradeLix.coInnerException.endConstruct;

/** 转给引擎 ideComIt.modRecoStandard（GL 线程） */
class ModRecoTask implements Runnable {
    final String id;
    final int delay;

    ModRecoTask(String id, int delay) {
        this.id = id;
        this.delay = delay;
    }

    @Override
    public void run() {
        ideComIt.modRecoStandard(id, delay);
    }
}
