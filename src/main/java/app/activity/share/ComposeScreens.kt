/*
 * Placeholder layouts made of Compose boxes, rows and a lazy row, with no text or images, most
 * outlined by the dashedAnimatedBorder modifier. Each composable is stateless and sizes its shapes
 * from fixed dp values, except ProgressSection, which reads a dimension resource. Banner and the
 * lazy row take their content from lambdas stored in ActivityLambdas. LazyRowContent supplies
 * those lambdas to the row in ActivityPanel.
 */
package app.activity.share

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import level.game.R
import level.game.compose_utils.dashedAnimatedBorder

/**
 * Full-screen white Scaffold whose body is the stored ActivityLambdas.emptyStateContent lambda, so
 * no content lambda is created here.
 */
@Composable
fun Banner() {
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        content = ActivityLambdas.emptyStateContent,
    )
}

/**
 * Box 330 dp wide whose height comes from the _100sdp dimension resource. Clip comes before the
 * border, so the 15 dp rounded shape clips what the border modifier draws after it.
 */
@Composable
fun ProgressSection() {
    Box(
        modifier = Modifier
            .width(330.dp)
            .height(dimensionResource(R.dimen._100sdp))
            .clip(RoundedCornerShape(15.dp))
            .dashedAnimatedBorder(),
    )
}

/**
 * One 40 by 120 dp outlined box in a padded header row, with a horizontally scrolling row of
 * placeholders below it; the Column puts 5 dp between the two.
 */
@Composable
fun ActivityPanel() {
    Column(
        modifier = Modifier
            .padding(bottom = 7.dp),
        verticalArrangement = Arrangement.spacedBy(5.dp),
    ) {
        Row(
            modifier = Modifier
                .padding(start = 20.dp, end = 10.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .height(40.dp)
                    .width(120.dp)
                    .dashedAnimatedBorder(),
            )
        }
        // Items come from the LazyRowContent object, 21 in all, spaced 10 dp apart, with 10 dp of
        // trailing padding after the last.
        LazyRow(
            contentPadding = PaddingValues(end = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            content = LazyRowContent,
        )
    }
}

/**
 * The outer box takes its height from its child, 40 + 70 + 40 = 150 dp, because the padding is
 * applied before the size. The child is a 200 dp white pill inset 17 dp from the start.
 */
@Composable
fun PlaceholderBox() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .dashedAnimatedBorder(),
    ) {
        Box(
            modifier = Modifier
                .padding(start = 17.dp, top = 40.dp, bottom = 40.dp)
                .width(200.dp)
                .height(70.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(Color.White),
        )
    }
}

/**
 * Outlined full-width strip holding three white 45 dp circles spaced 15 dp apart. The padding
 * follows the border, so the border goes round the padded area and the circles sit inset inside
 * it. The strip is 20 + 45 + 20 = 85 dp high.
 */
@Composable
fun LoadingIndicator() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .dashedAnimatedBorder()
            .padding(start = 20.dp, top = 20.dp, bottom = 20.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(15.dp),
        ) {
            Box(
                modifier = Modifier
                    .size(45.dp)
                    .clip(CircleShape)
                    .background(Color.White),
            )
            Box(
                modifier = Modifier
                    .size(45.dp)
                    .clip(CircleShape)
                    .background(Color.White),
            )
            Box(
                modifier = Modifier
                    .size(45.dp)
                    .clip(CircleShape)
                    .background(Color.White),
            )
        }
    }
}

// Content of the placeholder row: one leading item followed by 20 placeholder items.
object LazyRowContent : (LazyListScope) -> Unit {
    /**
     * Adds one leading item, then 20 indexed items. The count is fixed, so the row always has 21
     * entries.
     */
    override fun invoke(scope: LazyListScope) {
        scope.item(content = ActivityLambdas.spacerItemContent)
        scope.items(20, itemContent = ActivityLambdas.placeholderItemsFooterContent)
    }
}
