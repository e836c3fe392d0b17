/*
 * Runs when the user confirms account deletion. It stops with a toast until a reason has been
 * picked, and replaces the fourth option's label with the text typed in its input field. It then
 * opens a confirmation dialog whose texts depend on the subscription status stored in shared
 * preferences. It reads and writes the fragment's reason and plan fields, so a reason-selection
 * action must run first; the fragment itself is passed to the dialog as its last argument.
 */
package app.account

import app.alerts.showCustomDialog
import app.alerts.showToast
import level.game.R
import level.game.session.SharePreferenceManager

/**
 * DeleteAccountClickAction - Handles the delete account confirmation flow.
 * Shows appropriate dialog based on subscription status.
 */
class DeleteAccountClickAction(private val fragment: AccountDeleteFragment) : () -> Unit {
    override fun invoke() {
        // An empty reason means no option has been chosen yet, so only the toast is shown and no
        // dialog opens.
        if (fragment.reason == "") {
            showToast(
                fragment.requireContext(),
                fragment.getString(R.string.onb22)
            )
        } else {
            // If the selected reason is the fourth option's label, the typed free text takes its
            // place; an empty input field makes reason an empty string here, and nothing checks it
            // again.
            if (fragment.reason == fragment.txt4.text.toString()) {
                fragment.reason = fragment.etOtherText.text.toString()
            }
            val spMgr = SharePreferenceManager.getInstance(fragment.requireContext())
            val subscriptionStatus = spMgr.getStringValue("subscriptionStatus")
            // Only the exact string INACTIVE leads to the standard dialog; any other stored value
            // is treated as a premium user.
            if (subscriptionStatus.toString() == "INACTIVE") {
                showCustomDialog(
                    fragment.requireActivity(),
                    0,
                    fragment.getString(R.string.deleteAccountHead),
                    fragment.getString(R.string.deleteAccountBody),
                    fragment.getString(R.string.deleteAccountGoBack),
                    fragment.getString(R.string.deleteAccountDelete),
                    true,
                    fragment
                )
            } else {
                // plan is set only on this branch, so for an INACTIVE status it keeps whatever
                // value the fragment already held.
                fragment.plan = "Premium User"
                showCustomDialog(
                    fragment.requireActivity(),
                    0,
                    fragment.getString(R.string.deleteAccountHeadPremium),
                    fragment.getString(R.string.deleteAccountBodyPremium),
                    fragment.getString(R.string.deleteAccountGoBack),
                    fragment.getString(R.string.membership_32),
                    true,
                    fragment
                )
            }
        }
    }
}
