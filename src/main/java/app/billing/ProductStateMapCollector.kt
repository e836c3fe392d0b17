/*
 * Forwards each value downstream after casting it to a nullable ProductState. Nulls pass through,
 * and other types throw ClassCastException.
 */
package app.billing

import kotlinx.coroutines.flow.FlowCollector
import level.game.core.data.PaymentProcessor

class ProductStateMapCollector<T>(private val source: FlowCollector<Any?>) :
    FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        val state = value as PaymentProcessor.ProductState?
        source.emit(state)
    }
}
