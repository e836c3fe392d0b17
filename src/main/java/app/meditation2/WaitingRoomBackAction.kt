/*
 * Handles back from the waiting room. A host just finishes this screen, while a guest is sent to
 * HomeActivity as a new task with empty extras.
 */
package app.meditation2

import app.alerts.EmptyBundleInitAlt
import app.alerts.startActivityNewTask
import level.game.view.activity.HomeActivity
import level.game.view.activity.meditation.MeditationWaitingRoomActivity

class WaitingRoomBackAction(private val activity: MeditationWaitingRoomActivity) : Function0<Unit> {
    override fun invoke() {
        if (activity.isHost) {
            activity.finish()
        } else {
            startActivityNewTask(activity, HomeActivity::class.java, EmptyBundleInitAlt.instance)
        }
    }
}
