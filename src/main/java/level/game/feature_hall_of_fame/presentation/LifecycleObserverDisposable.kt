package level.game.feature_hall_of_fame.presentation

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Removes [observer] from the lifecycle of [lifecycleOwner] when the effect is disposed.
 *
 * @property lifecycleOwner The LifecycleOwner tied to the observer.
 * @property observer The LifecycleEventObserver being managed.
 */
internal class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {

    // Disposes of the observer when this effect is no longer needed
    override fun dispose() {
        // This must be the same observer instance that was added, or it keeps getting lifecycle
        // events after the composable leaves the composition.
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
