/*
 * Pops the top entry off the NavHostController's back stack when invoked.
 */
package affirmation.ui

import androidx.navigation.NavHostController

class PlaybackReleaseAction(
    private val playbackController: NavHostController
) : () -> Unit {
    override fun invoke() {
        playbackController.popBackStack()
    }
}
