/*
 * Handles the bottom button tap in one of two modes fixed at construction. In save mode it sends
 * SaveTemplateChanges with the message, a callback that shows a saved toast and then runs
 * onComplete, and a retry toast callback; otherwise it logs a button click and sends OnBuyClicked
 * with the activity.
 */
package gift.history.ui

import android.app.Activity
import android.content.Context
import app.zaltalio.ZaltaLioAction
import level.game.compose_utils.trackButtonClick

internal class PurchaseButtonAction(
    private val isSaveMode: Boolean,
    private val onPurchase: (ZaltaLioAction) -> Unit,
    private val message: String,
    private val context: Context,
    private val activity: Activity,
    private val onComplete: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (isSaveMode) {
            onPurchase(
                ZaltaLioAction.SaveTemplateChanges(
                    message,
                    context,
                    SaveSuccessAction(context, onComplete),
                    ShowRetryToast(context),
                ),
            )
        } else {
            trackButtonClick("Gift Purchase Button", "Gift Add Template Screen", "")
            onPurchase(ZaltaLioAction.OnBuyClicked(activity))
        }
    }
}
