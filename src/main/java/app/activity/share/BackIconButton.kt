/*
 * Draws a 23 dp tinted back icon whose scaled click runs the supplied onBack callback.
 */
package app.activity.share

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import level.game.R
import level.game.compose_utils.clickableWithScale

class BackIconButton(
    val onBack: () -> Unit,
    changed: Int
) {
    @Composable
    operator fun invoke() {
        // The wrapper is remembered with onBack as its key, so recompositions reuse the same click
        // lambda until a different onBack instance arrives.
        val onClick = remember(onBack) { RetryAction(onBack) }
        Icon(
            painter = painterResource(id = R.drawable.back3d), contentDescription = "back_icon",
            modifier = Modifier
                .size(23.dp)
                .clickableWithScale(onClick = onClick),
            tint = colorResource(id = R.color.homeContent)
        )
    }
}
