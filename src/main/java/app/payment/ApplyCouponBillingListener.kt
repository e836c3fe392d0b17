/*
 * Fills the coupon payment screen with a purchase option once the billing client connects, and
 * reconnects the client when its service drops. The activity owns all of the state used here: the
 * billing client, the option lists, the adapter and the loader bindings. onBillingSetupFinished
 * picks a fixed option by subscriptionType2, pushes the list into paymentOptionAdapter, selects
 * the first entry and swaps the loader for the payment page. onBillingServiceDisconnected ends the
 * old client and, after a pause, builds a new one with a fresh instance of this listener, so each
 * later disconnect repeats the same cycle.
 */
package app.payment

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import level.game.model.InAppPaymentListItem
import level.game.model.InAppPaymentListItemBenefit
import level.game.view.activity.payment.ApplyCouponWithPaymentMainActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

// x9.h is the billing library's shrunk client state listener: a = setup finished, b = service disconnected.
class ApplyCouponBillingListener(private val activity: ApplyCouponWithPaymentMainActivity) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Response code 0: the billing client is ready.
        if (billingResult.responseCode == 0) {
            // The work runs in the activity's lifecycleScope, so it is dropped if the activity is
            // destroyed before it starts or finishes.
            activity.lifecycleScope.launch {
                activity.couponItems.clear()
                val supportItemPurchases: MutableList<InAppPaymentListItem> = activity.allInAppPaymentListItem
                // A subscriptionType2 of "1" adds a monthly option and "2" adds a yearly one; any
                // other value adds nothing, so only the items already in allInAppPaymentListItem
                // are shown.
                if(activity.subscriptionType2 == "1") {
                    supportItemPurchases.add(
                        InAppPaymentListItem(
                            listOf(InAppPaymentListItemBenefit(false, "Save 25%")),
                            "INDIA",
                            "INR",
                            "₹",
                            "monthly",
                            "One Month",
                            199,
                            30,
                            listOf("", ""),
                            50,
                            false,
                            "IN",
                            "",
                            "ANDROID",
                            169,
                            "ONETIME",
                            "",
                            "",
                            "", "Monthly", ""
                        )
                    )
                }else if(activity.subscriptionType2 == "2"){
                    supportItemPurchases.add(
                        InAppPaymentListItem(
                            listOf(InAppPaymentListItemBenefit(false, "Save 25%")),
                            "INDIA",
                            "INR",
                            "₹",
                            "yearly",
                            "One Year",
                            2388,
                            365,
                            listOf("", ""),
                            36,
                            false,
                            "IN",
                            "",
                            "ANDROID",
                            1548,
                            "ONETIME",
                            "",
                            "",
                            "", "Yearly", "b78a6882-c3fd-4f5e-8475-eba3b079dba2"
                        )
                    )
                }
                activity.paymentOptionAdapter.items.addAll(supportItemPurchases)
                activity.paymentOptionAdapter.notifyDataSetChanged()
                // The guard skips selection when the list is empty, for example with no stored
                // items and a subscriptionType2 of "3"; otherwise the item at index 0 becomes the
                // selected option.
                if (supportItemPurchases.size > 0) {
                    activity.onPaymentItemSelected(supportItemPurchases.get(0))
                }

                activity.layoutLoaderBinding.root.visibility = View.GONE
                activity.paymentPageBinding.loadingView!!.visibility = View.VISIBLE
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        // End the connection and build a new client after a delay.
        activity.billingClient.endConnection()
        // The 6000 ms wait and the rebuild run in GlobalScope, outside the activity's lifecycle;
        // an exception while building or connecting ends this attempt, and no further retry
        // follows.
        GlobalScope.launch {
            delay(6000)
            try {
                activity.billingClient =
                    BillingClient.newBuilder(activity).setListener(activity).enablePendingPurchases().build()
                activity.billingClient.startConnection(ApplyCouponBillingListener(activity))

            } catch (e: Exception) {
            }
        }
    }

}
