/*
 * Handles a purchases query for PaymentFailedActivity. When the query succeeds, each purchase that
 * is in the purchased state and not yet acknowledged is consumed through the activity's billing
 * client, each with its own ConsumeListener. A non-OK response leaves all purchases untouched.
 */
package app.base;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import level.game.view.activity.payment.PaymentFailedActivity;

import app.service.ConsumeListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Processes purchased items that are not yet acknowledged.
 */
public final class PurchaseRestoreListener implements PurchasesResponseListener {
    public final BaseActivity activity;

    public PurchaseRestoreListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List purchases) {
        // The stored BaseActivity is cast to PaymentFailedActivity, so building this listener with
        // any other activity type throws ClassCastException on the first response.
        PaymentFailedActivity paymentActivity = (PaymentFailedActivity) activity;
        Intrinsics.checkNotNullParameter(paymentActivity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(purchases, "list");
        // Response code 0 is the billing library's OK code.
        if (billingResult.getResponseCode() == 0) {
            for (Purchase purchase : (List<Purchase>) purchases) {
                // State 1 is PURCHASED. Pending purchases are skipped, and so are purchases that
                // are already acknowledged.
                if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
                    ConsumeParams.Builder builder = ConsumeParams.newBuilder();
                    builder.setPurchaseToken(purchase.getPurchaseToken());
                    ConsumeParams params = builder.build();
                    ConsumeListener listener = new ConsumeListener();
                    BillingClient billingClient = paymentActivity.billingClient;
                    // billingClient is a lateinit property. If it was never assigned, this throws
                    // UninitializedPropertyAccessException and ends the loop partway through.
                    if (billingClient == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                        throw null;
                    }
                    billingClient.consumeAsync(params, listener);
                }
            }
        }
    }
}
