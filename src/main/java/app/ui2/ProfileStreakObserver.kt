/*
 * Shows the longest and current streak on the profile screen from a streak result. Both numbers
 * are turned into strings and kept in the activity's pendingSelection and pendingValue fields.
 * Those strings are then compared as text to choose visibility and the singular or plural day
 * word. On error, any error data is mailed and the no-internet notice is shown.
 */
package app.ui2

import android.view.View
import androidx.lifecycle.Observer
import app.alerts.showNoInternetOnce
import app.callbacks.ActivityApi as App
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.R
import level.game.model.StreakResponse
import level.game.view.activity.myData.MyProfileActivity

/**
 * Observes the streak resource and shows the current and longest streak.
 */
class ProfileStreakObserver(
    val activity: MyProfileActivity
) : Observer<Resource<*>?> {

    override fun onChanged(value: Resource<*>?) {
        if (value == null) return

        when (value.status) {
            ResourceStatus.SUCCESS -> {
                val data = value.data as StreakResponse? ?: return
                try {
                    // Because the comparison is on strings, a null longest streak becomes "null"
                    // and is treated like 0, hiding the whole streak layout.
                    activity.pendingSelection = data.longestStreak.toString()
                    if (activity.pendingSelection == "0" || activity.pendingSelection == "null") {
                        activity.myProfileBinding.streakLayout.visibility = View.GONE
                    } else if (activity.pendingSelection == "1") {
                        activity.myProfileBinding.streakLayout.visibility = View.VISIBLE
                        activity.myProfileBinding.longestStreakText.text =
                            "${activity.pendingSelection} ${activity.getString(R.string.day)}"
                    } else {
                        activity.myProfileBinding.streakLayout.visibility = View.VISIBLE
                        activity.myProfileBinding.longestStreakText.text =
                            "${activity.pendingSelection} ${activity.getString(R.string.days)}"
                    }

                    // The current streak never changes visibility, so it is written even while the
                    // layout is hidden. A current streak of 0 takes the plural form.
                    activity.pendingValue = data.streak.toString()
                    if (activity.pendingValue == "1") {
                        activity.myProfileBinding.streakText.text =
                            "${activity.pendingValue} ${activity.getString(R.string.day)}"
                    } else {
                        activity.myProfileBinding.streakText.text =
                            "${activity.pendingValue} ${activity.getString(R.string.days)}"
                    }
                } catch (ex: Exception) {
                }
            }

            ResourceStatus.ERROR -> {
                value.errorData?.let { App.sendErrorEmail(it, activity) }
                showNoInternetOnce(activity)
            }

            else -> Unit
        }
    }
}
