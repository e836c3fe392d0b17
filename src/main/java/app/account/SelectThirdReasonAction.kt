package app.account

import android.view.View
import level.game.R

/**
 * SelectThirdReasonAction - Handles selection of the third deletion reason.
 * Shows privacy text info for this selection.
 */
class SelectThirdReasonAction(private val fragment: AccountDeleteFragment) : () -> Unit {
    override fun invoke() {
        fragment.applyStyles()
        fragment.layout3.setBackgroundResource(R.drawable.bg_rect_onb_solid_yellow)
        // Privacy text is shown only for this reason; applyStyles is expected to hide it for the
        // others.
        fragment.txtPrivacy.visibility = View.VISIBLE
        fragment.reason = fragment.txt3.text.toString()
        fragment.updateConfirmButton()
    }
}
