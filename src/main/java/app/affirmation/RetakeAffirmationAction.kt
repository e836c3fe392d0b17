/*
 * Logs a Retake event, then switches back to video or audio capture by mode. For any other mode it
 * only logs.
 */
package app.affirmation

import level.game.view.activity.Affirmation.AffirmationAudioVideoActivity

class RetakeAffirmationAction(private val activity: AffirmationAudioVideoActivity) : () -> Unit {
    override fun invoke() {
        activity.trackEvent("Retake")

        when (activity.mode) {
            "affirmationVideo" -> activity.showVideoMode()
            "affirmationAudio" -> activity.showAudioMode()
        }
    }
}
