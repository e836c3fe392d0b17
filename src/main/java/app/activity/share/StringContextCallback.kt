package app.activity.share

import android.content.Context

/**
 * StringContextCallback - Passes each received string together with a fixed [Context] to [onResult].
 */
class StringContextCallback(
    private val onResult: (String, Context) -> Unit,
    private val context: Context
) : (String) -> Unit {
    /**
     * Every string is forwarded with the same context captured at construction; the context is
     * held for as long as this callback lives.
     */
    override fun invoke(compiledHtml: String) {
        onResult(compiledHtml, context)
    }
}
