/*
 * Serves as the result of a Compose DisposableEffect: when the effect leaves composition or
 * restarts, dispose removes observer from lifecycleOwner's lifecycle.
 */
package level.game.feature_widget

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposable(val lifecycleOwner: LifecycleOwner, val observer: LifecycleObserver) : DisposableEffectResult {

    override fun dispose() {
        this.lifecycleOwner.lifecycle.removeObserver(this.observer)
    }
}
