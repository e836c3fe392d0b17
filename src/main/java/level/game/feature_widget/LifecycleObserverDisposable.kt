package level.game.feature_widget

import androidx.lifecycle.t_2
import androidx.lifecycle.v_2
import r1.i0_2

/**
 * Removes the observer from the owner's lifecycle on disposal, so it stops receiving events after
 * leaving composition.
 */
class LifecycleObserverDisposable(val lifecycleOwner: v_2, val observer: t_2) : i0_2 {

    override fun dispose() {
        this.lifecycleOwner.lifecycle.c(this.observer)
    }
}
