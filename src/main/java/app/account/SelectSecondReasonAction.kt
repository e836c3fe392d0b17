/*
 * Marks the second deletion reason as chosen: it calls applyStyles, highlights the second row,
 * stores its label as reason and refreshes the confirm button.
 */
package app.account

import level.game.R

/**
 * SelectSecondReasonAction - Handles selection of the second deletion reason.
 */
class SelectSecondReasonAction(private val fragment: AccountDeleteFragment) : () -> Unit {
    override fun invoke() {
        fragment.applyStyles()
        fragment.layout2.setBackgroundResource(R.drawable.bg_rect_onb_solid_yellow)
        fragment.reason = fragment.txt2.text.toString()
        fragment.updateConfirmButton()
    }
}
