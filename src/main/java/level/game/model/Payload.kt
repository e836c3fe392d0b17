/*
 * Groups the values of one payment request in an immutable data class: customer and merchant
 * details, order, client auth token and expiry, plus nested Mandate and Options.
 */
package level.game.model

/**
 * Every field except mandate and options is a non-null String, so amount and expiry are kept as
 * text.
 */
data class Payload(
    val action: String,
    val amount: String,
    val billingAddressCountryCodeIso: String,
    val clientAuthToken: String,
    val clientAuthTokenExpiry: String,
    val clientId: String,
    val currency: String,
    val customerEmail: String,
    val customerId: String,
    val customerPhone: String,
    val description: String,
    val environment: String,
    val firstName: String,
    val lastName: String,
    val mandate: Mandate,
    val merchantId: String,
    val options: Options,
    val orderId: String,
    val returnUrl: String,
    val shippingAddressCountryCodeIso: String,
    val theme: String
)
