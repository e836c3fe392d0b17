/*
 * DisposableEffect result that removes the observer from its lifecycle when the effect is disposed
 * or its key changes.
 */
package level.game.compose_utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.compose.runtime.DisposableEffectResult

class LifecycleObserverDisposable(val lifecycle: Lifecycle, val observer: LifecycleEventObserver) :
    DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }

}
