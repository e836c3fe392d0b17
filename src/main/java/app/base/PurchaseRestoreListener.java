package app.base;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

import level.game.view.activity.payment.PaymentFailedActivity;

import billing.ConsumeParams;
import billing.PurchaseListener;
import payments.ConsumeListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Processes purchased items that are not yet acknowledged.
 */
public final class PurchaseRestoreListener implements BottomNavigationView.b_2, PurchaseListener {
    public final BaseActivity activity;

    public PurchaseRestoreListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPurchasesResponse(BillingResult billingResult, List purchases) {
        PaymentFailedActivity paymentActivity = (PaymentFailedActivity) activity;
        Intrinsics.checkNotNullParameter(paymentActivity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(purchases, "list");
        if (billingResult.a == 0) {
            for (Purchase purchase : (List<Purchase>) purchases) {
                if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
                    ConsumeParams.Builder builder = new ConsumeParams.Builder();
                    builder.purchaseToken = purchase.getPurchaseToken();
                    ConsumeParams params = builder.build();
                    ConsumeListener listener = new ConsumeListener();
                    BillingClient billingClient = paymentActivity.billingClient;
                    if (billingClient == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                        throw null;
                    }
                    billingClient.b(params, listener);
                }
            }
        }
    }
}
