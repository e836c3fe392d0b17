/*
 * Recreates the audio/video screen 100 ms later, using a Handler bound to the calling thread's
 * looper.
 */
package app.affirmation

import android.os.Handler
import level.game.view.activity.Affirmation.AffirmationAudioVideoActivity

class RecreateAfterDelayAction(private val activity: AffirmationAudioVideoActivity) : () -> Unit {
    override fun invoke() {
        Handler().postDelayed({
            activity.recreate()
        }, 100)
    }
}
