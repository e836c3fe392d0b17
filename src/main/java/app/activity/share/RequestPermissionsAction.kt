/*
 * Wraps a permission request as a no-argument function: invoking it launches the system request
 * and then reports RequestPermission to the callback.
 */
package app.activity.share

import android.Manifest
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import feature.state.PermissionAction

class RequestPermissionsAction(
    val permissionLauncher: ActivityResultLauncher<Array<String>>,
    val onPermissionResult: (PermissionAction) -> Unit,
):()->Unit{
    override fun invoke() {
        // ACTIVITY_RECOGNITION is a runtime permission from Android 10 (Q) onward, so it is
        // requested only from that level up. Earlier devices ask for location alone.
        val permissionsArray = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACTIVITY_RECOGNITION
            )
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        permissionLauncher.launch(permissionsArray)
        // Runs as soon as launch returns, before the user answers, so it signals that a request
        // was made rather than its outcome.
        onPermissionResult(PermissionAction.RequestPermission)
    }
}
