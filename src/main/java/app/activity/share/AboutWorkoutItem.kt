/*
 * Renders the About workout section of a lazy list as one column: a fixed title, the supplied
 * Spanned description converted for Compose text, a full-width progress bar and a trailing spacer.
 * Font sizes come from the shared TextStyles entries but pass through the scaledFontSize helper,
 * and the explicit fontSize argument takes precedence over the style's own size.
 */
package app.activity.share

import android.text.Spanned
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.TextStyles
import level.game.compose_utils.scaledFontSize as adaptiveTextUnit
import level.game.R

@Composable
fun LazyItemScope.AboutWorkoutItem(description: Spanned) {
    // spacedBy puts 10dp between every pair of children, so the final 20dp spacer follows a 10dp
    // gap after the bar, and the 30dp bottom padding comes after both.
    Column(
        modifier = Modifier.padding(start = 20.dp, top = 15.dp, end = 20.dp, bottom = 30.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "About workout",
            modifier = Modifier,
            color = colorResource(id = R.color.homeContent),
            fontSize = adaptiveTextUnit(TextStyles.textStyles.titleMedium.fontSize),
            style = TextStyles.textStyles.titleMedium
        )
        Text(
            text = description.toAnnotated(),
            modifier = Modifier.fillMaxWidth(),
            fontSize = adaptiveTextUnit(TextStyles.textStyles.labelSmall.fontSize),
            lineHeight = adaptiveTextUnit(17.sp),
            style = TextStyles.textStyles.labelSmall
        )
        // ZeroFloatProvider always returns 0f, so the bar is drawn at zero progress; its thickness
        // comes from the _5sdp dimension.
        LinearProgressIndicator(
            progress = ZeroFloatProvider,
            modifier = Modifier.fillMaxWidth().height(dimensionResource(id = R.dimen._5sdp)),
            strokeCap = StrokeCap.Round
        )
        Spacer(modifier = Modifier.height(20.dp))
    }
}
