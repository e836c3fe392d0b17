/*
 * Records a pending DFAD popup action on the home activity, then shows a cancelable custom dialog
 * built from string resources, with the activity itself handling the button presses.
 */
package app.base

import app.alerts.showCustomDialog
import level.game.R
import level.game.view.activity.HomeActivity

class DfadPopupDialog(private val activity: HomeActivity) : Function0<Unit>{
    override fun invoke() {
        // Stored on the activity before the dialog opens; the dialog call below does not receive
        // this value.
        activity.pendingAction= "DFAD Popup"
        val title = activity.getString(R.string.dfadPopUpHead)
        val message = activity.getString(R.string.dfadPopUpBody)
        val positiveButtonText = activity.getString(R.string.dfadPopUpBack)
        val negativeButtonText = activity.getString(R.string.dfadPopUpCancel)
        showCustomDialog(
            activity = activity,
            iconResId = 0,
            title = title,
            message = message,
            positiveText = positiveButtonText,
            negativeText = negativeButtonText,
            isCancelable = true,
            listener = activity
        )
    }
}
