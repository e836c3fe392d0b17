/*
 * Single-field immutable value holding a plan_id string, spelled snake_case.
 */
package level.game.model

data class PaymentCreateOrderRequest(
    val plan_id: String
)
