/*
 * Closes the coach-task screen by finishing its activity when invoked.
 */
package app.coach

import level.game.view.activity.coach.CoachWiseTaskActivity

class CoachWiseTaskFinisher(private val activity: CoachWiseTaskActivity) : Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}
