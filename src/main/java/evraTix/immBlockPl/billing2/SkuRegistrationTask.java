/*
 * Records a sku in one of two persisted id lists held in opConcrete, provided a billing helper is
 * connected. A sku ending with a fixed suffix has it stripped and goes to inAppIds; any other sku
 * goes to consumedProductIds. Each list is saved through BillingManager.saveList only when the id
 * was not already in it, so registering the same sku again writes nothing.
 */
package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import evraTix.immBlockPl.billing.BillingManager;
import evraTix.immBlockPl.crypto.Logger;

/**
 * Registers a SKU in the matching product id list and saves that list.
 */
 class SkuRegistrationTask implements Runnable {
    final String sku;

    SkuRegistrationTask(String sku) {
        this.sku = sku;
    }

    @Override
    public void run() {
        // Registration is refused through postProgressError, not postDetailError as in the
        // purchase path.
        if (opConcrete.billingHelper == null || !opConcrete.connected) {
            opConcrete.postProgressError(-1, StringDecoder.decodeByThird(new byte[]{}, new byte[]{}, (byte) -60));
            return;
        }

        Logger.logVerbose(StringDecoder.decodeByThird(new byte[]{}, new byte[]{}, (byte) -60), StringDecoder.decodeBySecond(new byte[]{}, (byte) -60, new byte[]{}) + sku);

        if (sku.endsWith(StringDecoder.decodeByFirst((byte) -60, new byte[]{}, new byte[]{}))) {
            Logger.logWarn(StringDecoder.decodeByThird(new byte[]{}, new byte[]{}, (byte) -60),
                    StringDecoder.decodeByFirst((byte) -60, new byte[]{}, new byte[]{}) + sku);
            // The suffix length is subtracted from the end. For example, a 12-character sku ending
            // in a 4-character suffix yields its first 8 characters as productId.
            String productId = sku.substring(0, sku.length() - StringDecoder.decodeByFirst((byte) -60, new byte[]{}, new byte[]{}).length());
            if (!opConcrete.inAppIds.contains(productId)) {
                Logger.logWarn(StringDecoder.decodeByThird(new byte[]{}, new byte[]{}, (byte) -60),
                        StringDecoder.decodeByThird(new byte[]{}, new byte[]{}, (byte) -60) + productId);
                opConcrete.inAppIds.add(productId);
                BillingManager.saveList(StringDecoder.decodeByFirst((byte) -60, new byte[]{}, new byte[]{}), opConcrete.inAppIds);
            }
        } else {
            if (!opConcrete.consumedProductIds.contains(sku)) {
                opConcrete.consumedProductIds.add(sku);
                BillingManager.saveList(StringDecoder.decodeByThird(new byte[]{}, new byte[]{}, (byte) -60), opConcrete.consumedProductIds);
            }
        }
    }
}
