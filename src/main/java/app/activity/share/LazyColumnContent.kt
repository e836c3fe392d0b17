/*
 * Adds two items to a lazy list: an empty one, then one that calls headerContent and footerContent
 * with the given context, in that order.
 */
package app.activity.share

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import app.state.BelreniaDetailsScreenState as BelreniaDetailsState

fun LazyListScope.LazyColumnContent(
    state: BelreniaDetailsState,
    headerContent: (Context) -> Unit,
    context: Context,
    footerContent: (Context) -> Unit,
    spacing: Float
) {
    item {
    }

    item{
       headerContent(context)
       footerContent(context)
    }
}
