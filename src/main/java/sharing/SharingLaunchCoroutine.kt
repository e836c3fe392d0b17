/*
 * Runs the upstream-to-shared-flow collection according to a SharingStarted policy. Eagerly
 * collects at once. Lazily waits for the first subscriber. Any other policy becomes a stream of
 * commands, derived from the subscription count, that SharingCommandCollector carries out.
 */
package sharing

import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.CoroutineScope
import zr.NopCollector

class SharingLaunchCoroutine(
    private val sharingStarted: SharingStarted,
    private val upstream: Flow<Any?>,
    private val sharedFlow: MutableSharedFlow<Any?>,
    private val initialValue: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when {
            sharingStarted === SharingStarted.Eagerly -> upstream.collect(sharedFlow)
            sharingStarted === SharingStarted.Lazily -> {
                // Waits for the first subscriber before collecting the upstream
                sharedFlow.subscriptionCount.first(SubscriptionCountCheck())
                // Once started this way, collection is not stopped again even if every subscriber
                // leaves.
                upstream.collect(sharedFlow)
            }
            else -> {
                // Equal consecutive commands are dropped, and mapLatest cancels a running command
                // when a new one arrives, so a STOP interrupts an ongoing START collection.
                val command = sharingStarted.command(sharedFlow.subscriptionCount)
                command
                    .distinctUntilChanged()
                    .mapLatest(SharingCommandCollector(upstream, sharedFlow, initialValue))
                    .buffer(0)
                    .collect(NopCollector)
            }
        }
    }
}
