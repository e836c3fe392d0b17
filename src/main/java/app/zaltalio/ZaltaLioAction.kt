/*
 * Lists each event the gift screen can send, as one sealed interface, so a when over it can be
 * exhaustive without an else branch. Objects carry no data, while data classes carry their inputs.
 * Several of them hold a Context or Activity, which ties each instance to the caller's lifecycle.
 */
package app.zaltalio

import android.app.Activity
import android.content.Context
import level.game.feature_gift_subscription.data.GiftHistoryItem

sealed interface ZaltaLioAction {
    data class LoadEditTemplate(
        val context: Context,
        val imageUrl: String,
        val customMessage: String,
        val orderId: String
    ) : ZaltaLioAction

    data class LoadOrderDetailsData(
        val context: Context,
        val orderDetails: GiftHistoryItem
    ) : ZaltaLioAction

    object LoadZaltaLio : ZaltaLioAction
    object LoadProducts : ZaltaLioAction
    object OnBackPressed : ZaltaLioAction
    data class LoadPurchasedGifts(
        val context: Context
    ) : ZaltaLioAction
    /**
     * Hands the result back through callbacks rather than a return value, so the handler decides
     * when onSuccess or onFailure runs. Because they are lambdas, equality between two instances
     * depends on lambda identity.
     */
    data class SaveTemplateChanges(
        val orderId: String,
        val context: Context,
        val onSuccess: (() -> Unit),
        val onFailure: (() -> Unit)
    ) : ZaltaLioAction

    object OnRetry : ZaltaLioAction
    object OnPurchaseGift : ZaltaLioAction
    data class LoadGiftHistory(val context: Context) : ZaltaLioAction
    object ResetCouponRedemptionState : ZaltaLioAction
    data class LoadTemplates(val context: Context) : ZaltaLioAction
    data class OnGiftAmountChanged(val amount: Int) : ZaltaLioAction
    data class OnGiftCardsVisibilityToggled(val isOpen: Boolean) : ZaltaLioAction
    data class OnCustomizedMessageChanged(val message: String) : ZaltaLioAction
    data class OnTemplateSelected(val templateUrl: String) : ZaltaLioAction
    data class OnBuyClicked(val activity: Activity) : ZaltaLioAction
    object OnPaymentCompleted : ZaltaLioAction
    data class OnCouponCodeChanged(val couponCode: String) : ZaltaLioAction
    data class OnCouponCodeRedeemClicked(val context: Context) : ZaltaLioAction
}
