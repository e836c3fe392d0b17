/*
 * Copies each status the provider emits into a Compose state, so composables that read it update.
 * The suspend call returns only when the flow completes or its coroutine is cancelled.
 */
package level.game.feature_gift_subscription

import androidx.compose.runtime.MutableState
import app.widget.WidgetStatusProvider
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ZaltaLioActivity.ZaltaLioStateCollector(status: MutableState<WidgetStatusProvider.WidgetStatus>): Unit = widgetStatusProvider.getStatus().collect(NetworkStateCollector(status))


private class NetworkStateCollector(
    private val status: MutableState<WidgetStatusProvider.WidgetStatus>
) : FlowCollector<WidgetStatusProvider.WidgetStatus> {

    override suspend fun emit(value: WidgetStatusProvider.WidgetStatus) {
        status.value = value
    }
}
