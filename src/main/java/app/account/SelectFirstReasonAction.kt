package app.account

import level.game.R

/**
 * SelectFirstReasonAction - Handles selection of the first deletion reason.
 * Updates UI state and reason text.
 */
class SelectFirstReasonAction(private val fragment: AccountDeleteFragment) : () -> Unit {
    override fun invoke() {
        // Resets every option's style first so only this option stays highlighted.
        fragment.applyStyles()
        fragment.layout1.setBackgroundResource(R.drawable.bg_rect_onb_solid_yellow)
        fragment.reason = fragment.txt1.text.toString()
        // Runs after reason is set so the button reflects the new choice.
        fragment.updateConfirmButton()
    }
}
