/*
 * Logs a Refresh event, then asks the audio/video screen to request an affirmation again.
 */
package app.affirmation

import level.game.view.activity.Affirmation.AffirmationAudioVideoActivity

class RefreshAffirmationAction(private val activity: AffirmationAudioVideoActivity) : () -> Unit {
    override fun invoke() {
        activity.trackEvent("Refresh")
        activity.requestAffirmation()
    }
}
