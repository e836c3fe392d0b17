/*
 * One benefit line for a plan, pairing a title with a validity flag.
 */
package level.game.model

data class InAppPaymentListItemBenefit(
    val isValid: Boolean,
    val title: String
)
