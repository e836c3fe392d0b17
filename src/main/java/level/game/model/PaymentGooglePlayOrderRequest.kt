/*
 * Flat immutable record of ten purchase fields; purchaseTime is a Long, purchaseState and quantity
 * are Int, acknowledged is Boolean.
 */
package level.game.model

data class PaymentGooglePlayOrderRequest(
    val orderId: String,
    val packageName: String,
    val productId: String,
    val purchaseTime: Long,
    val purchaseState: Int,
    val purchaseToken: String,
    val quantity: Int,
    val acknowledged: Boolean,
    val obfuscatedAccountId: String,
    val obfuscatedProfileId: String
)
