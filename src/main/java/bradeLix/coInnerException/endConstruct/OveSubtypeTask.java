/*
 * Keeps five request values and, on run, calls ideComIt.oveSubtype with mode, param and result,
 * then a constant flag, then value and the stored flag.
 */
package bradeLix.coInnerException.endConstruct;

/** 转给引擎 ideComIt.oveSubtype（GL 线程）；引擎多收的一个标志传 false */
class OveSubtypeTask implements Runnable {
    final String mode;
    final int param;
    final int result;
    final float value;
    final boolean flag;

    OveSubtypeTask(String mode, int param, int result, float value, boolean flag) {
        this.mode = mode;
        this.param = param;
        this.result = result;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public void run() {
        ideComIt.oveSubtype(mode, param, result, false, value, flag);
    }
}
