/*
 * Supplies the navigation slot of a top bar. When invoked, it draws either the caller's content or
 * a default tinted back-arrow icon that calls onBack.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import level.game.compose_utils.clickableWithScale
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

class BackButtonContent(
    val content: @Composable (() -> Unit)?,
    val onBack: () -> Unit,
    val color: Color
) {
    @Composable
    operator fun invoke() {
        if (content == null) {
            // The default icon is built only when no content is given. Keying remember on onBack
            // keeps one OnClickAction across recompositions and makes a new one only when onBack
            // changes.
            Icon(
                modifier = Modifier
                    .padding(start = 13.dp)
                    .size(23.dp)
                    .clickableWithScale(
                        onClick = remember(onBack) { OnClickAction(onBack) }
                    ),
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                tint = color,
                contentDescription = "navigate_back"
            )
        } else {
            content()
        }
    }
}
