/*
 * Holds an optional composable and, when invoked, draws it in a top-aligned Row after a 5 dp
 * leading gap; fullScreenDialog uses it for its top bar title.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ContentSlot(val content: @Composable (() -> Unit)?) {
    @Composable
    operator fun invoke() {
        // A null content emits nothing at all, not even the spacer.
        if (content != null) {
            Row(
                horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
            ) {
                Spacer(
                    modifier = Modifier.width(5.dp)
                )

                content()
            }
        }
    }
}
