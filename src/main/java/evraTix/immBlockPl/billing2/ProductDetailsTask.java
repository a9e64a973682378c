/*
 * Runnable that turns one ProductDetails into a product id, formatted price, title and description
 * and passes them to opConcrete.processLoa. The price starts as a decoded default; when the
 * product type equals a decoded constant it comes from the subscription offers' pricing phases,
 * otherwise from the one-time purchase offer. Any exception while reading the price is logged, the
 * default or last found price is kept, and processLoa still runs.
 */
package evraTix.immBlockPl.billing2;

import crypto.StringDecoder;

import com.android.billingclient.api.ProductDetails;

import evraTix.immBlockPl.crypto.Logger;

//---------------------------------------------------------
class ProductDetailsTask implements Runnable {
    final ProductDetails details;

    ProductDetailsTask(ProductDetails details) {
        this.details = details;
    }

    @Override
    public void run() {
        String productId = details.getProductId();
        String price = StringDecoder.decodeLeading((byte) -61, new byte[]{}, new byte[]{});

        try {
            Logger.logWarn(StringDecoder.decodeLeading((byte) -61, new byte[]{}, new byte[]{}),
                    StringDecoder.decodeLeading((byte) -61, new byte[]{}, new byte[]{})
                            +details.toString());
            if(StringDecoder.decodeTrailing(new byte[]{}, new byte[]{}, (byte) -61).equals(details.getProductType())) {
                for (ProductDetails.SubscriptionOfferDetails offerDetails: details.getSubscriptionOfferDetails()) {
                    Logger.logWarn(StringDecoder.decodeLeading((byte) -61, new byte[]{}, new byte[]{}),
                            StringDecoder.decodeLeading((byte) -61, new byte[]{}, new byte[]{})
                                    +offerDetails.toString());
                    for (ProductDetails.PricingPhase phase : offerDetails.getPricingPhases().getPricingPhaseList()
                    ) {
                        // Only a phase with a positive micros amount sets the price, so
                        // zero-priced phases are skipped; the break leaves only the inner loop, so
                        // with offers A (phases 0, 9.99) and B (phases 0, 19.99) the final price
                        // is 19.99 from B.
                        if (phase.getPriceAmountMicros() > 0) {
                            price = phase.getFormattedPrice();
                            break;
                        }
                    }
                }
            }
            else price = details.getOneTimePurchaseOfferDetails().getFormattedPrice();
        } catch (Exception e) {
            Logger.logError(StringDecoder.decodeLeading((byte) -61, new byte[]{}, new byte[]{}),
                    e.getMessage());
        }
        String title = details.getTitle();
        String description = details.getDescription();

        Logger.logWarn(StringDecoder.decodeLeading((byte) -61, new byte[]{}, new byte[]{}),
                StringDecoder.decodeLeading((byte) -61, new byte[]{}, new byte[]{}) + productId +
                StringDecoder.decodeLeading((byte) -61, new byte[]{}, new byte[]{}) +
                price + StringDecoder.decodeTrailing(new byte[]{}, new byte[]{}, (byte) -61) +title+
                StringDecoder.decodeLeading((byte) -61, new byte[]{}, new byte[]{})+
                description
        );

        opConcrete.processLoa(productId, price, title, description);
    }
}
