/*
 * Runs the billing startup sequence: loads three product id lists into opConcrete's shared fields,
 * registers the in-app and consumable lists with BillingManager, derives a developer payload from
 * the host activity, then sets up and connects a billing helper with a BillingListener. Any
 * exception along the way ends the sequence and is reported through opConcrete.postInitError with
 * code -1.
 */
package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import evraTix.immBlockPl.billing.BillingManager;
import evraTix.immBlockPl.crypto.Logger;

class BillingInitializer implements Runnable {

    @Override
    public void run() {
        Logger.logVerbose(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -60), StringDecoder.decodeKeyFirst((byte) -60, new byte[]{}, new byte[]{}));
        try {
            BillingManager.setDebugMode(true);
            BillingManager.setLoggingEnabled(true);

            opConcrete.inAppIds = BillingManager.loadProductIds(StringDecoder.decodeKeyFirst((byte) -60, new byte[]{}, new byte[]{}));
            opConcrete.consumedProductIds = BillingManager.loadProductIds(StringDecoder.decodeKeyLast(new byte[]{}, new byte[]{}, (byte) -60));
            opConcrete.subscriptionIds = BillingManager.loadProductIds(StringDecoder.decodeKeyFirst((byte) -60, new byte[]{}, new byte[]{}));

            // Registration comes after loading so BillingManager receives the lists just stored;
            // the subscription list is not registered here.
            BillingManager.setInAppProductIds(opConcrete.inAppIds);
            BillingManager.setConsumableProductIds(opConcrete.consumedProductIds);

            opConcrete.developerPayload = opConcrete.computeAppHash(opConcrete.hostActivity);

            opConcrete.billingHelper = BillingManager.getInstance()
                    .setup(opConcrete.hostActivity, new BillingListener(opConcrete.hostActivity))
                    .connect(opConcrete.hostActivity);

        } catch (Exception e) {
            opConcrete.postInitError(-1, e.getMessage());
        }
    }

}
