/*
 * Mirrors the widget status flow into a Compose state. Collection suspends until the flow ends or
 * the calling coroutine is cancelled.
 */
package level.game.feature_hall_of_fame.presentation

import androidx.compose.runtime.MutableState
import app.widget.WidgetStatusProvider

internal suspend fun observeConnectionState(
    activity: HallOfFameActivity,
    connectionState: MutableState<WidgetStatusProvider.WidgetStatus>
) {
    activity.widgetStatusProvider.getStatus().collect { status ->
        connectionState.value = status
    }
}
