/*
 * Holds the whole state of the gift-subscription screen as one immutable data class. Every field
 * has a default, so a fresh instance needs no arguments, and each change is made by copying with
 * altered fields.
 */
package app.zaltalio

import com.android.billingclient.api.ProductDetails
import gift.history.ui.GiftPurchaseState
import level.game.core.data.PaymentProcessor
import level.game.feature_gift_subscription.data.Coupon
import level.game.feature_gift_subscription.data.GiftDataResponse
import level.game.feature_gift_subscription.data.GiftHistoryResponse
import level.game.feature_gift_subscription.data.Template

/**
 * As a data class, equality compares all fields. Because products is a Set, ProductDetails that
 * are equal by their equals collapse into one entry.
 */
data class GiftASubscriptionState(
    val areProductMappedIntoState: Boolean = false,
    val tempHeaderText: String = "",
    val tempBodyText: String = "",
    val selectedAmountOfGifts: Int = 1,
    val currency: String = "",
    val currentPairOfPrices: Pair<Int, Int> = Pair(0, 0),
    val customizedMessage: String = "Wishing you happiness and prosperity now and always.\u2728",
    val selectedTemplateUrl: String = "",
    val giftListOpened: Boolean = false,
    val products: Set<ProductDetails> = emptySet(),
    val currentPaymentState: PaymentProcessor.ProductState = PaymentProcessor.ProductState.PRODUCT_STATE_UNPURCHASED,
    val giftTemplates: List<Template> = emptyList(),
    val purchasedGifts: List<Coupon> = emptyList(),
    val giftsHistoryList: GiftHistoryResponse? = null,
    val currentDetailedOrder: GiftDataResponse? = null,
    val writtenCouponCode: String = "",
    val couponRedemptionState: GiftPurchaseState = GiftPurchaseState.Idle,
    val premiumMembershipTill: String = ""
)
