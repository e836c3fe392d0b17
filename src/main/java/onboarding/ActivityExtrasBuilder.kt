package onboarding

import android.os.Bundle
import level.game.view.activity.Onboarding.OnbMeditationDetailsActivity

/**
 * Extras for the player: the onboarding meditation as a one-item list, played from onboarding.
 */
class ActivityExtrasBuilder(private val activity: OnbMeditationDetailsActivity) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putSerializable("activityListItem", arrayListOf(activity.meditation))
        // Position 0 is the only item in the one-item list, so the player starts on that
        // meditation.
        bundle.putInt("playedItemPosition", 0)
        bundle.putString("imFrom", "OnBoarding")
    }
}
