/*
 * Hosts the affirmation screen: it inflates the layout, wires the toolbar and record buttons to
 * action objects, and manages camera and microphone permissions. On each resume it checks for a
 * front camera. Without one, the video button only shows a toast. Otherwise a custom dialog
 * appears while permissions are missing and no rationale is due. Choosing the dialog's positive
 * button calls onPositive, which requests the permissions, and a denial then only yields a toast
 * in onRequestPermissionsResult. runtimePermission is created in onCreate and must exist before
 * onResume or the dialog callback use it.
 */
package level.game.view.activity.Affirmation

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import app.affirmation.FinishAffirmationActivityAction
import app.affirmation.OpenAudioAffirmationAction
import app.affirmation.OpenVideoAffirmationAction
import app.affirmation.ShowMainLayoutAction
import app.affirmation.ShowSecondaryLayoutAction
import app.affirmation.ShowSecondaryLayoutOnlyAction
import app.base.BaseActivity
import app.binding.AffirmationBinding
import app.binding.ToolbarBinding
import app.callback.AudioActionListener
import level.game.R
import app.alerts.PermissionRequest
import app.alerts.setDebouncedClickListener
import app.alerts.showCustomDialog
import app.alerts.showToast

class AffirmationActivity : BaseActivity(), AudioActionListener {
    /**
     * The helper checks and requests these as one group, and the result check treats them as
     * all-or-nothing.
     */
    private val requiredPermissions = listOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA,
        Manifest.permission.MODIFY_AUDIO_SETTINGS
    )

    /**
     * This runs from the dialog shown in onResume, because the activity passes itself as that
     * dialog's listener.
     */
    override fun onPositive() {
        runtimePermission.requestPermissions()
    }

    override fun onNegative() {
    }
    /**
     * The same code is passed to the helper and compared in onRequestPermissionsResult, so only
     * results for this request are handled.
     */
    private val permissionRequestCode = 1337
    private lateinit var runtimePermission: PermissionRequest


    /**
     * This is nullable but assigned in onCreate right after inflation, and the later !! uses rely
     * on that order.
     */
    var layoutToolbarBinding: ToolbarBinding? = null
    lateinit var mainLayoutBinding: AffirmationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainLayoutBinding = AffirmationBinding.inflate(layoutInflater)
        setContentView(mainLayoutBinding.root)

        // Helper that checks and requests camera and audio permissions
        runtimePermission = PermissionRequest(
            activity = this,
            list = requiredPermissions,
            requestCode = permissionRequestCode
        )

        layoutToolbarBinding = mainLayoutBinding.layoutToolbar
        layoutToolbarBinding!!.pageTitleText.text = getString(R.string.affirmation13)
        layoutToolbarBinding!!.imgLeftEndBtnFav.setImageResource(R.drawable.ic_affirmation_info)
        layoutToolbarBinding!!.imgLeftEndBtnFav.visibility = View.VISIBLE

        // Each button gets an action object holding this activity. onResume may later replace the
        // video button's listener.
        mainLayoutBinding.btnRecordVideo.setDebouncedClickListener (OpenVideoAffirmationAction(this))
        mainLayoutBinding.btnRecordAudio.setDebouncedClickListener (OpenAudioAffirmationAction(this))
        layoutToolbarBinding!!.imgLeftEndBtnFav.setDebouncedClickListener (ShowMainLayoutAction(this))
        mainLayoutBinding.btnDetailOk.setDebouncedClickListener (ShowSecondaryLayoutAction(this))
        mainLayoutBinding.layoutAffirmationDetail.setDebouncedClickListener (ShowSecondaryLayoutOnlyAction(this))
        layoutToolbarBinding!!.customBackBtn.setDebouncedClickListener (FinishAffirmationActivityAction(this))

        // If the intent lacks imFrom, calling toString on the null extra passes the text "null".
        trackPageVisit("Affirmation", intent?.getStringExtra("imFrom").toString(), "")

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Empty results can arrive when a request is interrupted, so they are skipped rather than
        // treated as a denial.
        if (requestCode == permissionRequestCode && grantResults.isNotEmpty()) {
            val allGranted = PermissionRequest.allGranted(grantResults)
            if (!allGranted) {
                showToast(this, "Camera and Mic permission is required for affirmation")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so on devices without a front camera it replaces the listener
        // set in onCreate.
        if (!applicationContext.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            mainLayoutBinding.btnRecordVideo.setDebouncedClickListener {
                showToast(this, "No front camera detected.")
            }
        } else {
            // Ask for permissions when they are missing and no rationale is due
            if (!runtimePermission.hasAllPermissions() && !runtimePermission.shouldShowRationale()) {
                // The dialog reappears on every resume while permissions are missing. Allow leads
                // to onPositive.
                showCustomDialog(
                    this,
                    0,
                    getString(R.string.affirmationActivity1),
                    getString(R.string.affirmationActivity2),
                    getString(R.string.allow),
                    getString(R.string.upgradeForFeature3),
                    true,
                    this
                )
            }
        }
    }

}
