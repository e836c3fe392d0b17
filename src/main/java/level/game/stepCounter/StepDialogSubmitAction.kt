/*
 * Passes the edit text's current contents to onSubmit as raw, unparsed text, then hides the
 * layout.
 */
package level.game.stepCounter

import android.view.View
import android.widget.FrameLayout

class StepDialogSubmitAction(
    private val dialog: StepDialog,
    layout: FrameLayout
) : () -> Unit {
    private val view: View = layout

    override fun invoke() {
        dialog.listener.onSubmit(dialog.editText.text.toString())
        view.visibility = View.GONE
    }
}
