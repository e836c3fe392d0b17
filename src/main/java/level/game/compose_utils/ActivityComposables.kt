/*
 * Reusable Compose pieces for activity and workout screens: a rounded search field that only
 * reports focus, a small icon-with-label, a filled button with scrolling text, and a row of
 * activity stats with download and favorite controls. ActivityItemRow builds on IconLabel for its
 * minutes and XP labels. It turns taps into actions sent through one of two optional callbacks.
 * WorkoutSeriesAction values go to onFavoriteActionAlt and WorkoutDetailsIntent values go to
 * onFavoriteAction. Download controls appear only when isDownloadActive is true and a
 * WorkoutDetailsScreenState is supplied.
 */
package level.game.compose_utils

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import level.game.R
import level.game.model.ActivityResponseItem
import app.ui.TextStyles
import feature.state.WorkoutDetailsIntent
import feature.state.WorkoutDetailsScreenState
import feature.state.WorkoutSeriesAction
import level.game.compose_utils.customClickable as noRippleClickable
import level.game.compose_utils.trackButtonClick as logEvent

/**
 * Because the value is always empty and onValueChange drops input, typed text never shows and the
 * placeholder stays visible at all times. Callers therefore use the field as a tap target, for
 * example to open a search screen when focus arrives.
 */
@Composable
fun SearchInputField(
    modifier: Modifier = Modifier,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    placeholder: String = "Placeholder",
    onFocusChanged: (focusState: FocusState) -> Unit
) {
    // Read-only looking field: the value stays empty, only focus changes are reported
    BasicTextField(
        value = "",
        onValueChange = {},
        modifier = modifier
            .background(Color.White.copy(alpha = 0.7f), RoundedCornerShape(50.dp))
            .fillMaxWidth()
            .border(1.dp, colorResource(R.color.editBtn), RoundedCornerShape(50.dp))
            .onFocusChanged { onFocusChanged(it) },
        singleLine = true,
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(15.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                leadingIcon?.invoke()

                // weight(1f) gives the placeholder box all the width left between the optional
                // icons. With no icons, it spans the row minus the 20dp start padding.
                Box(modifier = Modifier.weight(1f)) {
                    Text(
                        text = placeholder,
                        color = colorResource(R.color.textHint),
                        fontSize = TextStyles.textStyles.bodyMedium.fontSize.nonScaledSp,
                        style = TextStyles.textStyles.bodyMedium
                    )
                    // innerTextField must be invoked or BasicTextField draws no cursor. Calling it
                    // after the Text stacks the cursor over the placeholder inside the same Box.
                    innerTextField()
                }

                trailingIcon?.invoke()
            }
        }
    )
}


/**
 * Always draws an 11dp icon, a 2dp gap and 11sp grey Lato text, so every label using it has the
 * same compact size. The image gets an empty content description.
 */
@Composable
fun IconLabel(
    iconRes: Int,
    value: String,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(iconRes),
            "",
            modifier = Modifier.size(11.dp)
        )
        Spacer(modifier = Modifier.width(2.dp))
        Text(
            value,
            color = Color(0xFF9F9F9F),
            fontSize = 11.sp.nonScaledSp,
            fontFamily = FontFamily(Font(R.font.lato_medium))
        )
    }

}

/**
 * The opt-in is required because basicMarquee on the text is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    shape: Shape,
    onClickAction: () -> Unit,
    backgroundColor: Color,
    elevation: Dp = 0.dp,
    text: String,
    contentColor: Color = Color.White,
    enabled: Boolean = true,
    textStyle: TextStyle = TextStyles.textStyles.titleSmall,
    border: BorderStroke,
    leadingContent: (@Composable () -> Unit)? = null
) {

    // Only the container colours are customised. A disabled button gets a gray container whatever
    // backgroundColor is.
    Button(
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        onClick = onClickAction,
        colors = ButtonDefaults.buttonColors(
            containerColor = backgroundColor,
            disabledContainerColor = Color.Gray
        ),
        border = border
    ) {
        // The 5dp spacer is added only together with leading content, so a text-only button has no
        // leading gap.
        if (leadingContent != null) {
            leadingContent()
            Spacer(modifier = Modifier.width(5.dp))
        }
        // The elevation parameter ends up as vertical padding around the text, so elevation = 4.dp
        // adds 4dp above and 4dp below the label; no shadow is set. The marquee repeats up to
        // Int.MAX_VALUE times, and basicMarquee scrolls only when the text is wider than the space
        // it gets.
        Text(
            text = text,
            modifier = Modifier
                .padding(vertical = elevation)
                .basicMarquee(iterations = Int.MAX_VALUE),
            color = contentColor,
            fontSize = 15.sp.nonScaledSp,
            style = textStyle
        )
    }
}

@Composable
fun ActivityItemRow(
    isDisplayedInSection: String,
    minutes: Int,
    xp: Int,
    isFavorite: Boolean,
    onFavoriteActionAlt: ((WorkoutSeriesAction) -> Unit)? = null,
    onFavoriteAction: ((WorkoutDetailsIntent) -> Unit)? = null,
    item: ActivityResponseItem?,
    isDownloadActive: Boolean = false,
    state: WorkoutDetailsScreenState? = null
) {

    // The context is read here, during composition, because the click lambdas below run later,
    // outside composition, where LocalContext cannot be read.
    val context = LocalContext.current

    Row(
        modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically
    ) {

        IconLabel(
            value = "$minutes mins", iconRes = R.drawable.details_time
        )

        Spacer(modifier = Modifier.width(7.dp))

        IconLabel(
            value = "$xp XP", iconRes = R.drawable.details_xp
        )

        // The Box takes the width left after the two labels, and TopEnd alignment pushes the
        // download and heart controls to the right edge.
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            Row(
                modifier = Modifier.align(Alignment.TopEnd),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                if (isDownloadActive && state != null) {
                    // The composition and its looping progress are set up whenever the download
                    // section is shown, even if the animation is not currently drawn. This keeps
                    // them remembered across state changes.
                    val composition by rememberLottieComposition(
                        LottieCompositionSpec.Asset("item_downloading.json")
                    )
                    val progress by animateLottieCompositionAsState(
                        composition,
                        iterations = LottieConstants.IterateForever
                    )

                    // Four cases follow. When downloading, the animation shows. When downloaded
                    // and not cancelled, the delete icon shows. When not downloaded, the download
                    // icon shows. When downloaded but cancelled, nothing shows. For example,
                    // isDownloading=false, isDownloaded=true, isDownloadCancelled=false gives the
                    // delete icon.
                    if (state.isDownloading) {
                        LottieAnimation(
                            composition,
                            { progress },
                            modifier = Modifier
                                .size(32.dp)
                                .offset(x = 6.dp)
                                .graphicsLayer {
                                    // Scaling by 1.3 draws the 32dp animation at about 41.6dp
                                    // without changing its layout size, so neighbours do not move.
                                    scaleX = 1.3F
                                    scaleY = 1.3F
                                }
                        )
                    } else {

                        if (state.isDownloaded && !state.isDownloadCancelled) {

                            Icon(
                                painterResource(R.drawable.delete_icon),
                                "Delete workout",
                                modifier = Modifier
                                    .size(25.dp)
                                    .noRippleClickable {
                                        // Delete is sent only through onFavoriteAction. A caller
                                        // that passes only onFavoriteActionAlt gets a delete icon
                                        // that does nothing when tapped.
                                        onFavoriteAction?.invoke(
                                            WorkoutDetailsIntent.ShowDeleteDialog
                                        )
                                    },
                                tint = colorResource(R.color.homeContent)
                            )

                        } else {
                            if (!state.isDownloaded) {

                                Image(
                                    painterResource(R.drawable.download_icon),
                                    "download_workout",
                                    modifier = Modifier
                                        .noRippleClickable {
                                            // The event is logged before any null checks, so a tap
                                            // is recorded even when no callback or item exists to
                                            // act on it.
                                            logEvent("Activity Download", isDisplayedInSection, "")
                                            if (onFavoriteAction != null) {
                                                if (item != null) {
                                                    // The download starts only with a non-null item. The
                                                    // two trailing callbacks are empty lambdas, so this
                                                    // row reacts to download progress only through the
                                                    // state it is given.
                                                    onFavoriteAction.invoke(
                                                        WorkoutDetailsIntent
                                                            .StartDownloadButtonClicked(
                                                                item,
                                                                context,
                                                                {},
                                                                {}
                                                            )
                                                    )
                                                }
                                            }
                                        }
                                        .size(18.dp)
                                )
                            }
                        }
                    }
                }

                // The spacer is always added, so the heart keeps a 6dp gap on its left even when
                // the download controls are absent.
                Spacer(modifier = Modifier.width(6.dp))

                // icon heart (favorites)
                val heartPainter = if (isFavorite) {
                    painterResource(R.drawable.heart_filled)
                } else {
                    painterResource(R.drawable.details_like)
                }
                // The filled heart shows when isFavorite is true and the outline when it is false.
                // The tap handler uses the same flag, so the icon and the action always match.
                Image(
                    heartPainter,
                    "add to favorites button",
                    modifier = Modifier
                        .size(21.dp)
                        .noRippleClickable {
                            // The current flag picks the action: a favorite is removed, a
                            // non-favorite is added. onFavoriteActionAlt wins when both callbacks
                            // are set. With a null item, or with both callbacks null, the tap only
                            // logs.
                            if (isFavorite) {
                                logEvent("Remove Favourite", isDisplayedInSection, "")
                                if (onFavoriteActionAlt != null && item != null) {
                                    // WorkoutSeriesAction takes context first and the item second,
                                    // while WorkoutDetailsIntent takes the item first, so argument
                                    // order differs between the two branches.
                                    onFavoriteActionAlt.invoke(
                                        WorkoutSeriesAction.RemoveFromFavorites(
                                            context,
                                            item
                                        )
                                    )
                                } else if (onFavoriteAction != null && item != null) {
                                    onFavoriteAction.invoke(
                                        WorkoutDetailsIntent.RemoveFromFavorites(
                                            item,
                                            context
                                        )
                                    )
                                }
                            } else {
                                // Add mirrors remove: the event is logged first, then the
                                // alternate callback is preferred, and nothing is sent without an
                                // item.
                                logEvent("Add Favourite", isDisplayedInSection, "")
                                if (onFavoriteActionAlt != null && item != null) {
                                    onFavoriteActionAlt.invoke(
                                        WorkoutSeriesAction.AddToFavorites(context, item)
                                    )
                                } else if (onFavoriteAction != null && item != null) {
                                    onFavoriteAction.invoke(
                                        WorkoutDetailsIntent.AddToFavorites(item, context)
                                    )
                                }
                            }
                        }
                )
            }
        }
    }
}
