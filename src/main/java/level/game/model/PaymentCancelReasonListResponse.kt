/*
 * Holds a list of cancellation reason items together with msg and status strings.
 */
package level.game.model

import java.util.ArrayList

data class PaymentCancelReasonListResponse(
    val data: ArrayList<PaymentCancelReasonItems>,
    val msg: String,
    val status: String,
)
