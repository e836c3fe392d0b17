package gift.history.ui

import app.ui.TextStyles
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color

/** How It Works step pager content lambda */
@OptIn(ExperimentalFoundationApi::class)
object StepPagerHolder {

    /**
     * Pager page content for one step: image, "Step X: " label with the step title,
     * and the step description below.
     */
    val stepPagerLambda: @Composable PagerScope.(Int) -> Unit =
        { stepIndex ->
            val step = GiftScreens.giftSteps[stepIndex]

            val giftTypo = TextStyles.textStyles

            Box(
                modifier = Modifier.fillMaxWidth().padding(),
            ) {
                // Top-centered column; children are spaced 10.dp apart vertically.
                Column(
                    modifier = Modifier.align(Alignment.TopCenter),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // Step image — layer values differ when stepIndex == 4
                    Image(
                        painter = painterResource(step.imageId),
                        contentDescription = "image",
                        modifier = Modifier
                            .graphicsLayer(PageScaleLayer(stepIndex))
                            .size(150.dp),
                        contentScale = ContentScale.Fit,
                    )

                    // "Step X: " label followed by the step title
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Labels are one-based: stepIndex 0 shows "Step 1: ", stepIndex 4 shows
                        // "Step 5: ". The step itself comes from GiftScreens.giftSteps[stepIndex],
                        // so an index beyond that list throws IndexOutOfBoundsException. The
                        // explicit 18.sp overrides any font size set in giftTypo.titleMedium for this label
                        // only, while the title beside it keeps its own style size.
                        Text(
                            text = "Step ${stepIndex + 1}: ",
                            color = Color.White,
                            fontSize = 18.sp,
                            style = giftTypo.titleMedium,
                        )

                        // Shares the row with the label, vertically centred against it.
                        Text(text = step.title, color = Color.White, style = giftTypo.labelMedium)
                    }

                    // Step description, padding(horizontal=70.dp)
                    Text(
                        text = step.description,
                        color = Color.White,
                        style = giftTypo.bodyMedium,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(horizontal = 70.dp).fillMaxWidth(),
                    )
                }
            }
        }
}
