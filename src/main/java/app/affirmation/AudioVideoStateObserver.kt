/*
 * Handles the audio/video screen's request states. On a non-null success it shows an XP update
 * built from the activity's current xpPoints. On error it reports the error when there is one and
 * shows the no-internet alert.
 */
package app.affirmation

import androidx.lifecycle.Observer
import app.alerts.showNoInternetOnce
import app.alerts.updateXpPoints
import app.data.model.Resource
import app.data.model.ResourceStatus as Status
import app.callbacks.ActivityApi.Companion.sendErrorEmail
import level.game.R
import level.game.model.CommonResponse
import level.game.view.activity.Affirmation.AffirmationAudioVideoActivity

class AudioVideoStateObserver(private val activity: AffirmationAudioVideoActivity) : Observer<Resource<*>> {
    override fun onChanged(t: Resource<*>) {
        when (t.status) {
            Status.LOADING -> {
            }
            Status.SUCCESS -> {
                // A null response shows no XP update.
                val allEvents = t.data as CommonResponse?
                allEvents?.let {
                    activity.updateXpPoints(activity.xpPoints.toString(), activity.getString(R.string.add))
                }
            }
            Status.ERROR -> {
                t.errorData?.let { sendErrorEmail(it, activity) }
                activity.showNoInternetOnce()
            }
        }
    }
}
