/*
 * Keeps StreakInfoActivity's widget count in step with the home screen. On the STREAK_WIDGET_ADDED
 * broadcast, it re-reads how many widgets are bound to StreakWidgetReceiver and writes that number
 * into the shared state, which recomposes the screen. Other actions and a null intent are ignored.
 */
package level.game.feature_widget

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import level.game.feature_widget.data.StreakWidgetReceiver

class WidgetAddedReceiver(
    private val activity: StreakInfoActivity,
    private val countState: MutableState<Int>
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action == "level.game.feature_widget.STREAK_WIDGET_ADDED") {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val widgetIds = appWidgetManager.getAppWidgetIds(
                ComponentName(activity, StreakWidgetReceiver::class.java)
            )
            countState.value = widgetIds.size
        }
    }
}
