/*
 * Handles the billing library's reply to a request to acknowledge one purchase. A non-zero
 * response code only logs the purchase's product IDs as an error. On code 0 each product of the
 * purchase is marked as purchased and acknowledged in the payment processor. The purchase and the
 * processor are fixed when the listener is built.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import level.game.core.data.PaymentProcessor;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

public final class PurchaseAckListener
        implements AcknowledgePurchaseResponseListener {
    public final PaymentProcessor processor;
    public final Purchase purchase;

    public PurchaseAckListener(Purchase purchase, PaymentProcessor paymentProcessor) {
        this.purchase = purchase;
        this.processor = paymentProcessor;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // 0 is the billing library's OK response code, so every other code, including transient
        // ones, takes the error branch.
        int responseCode = 0;
        if (billingResult.getResponseCode() != responseCode) {
            Purchase purchase = this.purchase;
            Log.e("Network-Manager", "Error acknowledging purchase: " + purchase.getProducts());
            return;
        }
        Log.d("purchase", "purchase acknowledged");
        // Only after a 0 response code does each entry of purchase.getProducts() get
        // PRODUCT_STATE_PURCHASED_AND_ACKNOWLEDGED.
        Iterator it = this.purchase.getProducts().iterator();
        while (it.hasNext()) {
            String product = (String) it.next();
            // A null product ID throws NullPointerException here, and products updated earlier in
            // the loop keep their new state.
            Intrinsics.checkNotNullExpressionValue(product, "product");
            this.processor.updateProductState(product, PaymentProcessor.ProductState.PRODUCT_STATE_PURCHASED_AND_ACKNOWLEDGED);
        }
    }
}
