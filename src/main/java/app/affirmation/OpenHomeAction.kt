/*
 * A function object that leaves the audio/video screen by starting the home screen through
 * startActivityFresh.
 */
package app.affirmation

import app.alerts.startActivityFresh
import level.game.view.activity.Affirmation.AffirmationAudioVideoActivity
import level.game.view.activity.HomeActivity

class OpenHomeAction(private val activity: AffirmationAudioVideoActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivityFresh(HomeActivity::class.java)
    }
}
