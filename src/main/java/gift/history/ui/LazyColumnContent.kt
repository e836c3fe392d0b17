/*
 * Binds a fixed PaddingValues to a content block so that it can run as a plain LazyListScope
 * lambda.
 */
package gift.history.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope

class LazyColumnContent(
    private val content: LazyListScope.(PaddingValues) -> Unit,
    private val state: PaddingValues,
) : (LazyListScope) -> kotlin.Unit {


    override fun invoke(scope: LazyListScope) {
        content(
            scope,
            state
        )
    }
}
