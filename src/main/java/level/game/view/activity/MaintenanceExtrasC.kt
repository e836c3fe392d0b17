/*
 * Fills a Bundle with the current song title as message and Maintenance as origin.
 */
package level.game.view.activity

import android.os.Bundle

object MaintenanceExtrasC: Function1<Bundle, Unit> {
    override fun invoke(extras: Bundle) {
        extras.putString("message", HomeActivity.currentSongTitle)
        extras.putString("imFrom", "Maintenance")
    }
}
