package app.account

import level.game.view.activity.myData.DeleteAccountActivity

/**
 * PauseAccountAction - Initiates the pause account flow.
 * Tracks the button click and opens pause account UI.
 */
class PauseAccountAction(private val fragment: AccountDeleteFragment) : () -> Unit {
    override fun invoke() {
        // The click is tracked only when the host is DeleteAccountActivity.
        if (fragment.activity is DeleteAccountActivity) {
            (fragment.activity as DeleteAccountActivity).trackButtonClick(
                "Account Pause",
                "Account Delete Reason",
                ""
            )
        }
        // This cast assumes the context is DeleteAccountActivity; any other host throws
        // ClassCastException.
        if (fragment.context != null) {
            (fragment.context as DeleteAccountActivity).showPauseAccount()
        }
    }
}
