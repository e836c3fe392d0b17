/*
 * Callback that receives the chosen payment cancellation reason item, which is non-null.
 */
package app.callback

import level.game.model.PaymentCancelReasonItems

interface PaymentCancelReasonListener {
   fun onReasonSelected(item:PaymentCancelReasonItems)
}
