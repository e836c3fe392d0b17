/*
 * Flat record of one item; tags is typed Any, so readers must cast it.
 */
package level.game.model

data class PaymentFAQsListItem(
    val answer: String,
    val created_at: String,
    val id: Int,
    val question: String,
    val tags: Any,
    val type: String,
    val updated_at: String
)
