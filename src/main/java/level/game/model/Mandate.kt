/*
 * Carries a mandate's amount rule, frequency and maximum amount as strings, plus a revocability
 * flag.
 */
package level.game.model

data class Mandate(
    val amount_rule: String,
    val frequency: String,
    val max_amount: String,
    val revokable_by_customer: Boolean
)
