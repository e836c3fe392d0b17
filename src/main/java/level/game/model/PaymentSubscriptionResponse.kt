/*
 * Holds a status string, the rzp_subscription_id and two flags for coupon validity and existing
 * active subscriptions.
 */
package level.game.model

data class PaymentSubscriptionResponse(
    val status: String,
    val rzp_subscription_id: String,
    val is_coupon_valid: Boolean,
    val has_active_subscriptions: Boolean
)
