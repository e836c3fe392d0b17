/*
 * Draws a tinted 23 dp back icon that calls onBack when tapped, using the scaling click modifier
 * from compose_utils.
 */
package app.activity.share

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import level.game.R
import level.game.compose_utils.clickableWithScale

@Composable
fun NavigateBackButton(onBack: () -> Unit) {
    // Padding comes before size, so the 13 dp start padding lies outside the 23 dp icon and
    // outside its tappable area.
    Icon(
        painter = painterResource(R.drawable.back3d),
        contentDescription = "navigate_back",
        modifier = Modifier
            .padding(start = 13.dp)
            .size(23.dp)
            .clickableWithScale{ onBack() },
        tint = colorResource(R.color.homeContent)
    )
}
