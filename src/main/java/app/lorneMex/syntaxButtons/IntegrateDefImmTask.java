/*
 * Runnable that only writes a verbose log line with the order id and order type it was built with;
 * running it has no other effect.
 */
package app.lorneMex.syntaxButtons;

import evraTix.immBlockPl.crypto.Logger;

/** hardwareEff.integrateDefImm 在界面线程上的动作 */
class IntegrateDefImmTask implements Runnable {
    final String orderId;
    final String orderType;

    IntegrateDefImmTask(String orderId, String orderType) {
        this.orderId = orderId;
        this.orderType = orderType;
    }

    @Override
    public void run() {
        Logger.logVerbose("hardwareEff", "integrateDefImm " + orderId + " " + orderType);
    }
}
