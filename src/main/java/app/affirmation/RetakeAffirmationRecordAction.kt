/*
 * Logs a Retake event, then shows the video or audio capture view for the current mode. For any
 * other mode it only logs.
 */
package app.affirmation

import level.game.view.activity.Affirmation.AffirmationAudioVideoActivity

class RetakeAffirmationRecordAction(private val activity: AffirmationAudioVideoActivity) : () -> Unit {
    override fun invoke() {
        activity.trackEvent("Retake")

        when (activity.mode) {
            "affirmationVideo" -> activity.showVideoMode()
            "affirmationAudio" -> activity.showAudioMode()
        }
    }
}
