/*
 * Holds a subscription cancellation reply whose status and data are both plain non-null strings.
 */
package level.game.model

data class PaymentCancelSubscriptionResponse(
    val status: String,
    val data:String
)
