/*
 * Applies the streak response to the home screen and decides whether today's session counts as
 * active. On SUCCESS it hands the response to HomeActivity.updateStreak and compares the newest
 * activity's completion date with today. A match sets the static isSessionActive flag; otherwise
 * the flag is cleared and an inactivity timer is scheduled. On ERROR it only emails the error
 * data.
 */
package app.callbacks

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.data.model.Resource
import app.data.model.ResourceStatus
import java.text.SimpleDateFormat
import java.util.Date
import level.game.model.StreakResponse
import level.game.view.activity.HomeActivity

class StreakObserver(private val activity: AppCompatActivity, private val presenter: ActivityApi) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        val resource = o as Resource<*>?
        if (resource != null) {
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    val streakResponse = resource.data as StreakResponse?
                    if (streakResponse != null) {
                        if (activity != null) {
                            // Every exception in this block is swallowed, including a
                            // ClassCastException when the activity is not a HomeActivity; a
                            // failure in updateStreak leaves isSessionActive as it was.
                            try {
                                (activity as HomeActivity).updateStreak(streakResponse)

                                // completed_at must use this same slash-separated year/month/day
                                // form to match. Only index 0 of all_activities is checked, and an
                                // empty list counts as inactive.
                                val sdf = SimpleDateFormat("yyyy/MM/dd")
                                val currentDate = sdf.format(Date())
                                if (streakResponse.all_activities.size > 0) {
                                    if (streakResponse.all_activities[0].completed_at == currentDate)
                                        HomeActivity.isSessionActive = true
                                    else {
                                        HomeActivity.isSessionActive = false
                                        (activity as HomeActivity).scheduleInactivityTimer()
                                    }
                                } else {
                                    HomeActivity.isSessionActive = false
                                    (activity as HomeActivity).scheduleInactivityTimer()
                                }

                            } catch (e: Exception) {
                                // Ignore
                            }
                        }
                    }
                }
                ResourceStatus.ERROR -> resource.errorData?.let { ActivityApi.sendErrorEmail(it, activity) }
                else -> Unit
            }
        }
    }
}
