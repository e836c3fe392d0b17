/*
 * Fills launch extras with today's activity wrapped in a one-item list and the stored source tag.
 */
package app.base

import android.os.Bundle
import level.game.view.activity.HomeActivity

object HomeActivityItemExtras : Function1<Bundle,Unit>{
    override fun invoke(extras: Bundle) {
        extras.putSerializable("activityListItem", arrayListOf(HomeActivity.todayActivity))
        extras.putString("imFrom", HomeActivity.imFromSource)
    }
}
