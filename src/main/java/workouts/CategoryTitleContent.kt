/*
 * Shows the category of the first workout as the screen's title text, in the small title style,
 * with its font size passed through adjustedFontSize.
 */
package workouts

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import level.game.R
import level.game.compose_utils.adjustedFontSize as dimensionToDp
import level.game.model.ActivityResponseItem
import app.ui.TextStyles.textStyles

@Composable
fun CategoryTitleContent(
    categories: List<ActivityResponseItem>
) {
    // Only the first item's category is read, and an empty list makes categories[0] throw
    // IndexOutOfBoundsException.
    Text(
        modifier = Modifier.padding(start = 10.dp),
        text = categories[0].category,
        color = colorResource(R.color.homeContent),
        fontSize = textStyles.titleSmall.fontSize.dimensionToDp(),
        style = textStyles.titleSmall
    )
}
