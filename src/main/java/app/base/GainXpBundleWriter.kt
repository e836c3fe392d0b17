/*
 * Copies imFrom, activityType, activityId, xpPoints and timeInMins from GainXpActivity into a
 * Bundle. The values are read at invoke time, so they reflect the activity's current fields.
 */
package app.base

import android.os.Bundle
import level.game.view.activity.GainXpActivity

class GainXpBundleWriter(private val activity: GainXpActivity) : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        bundle.putString("imFrom", activity.imFrom)
        bundle.putInt("activityType", activity.activityType)
        bundle.putString("activityId", activity.activityId)
        bundle.putInt("xpPoints", activity.xpPoints)
        bundle.putInt("timeInMins", activity.timeInMins)
    }
}
