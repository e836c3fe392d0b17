package app.belrenia

import android.os.Bundle
import level.game.view.activity.belreNia.BelreNiaStartActivity

/**
 * Extras for GainXpActivity once a BelreNia session ends: type 4, the source, the id, the XP
 * reward and the session length in whole minutes (e.g. 150 s gives 2).
 */
class BelreNiaStartExtras(private val activity: BelreNiaStartActivity) : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        // Snake_case keys, unlike the camelCase ones StreakIntentSetup writes.
        bundle.putInt("activity_type", 4)
        bundle.putString("imFrom", activity.imFrom)
        bundle.putString("activity_id", activity.activityId)
        bundle.putInt("xp_points", activity.reward)
        // Whole minutes, rounded down: 150 s gives 2, 59 s gives 0, and non-numeric text gives 0.
        bundle.putInt("timeInMins", (activity.timeInSeconds.toIntOrNull() ?: 0) / 60)
    }
}
