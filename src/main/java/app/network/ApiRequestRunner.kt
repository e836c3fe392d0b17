package app.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.liveData
import kotlin.coroutines.CoroutineContext

/**
 * Runs one request block on the given dispatcher and hands out what it emits as LiveData. The
 * block starts when the LiveData gets an active observer.
 */
object ApiRequestRunner {
    /**
     * With no active observer past liveData's timeout the block is cancelled. It reruns on
     * reactivation unless it had finished.
     */
    fun <T> execute(dispatcher: CoroutineContext, request: suspend LiveDataScope<T>.() -> Unit): LiveData<T> =
        liveData(dispatcher, block = request)
}
