/*
 * Lifecycle observer that writes each received event into a MutableState, so composables reading
 * it recompose when the lifecycle moves on.
 */
package level.game.compose_utils

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class StateUpdatingObserver(val event: MutableState<Lifecycle.Event>) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        this.event.value = event
    }


}
