/*
 * Back-navigation row: a 15 dp spacer, then a 23 dp back icon whose scaled click calls onBack
 * through a BackClickAction.
 */
package app.activity.share

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
fun GoBackBar(
    onBack: () -> Unit,
) {
    Row {
        Spacer(modifier = Modifier.width(15.dp))
        Icon(
            painter = painterResource(R.drawable.back3d),
            contentDescription = "go_back",
            modifier = Modifier
                .size(23.dp)
                .clickableWithScale(remember(onBack) { BackClickAction(onBack) }),
            tint = colorResource(R.color.homeContent),
        )
    }
}
