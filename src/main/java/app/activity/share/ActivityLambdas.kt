/*
 * Holds the composable blocks that lazy lists use for the activity screen's loading layout.
 * emptyStateContent hosts a LazyColumn filled by ActivityListBuilderLambda, which reads the
 * header, subtitle and placeholder blocks back from this object, so the two objects depend on each
 * other.
 */
package app.activity.share

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import level.game.compose_utils.decorateModifier

// Composable content blocks of the activity list loading skeleton
object ActivityLambdas {
    val headerItemContent: @Composable LazyItemScope.() -> Unit = {
        Column {
            Spacer(Modifier.height(15.dp))
            // Padding comes after the 340dp width, so the rounded clip and the decoration apply to
            // the inner 300 by 60 dp area, leaving 20dp blank on each side.
            Box(
                modifier = Modifier
                    .width(340.dp)
                    .height(60.dp)
                    .padding(horizontal = 20.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .decorateModifier()
            )
        }
    }
    val subtitleItemContent: @Composable LazyItemScope.() -> Unit = {
        Column {
            TopSectionPlaceholder()
            Spacer(Modifier.height(5.dp))
            // The 20dp inset matches the header box, and the 5dp spacers keep the white line apart
            // from both sections.
            Divider(
                modifier = Modifier.padding(horizontal = 20.dp),
                thickness = 2.dp,
                color = Color.White
            )
            Spacer(Modifier.height(5.dp))
            BottomSectionPlaceholder()
        }
    }
    /**
     * The row index is ignored, so every generated row draws the same placeholder.
     */
    val placeholderItemsContent: @Composable LazyItemScope.(Int) -> Unit = {
        LoadingPlaceholder()
    }
    val emptyStateContent: @Composable (PaddingValues) -> Unit = { paddingValues ->
        Box(modifier = Modifier.fillMaxSize()) {
            // Spacing comes from fixed 30dp top and 40dp bottom content padding plus navigation
            // bar insets, with 15dp between items.
            LazyColumn(
                modifier = Modifier.navigationBarsPadding(),
                contentPadding = PaddingValues(top = 30.dp, bottom = 40.dp),
                verticalArrangement = Arrangement.spacedBy(15.dp),
                content = ActivityListBuilderLambda
            )
        }
    }
    val spacerItemContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.width(10.dp))
    }
    /**
     * Like the placeholder rows, the index is ignored and each row shows a loading indicator.
     */
    val placeholderItemsFooterContent: @Composable LazyItemScope.(Int) -> Unit = {
        LoadingIndicator()
    }
}
