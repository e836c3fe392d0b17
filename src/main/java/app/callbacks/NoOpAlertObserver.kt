package app.callbacks

import androidx.lifecycle.Observer
import level.game.model.AlertMessageResponse

/**
 * Observer that ignores alert message responses.
 */
object NoOpAlertObserver : Observer<Any?> {
    override fun onChanged(o: Any?) {
        // A non-null value of another type throws ClassCastException, even though the result is
        // ignored.
        val resource = o as AlertMessageResponse?
    }
}
