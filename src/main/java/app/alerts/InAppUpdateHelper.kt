/*
 * Checks the Play in-app update service for a newer version and starts either an immediate or a
 * flexible update flow. checkUpdateAvailable must run first, because it caches the update info and
 * sets the allowed flags that startUpdate reads. It suspends until the info task finishes.
 * startUpdate registers an UpdateStateListener, built from this helper and the progress handler,
 * before launching the flow.
 */
package app.alerts

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import app.base.UpdateProgressHandler
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import java.util.concurrent.CancellationException
import kotlinx.coroutines.tasks.await

class InAppUpdateHelper(
    mContext: Context,
    progressHandler: UpdateProgressHandler
) {

    val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(mContext)

    private var appUpdateInfo: AppUpdateInfo? = null
    private var updateAvailable = false

    /**
     * These flags are written by checkUpdateAvailable and read by startUpdate; as set here,
     * immediateAllowed and flexibleAllowed are never both true.
     */
    var immediateAllowed = false
    var flexibleAllowed = false
    var updateInProgress = false
    var installRequested = false

    private val updateListener: UpdateStateListener = UpdateStateListener(this, progressHandler)

    suspend fun checkUpdateAvailable(): Boolean {
        return try {
            // A failed info task makes await throw, which the catch turns into false; the empty
            // failure listener does nothing itself.
            appUpdateManager.appUpdateInfo
                .addOnSuccessListener { info ->
                    appUpdateInfo = info
                    // Availability values other than the two handled leave every flag as an
                    // earlier call set it.
                    when (info.updateAvailability()) {
                        UpdateAvailability.UPDATE_AVAILABLE -> {
                            updateAvailable = true
                            // A missing staleness becomes -1, which fails the 28-day test, so only
                            // priority can then allow immediate. For example, 30 days stale with
                            // priority 2 allows immediate, and so does 10 days with priority 4; 10
                            // days with priority 3 leaves only flexible.
                            val stalenessDays = info.clientVersionStalenessDays() ?: -1
                            // Immediate updates only for stale versions or high-priority updates
                            immediateAllowed =
                                info.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build())
                                        && (stalenessDays >= 28 || info.updatePriority() >= 4)
                            flexibleAllowed =
                                info.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build())
                                        && !immediateAllowed
                        }
                        // Clearing both flags keeps startUpdate from launching a second flow while
                        // this update runs.
                        UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                            updateAvailable = false
                            immediateAllowed = false
                            flexibleAllowed = false
                            updateInProgress = true
                        }
                    }
                }
                .addOnFailureListener {
                }.await()
            updateAvailable
        } catch (e: Exception) {
            // Cancellation is rethrown so a cancelled coroutine stops instead of reporting "no
            // update".
            if (e is CancellationException) {
                throw e
            }
            false // Default to false if there's an error checking for updates
        }
    }

    fun startUpdate(updateLauncher: ActivityResultLauncher<IntentSenderRequest>) {
        // This flag is set even when neither branch below launches a flow.
        updateInProgress = true

        // Immediate takes precedence. The flexible branch relies on flexibleAllowed being set only
        // in the same listener that stores a non-null appUpdateInfo.
        if (appUpdateInfo != null && immediateAllowed) {
            appUpdateManager.registerListener(updateListener)
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo!!, updateLauncher,
                AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
            )
        } else if (flexibleAllowed) {
            appUpdateManager.registerListener(updateListener)
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo!!, updateLauncher,
                AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()
            )
        }
    }

}
