/*
 * Lazy-list footer that shows a small tagline and then a two-line slogan in one left-aligned
 * column. It has a 20 dp start inset on each text and 30 dp of bottom padding.
 * HallOfFameHeaderComposables caches it as statsFooterLambda. Its content is the same as
 * TaglineFooterContent, so a change meant for both must be made in both.
 */
package level.game.feature_hall_of_fame.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import app.ui.TextStyles
import level.game.R

/**
 * The LazyItemScope receiver means it can only be invoked as a lazy-list item.
 */
internal val StatsFooterContent: @Composable LazyItemScope.() -> Unit = {
    Column(
        verticalArrangement = Arrangement.spacedBy(5.dp),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(bottom = 30.dp)
    ) {
        // The column's 5 dp spacing also follows this spacer, so the first text starts 30 dp below
        // the top.
        Spacer(modifier = Modifier.height(25.dp))

        // Uses the shared labelSmall style, unlike the slogan lines below, which set 32 sp bold
        // Lato directly.
        Text(
            text = "Made Mindfully in \ud83c\uddee\ud83c\uddf3",
            modifier = Modifier
                .padding(start = 20.dp),
            color = Color(color = 0xFF5D5176),
            style = TextStyles.textStyles.labelSmall
        )

        Text(
            text = "Supercharge",
            modifier = Modifier
                .padding(start = 20.dp),
            color = Color(color = 0xFF5D5176),
            fontSize = 32.sp,
            fontFamily = FontFamily(Font(R.font.lato_bold))
        )

        // Keeps the same color value as the other texts; a color change must be repeated in each.
        Text(
            text = "your Mind",
            modifier = Modifier
                .padding(start = 20.dp),
            color = Color(color = 0xFF5D5176),
            fontSize = 32.sp,
            fontFamily = FontFamily(Font(R.font.lato_bold))
        )
    }
}
