/*
 * One shared lifecycle observer that records a Hall Of Fame page visit, from Today, when its owner
 * is created.
 */
package level.game.feature_hall_of_fame.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import level.game.compose_utils.trackPageVisit

internal object HallOfFameLifecycleObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_CREATE logs a visit, and other events are ignored. An observer added after
        // creation still gets ON_CREATE, because the registry replays events up to the current
        // state.
        when(event) {
            Lifecycle.Event.ON_CREATE -> {
                trackPageVisit(pageName = "Hall Of Fame", fromWhere = "Today")
            }

            else -> {}
        }
    }
}
