/*
 * Produces the animated content of a full-width button anchored to the bottom of its Box above the
 * navigation bar, labelled Delete Selected. Pressing it only sets selectionState to true; any
 * further handling depends on code observing that state. Whether activities is non-empty is passed
 * to ActionButton alongside the style values.
 */
package app.activity.share

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import level.game.R
import level.game.compose_utils.ActionButton as actionButton
import level.game.model.ActivityResponseItem

/**
 * The BoxScope receiver is needed for align; the press callback is remembered per selectionState
 * so recompositions keep one lambda, and white serves as both text and 2dp border color.
 */
fun BoxScope.DeleteSelectedLambda(
    activities: List<ActivityResponseItem>,
    selectionState: MutableState<Boolean>
): @Composable AnimatedVisibilityScope.() -> Unit = {
    val modifier = Modifier
        .navigationBarsPadding()
        .align(Alignment.BottomCenter)
        .fillMaxWidth()
        .padding(horizontal = 15.dp)
    val hasItems = activities.isNotEmpty()
    val shape = RoundedCornerShape(8.dp)
    val selectedColor = colorResource(R.color.home_icon_selected)
    val textColor = Color.White
    val border = BorderStroke(2.dp, textColor)
    val callback = remember(selectionState) { { selectionState.value = true } }
    actionButton(
        modifier,
        shape,
        callback,
        selectedColor,
        0.dp,
        "Delete Selected",
        textColor,
        hasItems,
        app.ui.TextStyles.textStyles.titleSmall,
        border,
        null
    )
}
