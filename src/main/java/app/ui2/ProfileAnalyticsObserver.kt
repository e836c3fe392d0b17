/*
 * Turns a profile-analytics result into the XP lines on the profile screen. On success, the body,
 * mind, journal, mini-games and total values are each shown as a number followed by the localized
 * xp string. On error, any error data is mailed and the no-internet notice is shown.
 */
package app.ui2

import androidx.lifecycle.Observer
import app.alerts.showNoInternetOnce
import app.callbacks.ActivityApi as App
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.R
import level.game.model.ProfileAnalyticsResponse
import level.game.view.activity.myData.MyProfileActivity

/**
 * Observes ProfileAnalyticsResponse and updates XP text fields.
 */
class ProfileAnalyticsObserver(
    val activity: MyProfileActivity
) : Observer<Resource<*>?> {

    override fun onChanged(value: Resource<*>?) {
        if (value == null) return

        when (value.status) {
            ResourceStatus.SUCCESS -> {
                // A null payload on success leaves every text untouched.
                val data = value.data as ProfileAnalyticsResponse? ?: return
                try {
                    // For example, a body xp of 120 yields "120 " followed by the xp string. An
                    // exception stops the remaining lines, so earlier fields keep their new text
                    // and later ones keep their old text.
                    activity.myProfileBinding.bodyXpText.text =
                        "${data.body.xp} ${activity.getString(R.string.xp)}"
                    activity.myProfileBinding.mindXpText.text =
                        "${data.mind.xp} ${activity.getString(R.string.xp)}"
                    activity.myProfileBinding.journalXpText.text =
                        "${data.journal.xp} ${activity.getString(R.string.xp)}"
                    activity.myProfileBinding.miniGamesXpText.text =
                        "${data.mini_games.xp} ${activity.getString(R.string.xp)}"
                    // The total is read from data.total itself, not summed from the four values
                    // here.
                    activity.myProfileBinding.totalXpText.text =
                        "${data.total} ${activity.getString(R.string.xp)}"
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
