/*
 * Pairs a numeric id with a cancellation reason text and implements java.io.Serializable, so Java
 * serialization can write instances.
 */
package level.game.model

import java.io.Serializable

data class PaymentCancelReasonItems(
    val id: Int,
    val reason: String
): Serializable
