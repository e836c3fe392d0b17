/*
 * Decides what tapping the download control does for a sleep story. A downloaded story gets a
 * delete confirmation, a limited account with downloads left may get a one-time download notice,
 * and every other case calls checkAndStartDownload directly. Before each dialog the flow's name is
 * written to activity.pendingAction, so code that handles the dialog answer can tell which prompt
 * it was.
 */
package app.sleep.ui

import app.alerts.claimDownloadOnce
import app.alerts.showCustomDialog
import kotlin.jvm.internal.Lambda
import level.game.R
import level.game.view.activity.sleep.SleepStoryStartActivity

class SleepStoryDialogAction(
    private val activity: SleepStoryStartActivity,
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        when {
            // Checked first, so an already downloaded story always offers deletion, whatever the
            // download limits are.
            activity.isDownloaded -> {
                activity.pendingAction = "Download Delete"
                val message1 = activity.getString(R.string.deleteDialog1)
                val message2 = activity.getString(R.string.deleteDialog2)
                val positiveMessage = activity.getString(R.string.deleteDialog4)
                // The positive button uses deleteDialog4 and the negative uses deleteDialog3, in
                // that order.
                val negativeMessage = activity.getString(R.string.deleteDialog3)
                activity.showCustomDialog(
                    0, message1, message2, positiveMessage,
                    negativeMessage, true, activity
                )
            }
            // Example: with a limit of 3 and a count of 2 this branch runs. With a count of 3 the
            // else branch starts the download with no notice.
            activity.isDownloadLimited &&
                activity.downloadCount < activity.downloadLimit -> {
                // When claimDownloadOnce returns false, the notice is skipped and the download
                // starts straight away.
                if (claimDownloadOnce(activity)) {
                    // Uppercasing makes "yearly" and "Yearly" both match, so yearly subscribers
                    // skip the notice.
                    when (activity.subscriptionType.uppercase()) {
                        "YEARLY" -> activity.checkAndStartDownload()
                        else -> {
                            activity.pendingAction = "First Download"
                            // The limit is put into both lines. With a limit of 3, the first line
                            // reads "3 " followed by the upgradeForFeature6 text.
                            val message1 = "${activity.downloadLimit} ${activity.getString(R.string.upgradeForFeature6)}"
                            val message2 =
                                "${activity.getString(R.string.upgradeForFeature7)} ${activity.downloadLimit} ${activity.getString(R.string.upgradeForFeature8)}"
                            val positiveMessage = activity.getString(R.string.download)
                            val negativeMessage = activity.getString(R.string.upgradeForFeature3)
                            activity.showCustomDialog(
                                0, message1, message2, positiveMessage,
                                negativeMessage, true, activity
                            )
                        }
                    }
                } else {
                    activity.checkAndStartDownload()
                }
            }
            else -> {
                activity.checkAndStartDownload()
            }
        }
    }

}
