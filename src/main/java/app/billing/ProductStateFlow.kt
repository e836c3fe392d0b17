/*
 * Turns the network state source into a Boolean flow. Each collect wraps the downstream collector
 * in ProductStateFlowCollector and runs for as long as the source is collected.
 */
package app.billing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class ProductStateFlow(
    private val source: MutableStateFlow<NetworkMonitor.CurrentNetwork>,
    private val mapper: NetworkMonitor
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ProductStateFlowCollector(collector, mapper))
    }
}
