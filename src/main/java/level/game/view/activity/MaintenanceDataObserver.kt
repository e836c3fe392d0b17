/*
 * Forwards each network-state change from LiveData to MaintenanceConnectivityHandler as a Boolean.
 */
package level.game.view.activity

import androidx.lifecycle.Observer
import app.base.MaintenanceConnectivityHandler
import kotlin.jvm.internal.FunctionAdapter

class MaintenanceDataObserver(private val connectivityHandler: MaintenanceConnectivityHandler) :
    Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        // The cast throws if the LiveData emits anything but a non-null Boolean.
        connectivityHandler.invoke(value as Boolean)
    }

    override fun getFunctionDelegate(): Function<*> = connectivityHandler

    /**
     * Equality and hash follow the wrapped handler, so two observers around one handler compare
     * equal.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && connectivityHandler == other.getFunctionDelegate()

    override fun hashCode(): Int = connectivityHandler.hashCode()
}
