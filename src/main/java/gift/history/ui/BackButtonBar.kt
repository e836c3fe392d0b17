/*
 * Composable slot for the leading part of a top bar: it draws the caller's content when given, or
 * else a tinted back arrow that calls onBack when tapped.
 */
package gift.history.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import level.game.compose_utils.clickableWithScale
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

class BackButtonBar(
    private val content: (@Composable () -> Unit)?,
    private val onBack: () -> Unit,
    private val color: Color
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        p1: Composer?,
        p2: Int
    ) {
        // Without custom content a default back icon is shown
        when (content) {
            // The tap handler is wrapped in CallbackDelegate and remembered with onBack as the
            // key, so one wrapper is reused across recompositions until a different onBack is
            // passed; the arrow sits 13dp from the start edge and is 23dp square.
            null -> Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "navigate_back",
                modifier = Modifier
                    .padding(start = 13.dp)
                    .size(23.dp)
                    .clickableWithScale(
                        remember(onBack) { CallbackDelegate(onBack) }
                    ),
                tint = color
            )
            else -> content()
        }
    }
}
