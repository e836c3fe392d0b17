/*
 * Function object that tags a Bundle, setting "imFrom" to "sharableLink" and replacing any earlier
 * value.
 */
package level.game.view.activity.sleep

import android.os.Bundle

object ClearActivityBundle : (Bundle) -> Unit {
    override fun invoke(data: Bundle) {
        data.putString("imFrom", "sharableLink")
    }
}
