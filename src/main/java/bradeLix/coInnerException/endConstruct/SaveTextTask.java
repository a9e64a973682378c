/*
 * On run, reports the end of editing to coDiFla for the view id reached through owner.owner, with
 * the captured text and a trailing 0.
 */
package bradeLix.coInnerException.endConstruct;

/** 输入框结束编辑，把最终文本交给引擎（GL 线程） */
class SaveTextTask implements Runnable {
    final FocusChangeListener owner;
    final String text;

    SaveTextTask(FocusChangeListener owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        coDiFla.onEditingEnded(owner.owner.viewId, text, 0);
    }
}
