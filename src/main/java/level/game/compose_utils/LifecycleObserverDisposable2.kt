/*
 * On disposal, removes the stored observer from the stored Lifecycle; it must be the same instance
 * that was added there.
 */
package level.game.compose_utils

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class LifecycleObserverDisposable2(
    private val lifecycleOwner: Lifecycle,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.removeObserver(observer)
    }

}
