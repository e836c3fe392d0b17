package workout

import android.content.Context
import downloads.DownloadAvailability
import level.game.session.SharePreferenceManager

/** Decides whether the signed-in user may download another workout. */
class WorkoutSource {
    companion object {
        /**
         * A plan without downloads gets the download-limit notice; a full quota asks to delete one
         * first; otherwise the download may start.
         */
        fun resolveDownloadState(currentDownloadsCount: Int, context: Context): DownloadAvailability {
            // A missing user, feature list or download entry anywhere in this chain gives null,
            // which is treated as a plan without downloads.
            val feature = SharePreferenceManager.getInstance(context).getUserLogin()?.firstOrNull()?.features?.download
            return when {
                feature == null || !feature.status -> DownloadAvailability.MonthlyUserFirstDownload
                // Uses >=, so with a limit of 3 the third stored download already fills the quota,
                // and a limit of 0 allows none.
                currentDownloadsCount >= feature.limit -> DownloadAvailability.LimitExhausted
                else -> DownloadAvailability.CanDownload
            }
        }
    }
}
