/*
 * Supplies a back icon as a composable slot lambda. The owning bar invokes it during composition,
 * and each tap on the icon calls onBackClick through a remembered wrapper. It carries no state
 * beyond the callback it was built with.
 */
package app.activity.share

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import level.game.R
import level.game.compose_utils.clickableWithScale

/** Toolbar back-arrow icon. Composes the `back3d` drawable inside a
 *  `Modifier.padding(start = 13.dp).size(23.dp).clickableWithScale(onClick)`
 *  chain, tinted with `R.color.homeContent`. */
class BackButtonBar(
    private val onBackClick: () -> Unit,
    @Suppress("UNUSED_PARAMETER")
    changedFlags: Int,
) : Function2<Composer?, Int, Unit> {
    @Composable
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        // Because remember is keyed on onBackClick, the same wrapper lambda is kept across
        // recompositions and clickableWithScale sees a stable callback. A different onBackClick
        // produces a new wrapper.
        val onClick = remember(onBackClick) { { onBackClick() } }
        // The contentDescription is the literal "arrow_back", not a string resource, so
        // accessibility services read that text as written in every locale.
        Icon(
            painter = painterResource(id = R.drawable.back3d),
            contentDescription = "arrow_back",
            modifier =
                Modifier
                    .padding(start = 13.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                    .size(23.dp)
                    .clickableWithScale(onClick),
            tint = colorResource(id = R.color.homeContent),
        )
    }
}
