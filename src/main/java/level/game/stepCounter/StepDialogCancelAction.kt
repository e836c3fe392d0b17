/*
 * Notifies the dialog's listener of the cancellation, then hides the given layout so the dialog
 * disappears.
 */
package level.game.stepCounter

import android.view.View
import android.widget.FrameLayout

class StepDialogCancelAction(
    private val dialog: StepDialog,
    layout: FrameLayout
) : () -> Unit {
    private val view: View = layout

    override fun invoke() {
        dialog.listener.onCancel()
        view.visibility = View.GONE
    }
}
