/*
 * Carries out one sharing command on a shared flow. START collects the upstream into the shared
 * flow. STOP does nothing. STOP_AND_RESET_REPLAY_CACHE either clears the replay cache or emits the
 * initial value into it.
 */
package sharing

import hj.NO_VALUE

class SharingCommandCollector(
    private val upstream: Flow<Any?>,
    private val sharedFlow: MutableSharedFlow<Any?>,
    private val initialValue: Any?
) : suspend (SharingCommand) -> Unit {
    override suspend fun invoke(command: SharingCommand) {
        when (command) {
            SharingCommand.START -> upstream.collect(sharedFlow)
            SharingCommand.STOP -> {
                // Stopping keeps the replay cache as it is
            }
            SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                // The initial value is compared by identity with NO_VALUE: when it is that marker
                // the cache is cleared, otherwise the initial value is emitted.
                if (initialValue === NO_VALUE) {
                    sharedFlow.resetReplayCache()
                } else {
                    sharedFlow.tryEmit(initialValue)
                }
            }
        }
    }
}
