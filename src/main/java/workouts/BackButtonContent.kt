/*
 * Draws the back arrow icon, 22 dp and tinted with the home content color, and calls the supplied
 * onBack handler when it is tapped.
 */
package workouts

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import level.game.R
import level.game.compose_utils.clickableWithScale

@Composable
fun BackButtonContent(
    onBack: () -> Unit
) {
    // remember keyed on onBack keeps one BackClickAction across recompositions. A new one is made
    // only when a different onBack lambda is passed.
    Icon(
        modifier = Modifier
            .clickableWithScale(onClick = remember(onBack) { BackClickAction(onBack) })
            .size(22.dp),
        painter = painterResource(R.drawable.back3d),
        contentDescription = "go_back",
        tint = colorResource(R.color.homeContent)
    )
}
