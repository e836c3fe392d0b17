/*
 * Opens the audio/video screen with imFor set to affirmationAudio, the same value the other
 * actions compare that screen's mode against.
 */
package app.affirmation

import app.alerts.openActivity
import level.game.view.activity.Affirmation.AffirmationActivity
import level.game.view.activity.Affirmation.AffirmationAudioVideoActivity

class OpenAudioAffirmationAction(private val activity: AffirmationActivity) : () -> Unit {
    override fun invoke() {
        activity.openActivity(AffirmationAudioVideoActivity::class.java) {
            putString("imFor", "affirmationAudio")
        }
    }
}
