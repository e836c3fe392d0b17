/*
 * Emits true only when a network state is available and not blocked. For example, a state that is
 * available but blocked emits false.
 */
package app.billing

import kotlinx.coroutines.flow.FlowCollector

class ProductStateFlowCollector<T>(
    private val collector: FlowCollector<Boolean>,
    private val mapper: NetworkMonitor
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast is unchecked, so any value that is not a CurrentNetwork throws
        // ClassCastException.
        val state = value as NetworkMonitor.CurrentNetwork
        val isAvailable = state.isAvailable
        val isBlocked = state.isBlocked
        collector.emit(isAvailable && !isBlocked)
    }
}
