/*
 * Passes the data of the first todayResponse item, which must exist and be a NewResponseItem, with
 * source Toolbar.
 */
package app.base

import android.os.Bundle
import level.game.model.NewResponseItem
import level.game.view.activity.HomeActivity

val StreakLeaderboardExtras: (Bundle) -> Unit = { bundle ->
    bundle.putSerializable("activityListItem",
        (HomeActivity.todayResponse[0] as NewResponseItem).data)
    bundle.putString("imFrom", "Toolbar")
}
