/*
 * Pairs a web string with an expiry typed Any, which needs casting.
 */
package level.game.model

data class PaymentLinks(
    val expiry: Any,
    val web: String
)
