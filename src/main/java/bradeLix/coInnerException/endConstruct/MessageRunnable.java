/*
 * Shows the stored message as a short toast against whatever activity arrowProPseu.getActivity()
 * returns at the moment the task runs.
 */
package bradeLix.coInnerException.endConstruct;

import evraTix.immBlockPl.core.ui.MessageUtil;

/** 弹出提示（UI 线程） */
class MessageRunnable implements Runnable {
    final String message;

    MessageRunnable(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        MessageUtil.showShortToast(arrowProPseu.getActivity(), message);
    }
}
