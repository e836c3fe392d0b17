/*
 * Draws a back icon tinted with homeContent that runs onBack when tapped, using clickableWithScale
 * for the touch handling. It is a class implementing a composable function type. It can be built
 * once with its callback and passed wherever a parameterless composable slot is expected.
 */
package affirmation.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import level.game.R
import level.game.compose_utils.clickableWithScale

class BackButtonComposable(private val onBack: () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            modifier = Modifier
                .size(PixldpExtensions.getSize(R.dimen._25sdp))
                .clickableWithScale(onBack),
            painter = painterResource(
                id = R.drawable.back3d),
            contentDescription = "go_back",
            tint = colorResource(
                id = R.color.homeContent))
    }
}
