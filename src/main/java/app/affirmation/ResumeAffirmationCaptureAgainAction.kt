/*
 * Returns the audio/video screen to the capture view that matches its mode. Any mode other than
 * the two checked values does nothing.
 */
package app.affirmation

import level.game.view.activity.Affirmation.AffirmationAudioVideoActivity

class ResumeAffirmationCaptureAgainAction(private val activity: AffirmationAudioVideoActivity) : () -> Unit {
    override fun invoke() {
        when {
            activity.mode == "affirmationVideo" -> activity.showVideoMode()
            activity.mode == "affirmationAudio" -> activity.showAudioMode()
        }
    }
}
