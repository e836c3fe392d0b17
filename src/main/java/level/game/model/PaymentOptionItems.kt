/*
 * Describes one purchasable plan by price, currency, country, platform, duration in days and
 * pricing type; being Serializable, it can be written with Java object serialization.
 */
package level.game.model

import java.io.Serializable

data class PaymentOptionItems(
    val country: String,
    val currency: String,
    val description: String,
    val duration_in_days: Int,
    val id: Int,
    val platform_type: String,
    val price: Int,
    val pricing_type: String,
    val title: String
): Serializable
