package app.alerts

import app.base.UpdateProgressHandler
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

/**
 * Follows an in-app update that [helper] started: the download progress (0 to 100) goes to
 * [progressHandler]; once downloaded, 101 asks it for the install prompt and the next tap installs.
 * An installed, failed or cancelled update ends the follow-up.
 */
class UpdateStateListener(
    private val helper: InAppUpdateHelper,
    private val progressHandler: UpdateProgressHandler
) : InstallStateUpdatedListener {

    override fun onStateUpdate(state: InstallState) {
        when (state.installStatus()) {
            InstallStatus.DOWNLOADING -> {
                val total = state.totalBytesToDownload()
                // Multiplied before dividing, in Long, so 3 of 12 MB gives 25; a total of 0
                // reports 0.
                progressHandler(if (total > 0) (state.bytesDownloaded() * 100 / total).toInt() else 0)
            }
            InstallStatus.DOWNLOADED -> {
                helper.installRequested = true
                // 101 lies past any download percentage, so the handler can tell it apart from
                // progress.
                progressHandler(101)
            }
            InstallStatus.INSTALLED, InstallStatus.FAILED, InstallStatus.CANCELED -> {
                helper.updateInProgress = false
                // Once removed, no later state reaches the handler.
                helper.appUpdateManager.unregisterListener(this)
            }
        }
    }
}
