/*
 * Asks for notification permission during onboarding and moves on to HomeActivity once it is
 * granted. The close cross, the Continue button and the notification switch each get a debounced
 * action that holds this activity. As an AudioActionListener, onPositive starts the system
 * permission request. The result callback either opens home or, after a denial the system will no
 * longer prompt for, opens the app's settings page.
 */
package level.game.view.activity.Onboarding

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.ActivityCompat
import app.base.BaseActivity
import app.binding.SettingsItemBinding
import level.game.view.activity.HomeActivity
import app.callback.AudioActionListener
import onboarding.NotificationHomeNavAction
import onboarding.NotificationPermissionAction
import onboarding.NotificationPermissionCheckAction
import onboarding.OnBoardingActivityBundleSetter
import app.alerts.setDebouncedClickListener
import app.alerts.startActivityWithExtras

class OnbTurnOnNotificationsActivity : BaseActivity(), AudioActionListener {
    lateinit var onbTurnOnNotificationsBinding: SettingsItemBinding

    val permissionRequestCode = 123

    /**
     * POST_NOTIFICATIONS exists only from Android 13 (TIRAMISU); below that the list is null, so
     * no request is made and the result callback below is never reached from here.
     */
    val requiredPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        listOf(
            Manifest.permission.POST_NOTIFICATIONS
        )
    } else {
        null
    }


    fun requestNotificationPermission() {
        // Uses permissionRequestCode so the result can be matched in onRequestPermissionsResult.
        if (requiredPermissions != null) ActivityCompat.requestPermissions(this, requiredPermissions.toTypedArray(), permissionRequestCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onbTurnOnNotificationsBinding= SettingsItemBinding.inflate(layoutInflater)
        setContentView(onbTurnOnNotificationsBinding.root)

        onbTurnOnNotificationsBinding.imgCross.setDebouncedClickListener(NotificationHomeNavAction(this))

        onbTurnOnNotificationsBinding.btnContinue.setDebouncedClickListener(NotificationPermissionAction(this))

        onbTurnOnNotificationsBinding.swcNotification.setDebouncedClickListener(NotificationPermissionCheckAction(this))

    }

    override fun onPositive() {
        requestNotificationPermission()
    }

    /**
     * A negative answer does nothing, so the user stays on this screen.
     */
    override fun onNegative() {
        return
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            permissionRequestCode -> {
                // Granted is 0 and denied is -1, so a zero sum (or no results) counts as all granted
                val allPermissionsGranted = (if (grantResults.isNotEmpty()) grantResults.sum() else 0) == 0

                if (allPermissionsGranted) {
                    startActivityWithExtras(this, HomeActivity::class.java, OnBoardingActivityBundleSetter)
                    return
                } else {
                    // Stops at the first denied permission whose rationale should not be shown,
                    // which Android reports once further prompts are blocked, and sends the user
                    // to the app details settings; if the rationale can still be shown, nothing
                    // happens and the screen stays open.
                    for (i in permissions.indices) {
                        val permission = permissions[i]
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            if (!shouldShowRequestPermissionRationale(permission)) {
                                val intent = Intent().apply {
                                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                    data = Uri.fromParts("package", packageName, null)
                                }
                                startActivity(intent)
                                return
                            }
                        }
                    }
                }
            }
        }
    }



}
