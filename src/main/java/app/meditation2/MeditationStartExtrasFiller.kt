/*
 * Copies meditation details from a MeditationStartActivity into an extras bundle, with the
 * activity type chosen by the screen the user came from.
 */
package app.meditation2

import android.os.Bundle
import java.util.concurrent.TimeUnit
import level.game.view.activity.meditation.MeditationStartActivity

class MeditationStartExtrasFiller(private val activity: MeditationStartActivity) : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        // Group sessions get type 10 plus their roomId; every other source gets type 2 and no
        // roomId.
        if (activity.sourceScreen == "Group_Meditation")
            run {
                bundle.putInt("activity_type", 10)
                bundle.putString("roomId", activity.roomId)
            }
        else
            bundle.putInt("activity_type", 2)
        bundle.putString("imFrom", activity.sourceScreen)
        bundle.putString("activity_id", activity.meditationId)
        bundle.putString("meditationTitle", activity.title)
        bundle.putInt("xp_points", activity.seriesXp)
        // durationText is read as milliseconds and truncated to whole minutes, so 90000 gives 1; a
        // non-numeric string throws NumberFormatException.
        bundle.putInt(
            "timeInMins",
            TimeUnit.MILLISECONDS.toMinutes(activity.durationText.toLong()).toInt()
        )
    }
}
