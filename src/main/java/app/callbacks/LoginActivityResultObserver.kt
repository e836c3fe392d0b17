/*
 * Handles the mood-points result from an activity login. On SUCCESS with non-null data, it caches
 * the returned mood and goal in SharePreferenceManager unless the response id prints as 1, then
 * calls LoginManager.navigateAfterLogin with the loginFrom tag given at construction. On ERROR it
 * reports any error data and shows the no-internet alert once, and null or other statuses do
 * nothing.
 */
package app.callbacks

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.alerts.goalOptions
import app.alerts.homeEmojiOptions
import app.alerts.showNoInternetOnce
import app.alerts.todayDateString
import app.base.BaseActivity
import app.data.model.Resource
import app.data.model.ResourceStatus as Status
import level.game.model.MoodPriorityPointResponse
import level.game.session.SharePreferenceManager

internal class LoginActivityResultObserver(
    activity: BaseActivity,
    private val loginManager: LoginManager,
    private val loginFrom: String
) : Observer<Resource<MoodPriorityPointResponse>?> {

    private val activity: AppCompatActivity = activity

    override fun onChanged(it: Resource<MoodPriorityPointResponse>?) {
        if (it == null) return
        when (it.status) {
            Status.SUCCESS -> {
                val value = it.data
                if (value != null) {
                    // The id is compared through its string form, so the preference writes run for
                    // every id except one that prints as "1". Navigation below happens either way
                    // as long as data is non-null.
                    if ("${value.id}" != "1") {
                        SharePreferenceManager.getInstance(activity).putBooleanValue(
                            "moodTrackerPointGot",
                            true
                        )
                        SharePreferenceManager.getInstance(activity).putStringValue(
                            "moodId",
                            value.mood_id.toString()
                        )
                        SharePreferenceManager.getInstance(activity).putStringValue(
                            "visiblityDate",
                            todayDateString()
                        )
                        // Scans homeEmojiOptions for entries whose id equals mood_id, and each
                        // match stores its list index as moodPos and its emojiImage as moodImg.
                        // Note that putIntValue takes the value first and the key second, the
                        // reverse of putStringValue. If several entries match, the last one wins,
                        // and with no match the old moodPos and moodImg stay. Example: a match at
                        // index 2 stores moodPos 2.
                        val emojiOptions = homeEmojiOptions()
                        emojiOptions.forEachIndexed { position, emojiItem ->
                            if (value.mood_id == emojiOptions[position].id) {
                                SharePreferenceManager.getInstance(activity).putIntValue(
                                    position,
                                    "moodPos"
                                )
                                SharePreferenceManager.getInstance(activity).putIntValue(
                                    emojiItem.emojiImage,
                                    "moodImg"
                                )
                            }
                        }
                        // Does the same scan over goalOptions against value.goal, storing the
                        // matching index as goalPos and the goal value itself under Goal. If no
                        // goal matches, neither key is written.
                        val goals = goalOptions()
                        goals.forEachIndexed { position, goalItem ->
                            if (value.goal == goals[position].id) {
                                SharePreferenceManager.getInstance(activity).putIntValue(
                                    position,
                                    "goalPos"
                                )
                                SharePreferenceManager.getInstance(activity).putStringValue(
                                    "Goal",
                                    value.goal
                                )
                            }
                        }
                    }
                    // Reached after the writes or after skipping them, but never when data is
                    // null.
                    LoginManager.navigateAfterLogin(activity, loginFrom)
                }
            }

            Status.ERROR -> {
                val host = activity
                val errorData = it.errorData
                if (errorData != null) {
                    ActivityApi.sendErrorEmail(errorData, host)
                }
                showNoInternetOnce(host)
            }

            else -> {}
        }
    }
}
