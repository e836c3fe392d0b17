/*
 * Builds a callback that opens the home activity from the given activity each time it runs.
 */
package affirmation.ui

import android.app.Activity
import level.game.view.activity.HomeActivity
import app.alerts.openActivity

fun NavigateHomeAction(activity: Activity): () -> Unit {
    return { activity.openActivity(HomeActivity::class.java) }
}
