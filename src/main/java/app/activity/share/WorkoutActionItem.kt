/*
 * Lazy list item showing the steps tracker banner followed by a 10 dp gap, with
 * onSubscriptionClick forwarded to the banner.
 */
package app.activity.share

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class WorkoutActionItem(
    val size: Float,
    val changed: Int,
    val onSubscriptionClick: () -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Column(
            modifier = Modifier
        ) {
            // size is read as a dp count, so 120f becomes 120.dp.
            StepsTrackerBanner(size.dp, onSubscriptionClick)
            Spacer(Modifier.height(10.dp))
        }
    }
}
