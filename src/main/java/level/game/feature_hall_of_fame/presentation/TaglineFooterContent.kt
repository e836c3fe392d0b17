/*
 * Lazy-list footer that shows a small tagline and then a two-line slogan in one left-aligned
 * column. It has a 20 dp start inset on each text and 30 dp of bottom padding.
 * HallOfFameComposables caches it as footerLambda. Its content is the same as StatsFooterContent,
 * so edits meant for both must be made twice.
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
internal val TaglineFooterContent: @Composable LazyItemScope.() -> Unit = {
    Column(
        verticalArrangement = Arrangement.spacedBy(5.dp),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(bottom = 30.dp)
    ) {
        // Spacing.spacedBy adds 5 dp after this 25 dp spacer too, so the first text sits 30 dp
        // down.
        Spacer(modifier = Modifier.height(25.dp))

        // The tagline takes the shared labelSmall style, while the slogan below sets its own size
        // and font.
        Text(
            text = "Made Mindfully in \ud83c\uddee\ud83c\uddf3",
            modifier = Modifier
                .padding(start = 20.dp),
            color = Color(color = 0xFF5D5176),
            style = TextStyles.textStyles.labelSmall
        )

        // "Supercharge" and "your Mind" are separate Text calls, so each always starts a new line.
        Text(
            text = "Supercharge",
            modifier = Modifier
                .padding(start = 20.dp),
            color = Color(color = 0xFF5D5176),
            fontSize = 32.sp,
            fontFamily = FontFamily(Font(R.font.lato_bold))
        )

        // All three texts repeat the same color value, so a color change means editing each one.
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
