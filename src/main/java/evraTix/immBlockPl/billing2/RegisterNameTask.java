/*
 * Adds a name to two lists held on opConcrete and saves each list through BillingManager whenever
 * it actually grows. This happens only while opConcrete has a billing helper and is connected;
 * otherwise it reports error code -1 through postProgressError.
 */
package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import evraTix.immBlockPl.billing.BillingManager;
import evraTix.immBlockPl.crypto.Logger;

/**
 * Задача регистрации идентификатора подписки
 */
class RegisterNameTask implements Runnable {
    final String name;
    
    /**
     * Конструктор задачи
     * @param s идентификатор
     */
    RegisterNameTask(String s) {
        name = s;
    }
    
    @Override
    public void run() {
        if (opConcrete.billingHelper != null && opConcrete.connected) {
            Logger.logVerbose(StringDecoder.decodeFirst(new byte[]{}, new byte[]{}, (byte) -60), StringDecoder.decodeSecond((byte) -60, new byte[]{}, new byte[]{}) + name);
            // The contains check stops duplicates, so a repeated run with the same name neither
            // adds it again nor saves again.
            if (!opConcrete.subscriptionIds.contains(name)) {
                opConcrete.subscriptionIds.add(name);
                BillingManager.saveList(StringDecoder.decodeSecond((byte) -60, new byte[]{}, new byte[]{}), opConcrete.subscriptionIds);
            }
            // Each list is checked on its own, so a name already present in one list is still
            // added to the other.
            if (!opConcrete.consumedProductIds.contains(name)) {
                opConcrete.consumedProductIds.add(name);
                BillingManager.saveList(StringDecoder.decodeFirst(new byte[]{}, new byte[]{}, (byte) -60), opConcrete.consumedProductIds);
            }
        } else opConcrete.postProgressError(-1, StringDecoder.decodeFirst(new byte[]{}, new byte[]{}, (byte) -60));
    }
}
