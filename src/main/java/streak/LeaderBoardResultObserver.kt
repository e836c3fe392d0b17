/*
 * On success, stores and binds the first daily entry; on error, hides the loader and reports the
 * error.
 */
package streak

import android.view.View
import androidx.lifecycle.Observer
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.StreakLeaderBoardResponse
import level.game.view.activity.streak.StreakLeaderBoardActivity

/**
 * The daily leaderboard: kept for the tabs and shown on the "Today" tab.
 */
class LeaderBoardResultObserver(private val activity: StreakLeaderBoardActivity) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Values that are not a Resource are ignored.
        val resource = value as? Resource<*> ?: return
        when (resource.status) {
            // Only the first list element is used, so a null or empty list leaves the screen
            // unchanged.
            ResourceStatus.SUCCESS -> (resource.data as List<StreakLeaderBoardResponse>?)?.firstOrNull()?.let {
                // Entries are appended, not replaced, and the tab actions read the last one, so
                // the newest response wins.
                activity.leaderBoardResponses.add(it)
                StreakLeaderBoardActivity.bindLeaderBoard(activity, it)
            }
            ResourceStatus.ERROR -> {
                activity.getLayoutLoaderBinding().root.visibility = View.GONE
                resource.errorData?.let { ActivityApi.sendErrorEmail(it, activity) }
            }
            else -> {}
        }
    }
}
