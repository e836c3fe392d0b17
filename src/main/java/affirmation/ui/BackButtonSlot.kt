/*
 * Back arrow for top bars: a tinted icon that calls onBack when tapped.
 */
package affirmation.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import level.game.R
import level.game.compose_utils.appClickable

@PublishedApi
@Composable
internal inline fun BackButtonSlot(noinline onBack: () -> Unit) {
    val painter = painterResource(R.drawable.back3d);
    // remember keyed on onBack keeps the same BackClickAction across recompositions and makes a
    // new one only when a different onBack is passed.
    Icon(painter = painter, contentDescription = "", Modifier.appClickable(remember(onBack) { BackClickAction(onBack) }).padding(start = 10.dp).size(dimensionResource(R.dimen._25sdp)), tint = colorResource(R.color.homeContent));
}
