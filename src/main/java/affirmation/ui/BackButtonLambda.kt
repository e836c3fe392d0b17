/*
 * Draws a tinted back icon that runs PermissionRequestAction2 with the stored callbacks and
 * context when tapped. It therefore calls onBack and then sends StopSpeech, the same order
 * AffirmationScreen's non-listening back handler uses.
 */
package affirmation.ui

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import level.game.R
import level.game.compose_utils.clickableWithScale
import level.game.feature_affirmations.presentation.states.AffirmationEvents

 class BackButtonLambda(
    private val onBack: () -> Unit,
    private val onEvent: (AffirmationEvents) -> Unit,
    private val context: Context
) {
    @Composable
    operator fun invoke() {
        // clickableWithScale is applied before padding and size, so the tap target covers the 10dp
        // start padding as well as the icon.
        Icon(
            painter = painterResource(R.drawable.back3d),
             modifier = Modifier
                 .clickableWithScale(PermissionRequestAction2(onBack, onEvent, context))
                 .padding(start = 10.dp)
                 .size(dimensionResource(R.dimen._25sdp)),
            contentDescription = "",
            tint = colorResource(R.color.homeContent),
        )
    }
}
