/*
 * Fills a lazy list with the loading skeleton: one header, one subtitle, then a fixed 30
 * placeholder rows.
 */
package app.activity.share

import androidx.compose.foundation.lazy.LazyListScope

object ActivityListBuilderLambda : Function1<LazyListScope, Unit> {
    override fun invoke(target: LazyListScope) {
        // No keys are given, so items are tracked by position.
        target.item(
            key = null,
            contentType = null,
            content = ActivityLambdas.headerItemContent
        )
        target.item(
            key = null,
            contentType = null,
            content = ActivityLambdas.subtitleItemContent
        )
        target.items(
            count = 30,
            key = null,
            itemContent = ActivityLambdas.placeholderItemsContent
        )
    }
}
