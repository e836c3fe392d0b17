/*
 * Fills a launch bundle with the openMenu value 3 and imFrom "Today".
 */
package level.game.view.activity.meditation

import android.os.Bundle

object ClearActivityLauncher : (Bundle) -> Unit {
    override fun invoke(data: Bundle) {
        data.putInt("openMenu", 3)
        data.putString("imFrom", "Today")
    }
}
