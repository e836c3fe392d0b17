/*
 * Draws a fixed 25 dp info icon tinted with workout_yellow. The icon has no click handling of its
 * own. TopAppBarContent places it inside an IconButton, which sends ShowListening.
 */
package affirmation.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import level.game.R

object InfoIconComposable {
    val instance: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.size(25.dp),
            painter = painterResource(id = R.drawable.affirmation_info_icon),
            contentDescription = "affimations_info",
            tint = colorResource(
                id = R.color.workout_yellow))
    }
}
