/*
 * Keeps a true or false flag saying whether at least one widget bound to StreakWidgetReceiver
 * exists. It checks again on every ON_RESUME, so coming back to the screen after pinning a widget
 * updates the flag. Other lifecycle events are ignored.
 */
package level.game.feature_widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import level.game.feature_widget.data.StreakWidgetReceiver

internal class WidgetInfoLifecycleObserver(
    private val context: Context,
    private val widgetState: MutableState<Boolean>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                val appWidgetIds = AppWidgetManager.getInstance(context)
                    .getAppWidgetIds(ComponentName(context, StreakWidgetReceiver::class.java))
                widgetState.value = appWidgetIds.isNotEmpty()
            }

            else -> {}
        }
    }
}
