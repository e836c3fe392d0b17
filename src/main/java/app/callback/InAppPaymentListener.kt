/*
 * Callback that receives the clicked in-app payment item, which is non-null.
 */
package app.callback

import level.game.model.InAppPaymentListItem

interface InAppPaymentListener {
    fun onPaymentItemClick(item:InAppPaymentListItem)
}
