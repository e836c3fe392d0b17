/*
 * Serves as a DisposableEffect body: it registers a StateUpdatingObserver built on stateHolder
 * with the lifecycle and returns a result that removes that same observer when the effect leaves
 * or restarts.
 */
package level.game.compose_utils

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle

class LifecycleObserverEffect (
    private val lifecycleOwner: Lifecycle,
    private val stateHolder: MutableState<Lifecycle.Event>
) : (DisposableEffectScope) -> DisposableEffectResult {
        override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
            // A new observer per run keeps each registration paired with its own removal.
            val lifecycleObserver = StateUpdatingObserver(stateHolder)
            lifecycleOwner.addObserver(lifecycleObserver)
            return LifecycleObserverDisposable2(
                lifecycleOwner = lifecycleOwner,
                observer = lifecycleObserver
            )
        }
}
