package app.account

import android.view.View
import level.game.R

/**
 * SelectOtherReasonAction - Handles selection of the "Other" deletion reason.
 * Shows the other reason input layout.
 */
class SelectOtherReasonAction(private val fragment: AccountDeleteFragment) : () -> Unit {
    override fun invoke() {
        // Resets the other options first so only "Other" is highlighted.
        fragment.applyStyles()
        fragment.layout4.setBackgroundResource(R.drawable.bg_rect_onb_solid_yellow)
        // The label is stored for now; the delete click swaps in the typed text.
        fragment.reason = fragment.txt4.text.toString()
        fragment.layoutOtherReason.visibility = View.VISIBLE
        fragment.updateConfirmButton()
    }
}
