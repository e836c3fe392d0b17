/*
 * Reacts to each resource state from the feedback journal screen. On success it loads the returned
 * image URL into both the premium and the free referral images. On error it reports the error data
 * by email, and loading or other states are ignored.
 */
package app.meditation2

import androidx.lifecycle.Observer
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus
import app.alerts.loadImage
import level.game.R
import level.game.model.ReferralImageResponse
import level.game.view.activity.meditation.MeditationFeedbackJournalActivity

class FeedbackStateObserver(
    private val activity: MeditationFeedbackJournalActivity
) : Observer<Resource<*>> {
    override fun onChanged(it: Resource<*>) {
        // A null resource is dropped with no effect.
        val it2 = it ?: return
        when (it2.status) {
            ResourceStatus.SUCCESS -> {
                (it2.data as ReferralImageResponse?)?.let { conversation ->
                    activity.meditationFeedbackJournalBinding.imgReferralPremium.loadImage(conversation.image_url, R.drawable.refer_premium)
                    activity.meditationFeedbackJournalBinding.imgReferralFremium.loadImage(conversation.image_url, R.drawable.refer_fremium)
                }
            }
            ResourceStatus.ERROR -> {
                val error = it2.errorData
                if (error != null) {
                    ActivityApi.sendErrorEmail(error, activity)
                }
            }
            else -> {}
        }
    }
}
