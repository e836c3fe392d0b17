/*
 * Holds a mutable ArrayList of PaymentFAQsListItem entries plus message and status.
 */
package level.game.model

data class PaymentFAQsResponse(
    val data: ArrayList<PaymentFAQsListItem>,
    val message: String,
    val status: String
)
