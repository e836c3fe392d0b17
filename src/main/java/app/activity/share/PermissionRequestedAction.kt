package app.activity.share

import feature.state.PermissionAction
import level.game.session.SharePreferenceManager

/**
 * Requests the permission and records that it has been requested once.
 */
class PermissionRequestedAction(
    private val onDone: () -> Unit,
    private val onResult: (PermissionAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onResult(PermissionAction.RequestPermission)
        // Fails with a null pointer error if the manager instance is not set; the flag is stored
        // after the request is issued.
        SharePreferenceManager.instance!!.putBooleanValue("permission_requested_once", true)
        onDone()
    }
}
