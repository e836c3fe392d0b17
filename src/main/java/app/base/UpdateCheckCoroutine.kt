/*
 * Chooses how the home screen offers an update. If an immediate update is allowed, it shows a
 * dialog that cannot be dismissed. If only a flexible update is allowed, it shows the
 * update-available prompt. If no update is available but one is in progress, it shows the install
 * prompt.
 */
package app.base

import app.alerts.showCustomDialog
import level.game.R
import level.game.view.activity.HomeActivity

suspend fun HomeActivity.checkUpdateAvailability() {
    if (appUpdateManager.checkUpdateAvailable()) {
        if (appUpdateManager.immediateAllowed) {
            // Stored on the activity before the dialog opens, and that same activity is the
            // dialog's listener.
            pendingAction = "Update"
            showCustomDialog(
                0,
                title = getString(R.string.homeUpdate3),
                message = getString(R.string.homeUpdate4),
                positiveText = getString(R.string.homeUpdate2),
                negativeText = getString(R.string.upgradeForFeature3),
                isCancelable = false,
                listener = this
            )
        } else if (appUpdateManager.flexibleAllowed) {
            HomeActivity.showUpdateAvailable(this)
        }
    } else if (appUpdateManager.updateInProgress) {
        HomeActivity.showInstallUpdate(this)
    }
}
