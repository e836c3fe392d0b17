/*
 * Turns the in-app pricing response into the payment page's option list. On SUCCESS it filters the
 * returned items by the screen the user came from and puts a fixed six-month RECURSIVE option in
 * front. It then appends the result to paymentOptionAdapter, selects the first option and hides
 * the loader. A null value or LOADING does nothing, while ERROR sends the error email when
 * errorData exists and then shows the no-internet alert.
 */
package app.payment

import app.alerts.showNoInternetOnce
import android.view.View
import androidx.lifecycle.Observer
import app.callbacks.ActivityApi as Activitys
import level.game.model.InAppPaymentListItem
import level.game.model.InAppPaymentListItemBenefit
import level.game.model.InAppPaymentResponse
import level.game.view.activity.payment.PaymentPageActivity
import app.data.model.Resource
import app.data.model.ResourceStatus as Status

class PaymentPageInAppObserver(private val activity: PaymentPageActivity) :
    Observer<Resource<InAppPaymentResponse>?> {
    override fun onChanged(value: Resource<InAppPaymentResponse>?) {
        if (value != null) {
            // process data and hide loading spinner!
            when (value.status) {
                Status.LOADING -> {
                }

                Status.SUCCESS -> {
                    value.data?.let { listResponse ->
                        listResponse.data.apply {
                            val filterItems = mutableListOf<InAppPaymentListItem>()
                            // When coming from "applyCoupon", every item except RECURSIVE ones is
                            // kept; from any other screen, every item except ONETIME ones is kept.
                            // For example, server items A (ONETIME), B (RECURSIVE) and C (any
                            // other type) give [A, C] for "applyCoupon" and [B, C] otherwise;
                            // items of other types pass either way.
                            if (activity.sourceScreen == "applyCoupon") {
                                this.forEach { item ->
                                    if (item.pricing_type != "RECURSIVE") {
                                        filterItems.add(item)
                                    }
                                }
                            } else {
                                this.forEach { item ->
                                    if (item.pricing_type != "ONETIME") {
                                        filterItems.add(item)
                                    }
                                }
                            }

                            activity.apply {
                                inAppPaymentListItem.clear()
                                inAppPaymentListItem.addAll(filterItems)
                                // Inserting at index 0 puts the fixed six-month option first, so
                                // the example lists become [six-month, A, C] or [six-month, B, C],
                                // and that fixed option is the one selected below.
                                inAppPaymentListItem.add(
                                    0,
                                    InAppPaymentListItem(
                                        listOf(
                                            InAppPaymentListItemBenefit(
                                                false,
                                                "Save 25%"
                                            )
                                        ),
                                        "INDIA",
                                        "INR",
                                        "₹",
                                        "6month",
                                        "Six Months Plan",
                                        1194,
                                        180,
                                        listOf("", ""),
                                        51,
                                        false,
                                        "IN",
                                        "",
                                        "ANDROID",
                                        899,
                                        "RECURSIVE",
                                        "",
                                        "",
                                        "",
                                        "Six Month", ""
                                    )
                                )
                                // subList(0, size) spans the whole list, so every entry, the fixed
                                // one included, is appended to whatever the adapter already holds
                                // rather than replacing it.
                                paymentOptionAdapter.items.addAll(
                                    inAppPaymentListItem.subList(
                                        0,
                                        inAppPaymentListItem.size
                                    )
                                )
                                paymentOptionAdapter.notifyDataSetChanged()

                                paymentPageBinding.loadingView!!.visibility = View.VISIBLE
                                // Index 0 always exists because of the insertion above, so this
                                // selects the fixed six-month option even when the server returns
                                // no items.
                                onPaymentItemSelected(inAppPaymentListItem[0])

                                layoutLoaderBinding.root.visibility = View.GONE
                            }
                        }
                    }
                }

                Status.ERROR -> {
                    value.errorData?.let { errorData -> Activitys.sendErrorEmail(errorData, activity) }
                    showNoInternetOnce(activity)
                }
            }
        }
    }
}
