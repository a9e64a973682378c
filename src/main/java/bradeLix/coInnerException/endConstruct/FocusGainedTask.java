/*
 * Runnable that reads the view id through the focus listener's owner and passes it to
 * coDiFla.onEditingBegan.
 */
package bradeLix.coInnerException.endConstruct;

/** 输入框开始编辑，告诉引擎（GL 线程） */
class FocusGainedTask implements Runnable {
    final FocusChangeListener owner;

    FocusGainedTask(FocusChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        coDiFla.onEditingBegan(owner.owner.viewId);
    }
}
