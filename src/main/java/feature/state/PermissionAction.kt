/*
 * Permission actions: check or report a grant result, request the permission, open the app
 * settings, or dismiss the dialog.
 */
package feature.state

sealed interface PermissionAction {

    data class CheckPermission(val isGranted: Boolean) : PermissionAction

    object RequestPermission : PermissionAction

    object OpenAppSettings : PermissionAction

    object DismissPermissionDialog : PermissionAction

    data class OnPermissionGranted(val isGranted: Boolean) : PermissionAction
}
