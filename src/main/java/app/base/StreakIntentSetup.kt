package app.base

import android.os.Bundle
import level.game.view.activity.GainXpActivity

/**
 * Hands the finished activity (source, id, type, XP earned, minutes) from the XP screen to the
 * streak screen or the share screen, which read the same extras.
 */
class StreakIntentSetup(private val activity: GainXpActivity) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        // Keys are camelCase ("activityId", "xpPoints"); the streak and share screens must read
        // the same spelling.
        bundle.putString("imFrom", activity.imFrom)
        bundle.putString("activityId", activity.activityId)
        bundle.putInt("activityType", activity.activityType)
        bundle.putInt("xpPoints", activity.xpPoints)
        bundle.putInt("timeInMins", activity.timeInMins)
    }
}
