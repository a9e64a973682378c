/*
 * Captures one macro-flag request in final fields so it can be queued and run later, when run
 * passes macroId, accId, flag, value and enable, in that order, to ideComIt.macroFlagSer.
 */
package bradeLix.coInnerException.endConstruct;

/** 转给引擎 ideComIt.macroFlagSer（GL 线程）；button 引擎不收 */
class MacroFlagTask implements Runnable {
    final String macroId;
    final int accId;
    final int flag;
    final boolean button;
    final float value;
    final boolean enable;

    MacroFlagTask(String macroId, int accId, int flag, boolean button, float value, boolean enable) {
        this.macroId = macroId;
        this.accId = accId;
        this.flag = flag;
        this.button = button;
        this.value = value;
        this.enable = enable;
    }

    @Override
    public void run() {
        ideComIt.macroFlagSer(macroId, accId, flag, value, enable);
    }
}
