/*
 * Lifecycle observer that forwards each event to whatever lambda the State holds at that moment.
 * Swapping the lambda therefore needs no re-registration.
 */
package level.game.compose_utils

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class StateLifecycleObserver(val onEvent: State<(LifecycleOwner, Lifecycle.Event) -> Unit>) :
    LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        onEvent.value(source, event)
    }
}
