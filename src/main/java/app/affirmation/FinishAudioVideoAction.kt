/*
 * A function object that closes the audio/video affirmation screen when invoked.
 */
package app.affirmation

import level.game.view.activity.Affirmation.AffirmationAudioVideoActivity

class FinishAudioVideoAction(private val activity: AffirmationAudioVideoActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
