/*
 * Click action, run as a plain function, that reads the logged-in user's download feature flag
 * from shared preferences. When the flag is on, it hides the row's download icon and shows its
 * Lottie animation. In either case it then passes the activity to the host adapter's listener.
 */
package app.ui.adapter

import android.view.View
import level.game.model.ActivityResponseItem
import level.game.model.onboarding.User
import level.game.session.SharePreferenceManager

class DownloadStatusAction(
    private val host: ActivityAdapter,
    private val holder: ActivityAdapter.ActivityViewHolder,
    private val response: ActivityResponseItem
) : () -> Unit {
    override fun invoke() {
        val context = host.activityContext
        val sharePref = SharePreferenceManager.getInstance(context)
        // A missing login entry, features object or download section each fall back to false,
        // which leaves the icons unchanged.
        val checkdownload =
            (sharePref.userLogin?.get(0) as User?)?.features?.download?.status ?: false
        if (checkdownload) {
            holder.downloadView.visibility = View.GONE
            holder.lottieView.visibility = View.VISIBLE
        }

        // Always runs, whether or not the download flag is set.
        host.listener.onActivityItemClick(response)

    }
}
