/*
 * Describes one purchasable plan carried in InAppPaymentResponse, with its pricing, country,
 * display text, features, benefits and plan identifiers.
 */
package level.game.model

/**
 * All properties are read-only vals, and the generated equals compares every one of them.
 */
data class InAppPaymentListItem(
    val benefits: List<InAppPaymentListItemBenefit>,
    val country: String,
    val currency: String,
    val currency_symbol: String,
    val cycle: String,
    val description: String,
    val display_price: Int,
    val duration_in_days: Int,
    val features: List<String>,
    val id: Int,
    val is_disabled: Boolean,
    val iso_country_code: String,
    val pictureURL: String,
    val platform_type: String,
    val price: Int,
    val pricing_type: String,
    val rzp_plan_id: String,
    val stripe_pricing_id: String,
    val subHeading: String,
    val title: String,
    val uuid: String
)
