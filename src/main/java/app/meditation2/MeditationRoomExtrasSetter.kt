/*
 * Fills a Bundle with the extras for opening a group meditation room as host: room, meditation and
 * host user ids, isHost fixed to true, a fixed imFrom value and the activity's xp.
 */
package app.meditation2

import android.os.Bundle
import kotlin.jvm.internal.Ref
import level.game.view.activity.meditation.MeditationDetailsActivity

class MeditationRoomExtrasSetter(
    private val roomIdRef: Ref.ObjectRef<String>,
    private val activity: MeditationDetailsActivity
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        // roomIdRef.element is read when invoke runs, so a room id stored in the holder after
        // construction is the one sent.
        bundle.putString("roomId", roomIdRef.element)
        bundle.putString("meditationId", activity.activityId)
        bundle.putString("hostUserId", activity.userId)
        bundle.putBoolean("isHost", true)
        bundle.putString("imFrom", "MeditationActivity")
        bundle.putInt("xpPoints", activity.xp)
    }
}
