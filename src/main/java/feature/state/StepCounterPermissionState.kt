/*
 * Step counter permission state: dialog visibility, permanent denial, grant status, Google Fit
 * permission and its dialog, and whether a request was made.
 */
package feature.state

data class StepCounterPermissionState(
    val isPermissionRequestDialogShown: Boolean = false,
    val isPermanentlyDenied: Boolean = false,
    val isPermissionsGranted: Boolean = false,
    val isGoogleFitPermissionGiven: Boolean = false,
    val isGoogleFitDisplayDialogShown: Boolean = false,
    val isPermissionRequested: Boolean = false
)
