/*
 * Builds the Compose screen for one user's hall-of-fame profile: a header with avatar, name and
 * level, streak and XP tiles, an appreciate toggle with its count, four activity category cards
 * and a summary of totals. HallOfFameRoute measures the available space with BoxWithConstraints
 * and turns it into fractional sizes. It passes those sizes down through HallOfFameScreen to
 * ProfileHeader and ActivityBreakdown/CategoryItem under padding-style parameter names that
 * actually carry sizes. Appreciation state belongs to the caller: the screen only reports taps
 * through callbacks and renders the isAppreciated flag and count it is given. HallOfFameScreen
 * keeps its own flag, which shows a Lottie overlay after an appreciate tap and clears when the
 * animation finishes.
 */
package level.game.feature_hall_of_fame.presentation

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import ui.AppScaffold
import app.ui.TextStyles.textStyles as AppTypography
import designsystem.HeaderImage
import level.game.R
import level.game.compose_utils.NetworkImage
import level.game.compose_utils.customClickable
import level.game.feature_hall_of_fame.data.ActivityHistory
import level.game.feature_hall_of_fame.data.UserProfileData
import theme.BackgroundColor

/**
 * Draws one full-width pill with a circular icon on the left and "label: value" centered in the
 * remaining width; ActivitySummary stacks two of these.
 */
@Composable
fun StatItem(
    @DrawableRes iconRes: Int,
    label: String,
    value: Int
) {
    // The gradient's end x is Float.POSITIVE_INFINITY, which Brush.linearGradient resolves to the
    // drawn width, so the color runs left to right across the whole pill whatever its size; Clamp
    // holds the last color past the 0.99 stop.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                brush = Brush.linearGradient(
                    0f to Color(0xFF07039B),
                    0.99f to Color(0xFF6B6DFA),
                    start = Offset(0f, 0f),
                    end = Offset(Float.POSITIVE_INFINITY, 0f),
                    tileMode = TileMode.Clamp
                ),
                shape = RoundedCornerShape(10.dp)
            )
    ) {
        Row(
            modifier = Modifier.padding(10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The translucent black circle sits behind the icon; the image is 40dp with 5dp of
            // inner padding, so the drawable itself gets 30dp.
            Box(
                modifier = Modifier.background(Color.Black.copy(alpha = 0.3f), CircleShape)
            ) {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = "",
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .padding(5.dp)
                )
            }
            // fillMaxWidth here takes whatever width the Row has left after the icon, so
            // Alignment.Center centers the text in that remainder rather than across the whole
            // pill.
            Box(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = "$label: $value",
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    style = AppTypography.titleSmall
                )
            }
        }
    }
}

/**
 * Shows the two lifetime totals as stacked StatItems 20dp apart, indented 20dp on both sides.
 */
@Composable
fun ActivitySummary(
    highestStreak: Int,
    totalActivities: Int
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        StatItem(
            iconRes = R.drawable.ic_xp,
            label = "Total Activities Completed",
            value = totalActivities
        )
        StatItem(
            iconRes = R.drawable.streak_days_done_fire,
            label = "Highest Streak",
            value = highestStreak
        )
    }
}

/**
 * Lays out the four category cards in a wrapping row; startPadding and endPadding are really the
 * card width and height, handed on to CategoryItem. With Int.MAX_VALUE as the item limit, wrapping
 * depends only on width. On a 400dp-wide screen each card is 172dp, and the 380dp left after the
 * 20dp start padding fits two cards plus the 10dp gap (354dp) but not a third, giving a two-by-two
 * grid.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ActivityBreakdown(
    activityHistory: ActivityHistory,
    startPadding: Dp,
    endPadding: Dp
) {
    FlowRow(
        modifier = Modifier
            .padding(start = 20.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        maxItemsInEachRow = Int.MAX_VALUE
    ) {
        // Each card reads count and xp from its own field of activityHistory; the title string
        // must match one of the titles CategoryItem checks, or the card shows no icon.
        CategoryItem(
            title = "Meditation",
            count = activityHistory.meditation.count,
            startColor = MeditationGradientStart,
            endColor = MeditationGradientEnd,
            startPadding = startPadding,
            spacing = endPadding,
            xp = activityHistory.meditation.xp
        )
        CategoryItem(
            title = "Workout",
            count = activityHistory.workout.count,
            startColor = WorkoutGradientStart,
            endColor = WorkoutGradientEnd,
            startPadding = startPadding,
            spacing = endPadding,
            xp = activityHistory.workout.xp
        )
        CategoryItem(
            title = "Music",
            count = activityHistory.music.count,
            startColor = MusicGradientStart,
            endColor = MusicGradientEnd,
            startPadding = startPadding,
            spacing = endPadding,
            xp = activityHistory.music.xp
        )
        CategoryItem(
            title = "Sleep",
            count = activityHistory.sleep.count,
            startColor = SleepGradientStart,
            endColor = SleepGradientEnd,
            startPadding = startPadding,
            spacing = endPadding,
            xp = activityHistory.sleep.xp
        )
    }
}

/**
 * Renders a fixed-size card whose width comes from startPadding and height from spacing, both
 * derived from HallOfFameRoute's screen fractions. The vertical gradient reaches endColor at 80%
 * of the height, so the bottom fifth is solid endColor.
 */
@Composable
fun CategoryItem(
    title: String,
    count: Int,
    startColor: Color,
    endColor: Color,
    startPadding: Dp,
    spacing: Dp,
    xp: Int
) {
    Box(
        modifier = Modifier
            .background(
                brush = Brush.verticalGradient(
                    0f to startColor,
                    0.8f to endColor
                ),
                shape = RoundedCornerShape(10.dp)
            )
            .width(startPadding)
            .height(spacing)
    ) {
        // Title, icon, count and XP stack 10dp apart and are centered in the card.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                color = Color.White,
                style = AppTypography.labelMedium
            )
            // The icon is picked by an exact, case-sensitive comparison of title in independent if
            // checks, and a title that matches none leaves this circle empty. Padding comes before
            // size, so each icon occupies 90dp: 70dp of image inside 10dp of padding.
            Box(modifier = Modifier.clip(CircleShape)) {
                if (title == "Meditation") {
                    Image(
                        painter = painterResource(R.drawable.explore_meditation),
                        contentDescription = "",
                        modifier = Modifier
                            .background(Color.Transparent)
                            .padding(10.dp)
                            .size(70.dp)
                            .align(Alignment.Center)
                    )
                }
                if (title == "Music") {
                    Image(
                        painter = painterResource(R.drawable.explore_music),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(10.dp)
                            .size(70.dp)
                            .align(Alignment.Center)
                    )
                }
                if (title == "Workout") {
                    Image(
                        painter = painterResource(R.drawable.explore_body),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(10.dp)
                            .size(70.dp)
                            .align(Alignment.Center)
                    )
                }
                if (title == "Sleep") {
                    Image(
                        painter = painterResource(R.drawable.explore_sleep),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(10.dp)
                            .size(70.dp)
                            .align(Alignment.Center)
                    )
                }
            }
            // Count and XP are printed as raw integers with no formatting.
            Text(
                text = "Count: $count",
                modifier = Modifier,
                color = Color.White,
                style = AppTypography.labelSmall
            )
            Text(
                text = "XP: $xp",
                modifier = Modifier,
                color = Color.White,
                style = AppTypography.labelSmall
            )
        }
    }
}

/**
 * Entry point for the screen: nothing is drawn inside the scaffold until state.userDetails is
 * non-null. BoxWithConstraints supplies the full available size, and every proportional dimension
 * below is derived from it.
 */
@Composable
fun HallOfFameRoute(
    state: HallOfFameState,
    onBack: () -> Unit,
    isAppreciated: Boolean,
    appreciationCount: Int,
    appreciateUser: () -> Unit,
    unAppreciate: () -> Unit
) {
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // Worked example for a 400dp by 800dp space: category cards 172dp wide and 192dp tall,
        // profile image 120dp, header 256dp, spacingValue 320dp. Both card dimensions scale with
        // width, so cards keep a 43:48 aspect ratio. The names they are passed under below
        // (paddingStart, paddingTop, paddingEnd, paddingBottom) carry these sizes, not paddings.
        val categoryWidth = maxWidth * 0.43f
        val categoryHeight = maxWidth * 0.48f
        val profileImageSize = maxWidth * 0.3f
        val headerHeight = maxHeight * 0.32f
        val spacingValue = maxHeight * 0.4f
        AppScaffold(
            backgroundColor = BackgroundColor,
            contentColor = Color.White,
            topBarColor = Color.Transparent,
            onBack = onBack,
            content = {
                state.userDetails?.let { data ->
                    HallOfFameScreen(
                        paddingStart = categoryWidth,
                        paddingTop = categoryHeight,
                        paddingEnd = profileImageSize,
                        paddingBottom = headerHeight,
                        data = data,
                        isAppreciated = isAppreciated,
                        appreciationCount = appreciationCount,
                        onPrimaryClick = appreciateUser,
                        spacingValue = spacingValue,
                        onSecondaryClick = unAppreciate
                    )
                }
            }
        )
    }
}

/**
 * Draws a bordered tile with an icon at the left and a label over its value. The caller's modifier
 * comes first, so a weight from UserStatsCard sets the tile's width before the background and
 * border are applied.
 */
@Composable
fun LabeledStat(
    modifier: Modifier,
    @DrawableRes iconRes: Int,
    label: String,
    value: Int
) {
    // Background and border each receive the rounded shape directly; the trailing clip only
    // affects the Row drawn inside.
    Box(
        modifier = modifier
            .background(Color(0xFF282234), RoundedCornerShape(10.dp))
            .border(2.dp, Color(0xFF362E48), RoundedCornerShape(10.dp))
            .clip(RoundedCornerShape(10.dp))
    ) {
        // The 20dp padding on every side of the Row, plus its content, sets the tile's height.
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(20.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = "",
                modifier = Modifier.size(30.dp),
                contentScale = ContentScale.Inside
            )
            Column(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 10.dp),
                verticalArrangement = Arrangement.spacedBy(5.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = label,
                    modifier = Modifier,
                    color = Color.White,
                    style = AppTypography.titleSmall
                )
                Text(
                    text = value.toString(),
                    modifier = Modifier,
                    color = Color.White,
                    style = AppTypography.labelSmall
                )
            }
        }
    }
}

/**
 * Draws the header image at full width with a height of verticalPadding, and overlays avatar, name
 * and level at its bottom center; horizontalPadding is used as the avatar's size.
 */
@Composable
fun ProfileHeader(
    horizontalPadding: Dp,
    verticalPadding: Dp,
    userProfileData: UserProfileData
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(verticalPadding)
    ) {
        HeaderImage(
            R.drawable.hall_of_fame_header,
            BackgroundColor,
            verticalPadding,
            BackgroundColor
        )
        // Aligned to BottomCenter inside the same fixed-height Box, this column overlaps the lower
        // part of the header image rather than following it.
        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val imageUrl = userProfileData.userData.image_url
            // A null or empty image_url falls back to the bundled default picture, drawn as a
            // circle with a white fill and a yellow ring at the horizontalPadding size.
            if (imageUrl.isNullOrEmpty()) {
                Image(
                    painter = painterResource(R.drawable.no_user_default_profile),
                    contentDescription = "",
                    modifier = Modifier
                        .border(2.dp, colorResource(R.color.workout_yellow), CircleShape)
                        .size(horizontalPadding)
                        .background(Color.White, CircleShape)
                        .clip(CircleShape)
                )
            } else {
                // NetworkImage receives horizontalPadding twice, the same value the fallback uses
                // for its square size.
                NetworkImage(
                    userProfileData.userData.image_url,
                    Modifier
                        .clip(CircleShape)
                        .border(2.dp, colorResource(R.color.workout_yellow), CircleShape),
                    horizontalPadding,
                    horizontalPadding
                )
            }
            Text(
                text = userProfileData.userData.name,
                modifier = Modifier,
                color = Color.White,
                style = AppTypography.labelLarge
            )
            Text(
                text = "Level: ${userProfileData.userData.level}",
                modifier = Modifier,
                color = Color.White,
                style = AppTypography.labelSmall
            )
        }
    }
}

/**
 * Shows the streak and XP tiles side by side with the appreciate row beneath. The card holds no
 * state of its own. Which callback a tap fires and the icon's color both depend on isAppreciated,
 * and the shown count is appreciationCount, so the caller must pass new values after a callback
 * for the toggle to flip.
 */
@Composable
fun UserStatsCard(
    data: UserProfileData,
    isAppreciated: Boolean,
    appreciationCount: Int,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
) {
    Box {
        Column(
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Equal 0.5 weights split the Row's width evenly after its 20dp side padding and
                // 10dp gap; both values are converted with toInt() before display.
                LabeledStat(
                    modifier = Modifier.weight(0.5f),
                    iconRes = R.drawable.streak_days_done_fire,
                    label = "Streak",
                    value = data.userData.user_streak.toInt()
                )
                LabeledStat(
                    modifier = Modifier.weight(0.5f),
                    iconRes = R.drawable.xp_image,
                    label = "XP",
                    value = data.userData.xpoints.toInt()
                )
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .background(Color(0xFF282234), RoundedCornerShape(10.dp))
                    .border(2.dp, Color(0xFF362E48), RoundedCornerShape(10.dp))
            ) {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 20.dp, vertical = 10.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Appreciate ${data.userData.name}'s profile",
                        color = Color.White,
                        style = AppTypography.bodyMedium
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box {
                            // The circle turns teal while the profile is appreciated and black
                            // otherwise.
                            Box(
                                modifier = Modifier
                                    .background(
                                        if (isAppreciated) Color(0xFF51B7B3) else Color.Black,
                                        CircleShape
                                    )
                                    .clip(CircleShape)
                            ) {
                                // Only the icon is tappable, not the whole row. customClickable
                                // comes before size in the chain, so the tappable area is the full
                                // 40dp icon including its padding.
                                Icon(
                                    painter = painterResource(R.drawable.hall_of_fame_appreciation_icon),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .customClickable {
                                            // A tap appreciates when the profile is not yet
                                            // appreciated and withdraws appreciation otherwise.
                                            if (!isAppreciated) {
                                                onPrimaryClick()
                                            } else {
                                                onSecondaryClick()
                                            }
                                        }
                                        .size(40.dp)
                                        .align(Alignment.CenterEnd)
                                        .padding(5.dp),
                                    tint = Color.White
                                )
                            }
                        }
                        Text(
                            text = appreciationCount.toString(),
                            color = Color.White,
                            style = AppTypography.titleMedium
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lays out the scrolling profile content and, above it in the same Box, the one-shot appreciation
 * animation. paddingEnd and paddingBottom size the avatar and header; paddingStart and paddingTop
 * size the category cards.
 */
@Composable
fun HallOfFameScreen(
    paddingStart: Dp,
    paddingTop: Dp,
    paddingEnd: Dp,
    paddingBottom: Dp,
    data: UserProfileData,
    isAppreciated: Boolean,
    appreciationCount: Int,
    onPrimaryClick: () -> Unit,
    spacingValue: Dp,
    onSecondaryClick: () -> Unit,
) {
    // The composition loads asynchronously from the assets folder, so it is null on early frames;
    // the effect below waits for it.
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset("appreciate.json"))
    // Only the appreciate path below sets this, never un-appreciating; it both starts the
    // animation and keeps the overlay composed.
    val showAnimation = remember { mutableStateOf(false) }
    // This plays once from the start each time the overlay is shown.
    val animationProgress = rememberLottieAnimatable()
    // Hide the appreciation animation once it has played to the end
    LaunchedEffect(showAnimation.value, composition) {
        // The effect is keyed on both values. A tap before the asset has loaded restarts it once
        // composition arrives, and clearing the flag afterwards reruns it with nothing to do. A
        // tap while the flag is already true changes no state, so a running animation is not
        // restarted.
        if (showAnimation.value && composition != null) {
            animationProgress.animate(composition, iterations = 1)
            // This runs only after animate returns, and clearing the flag removes the overlay
            // below.
            showAnimation.value = false
        }
    }
    Box {
        // The scroll modifier comes before navigationBarsPadding and the 30dp bottom padding, so
        // those paddings belong to the scrolled content and the last item can scroll clear of the
        // navigation bar.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .navigationBarsPadding()
                .padding(bottom = 30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ProfileHeader(
                horizontalPadding = paddingEnd,
                verticalPadding = paddingBottom,
                userProfileData = data
            )

            Spacer(modifier = Modifier.height(20.dp))

            Box {
                // The appreciate callback is wrapped so it also raises showAnimation after the
                // caller's handler runs; the un-appreciate callback is passed through with no
                // animation.
                UserStatsCard(
                    data = data,
                    isAppreciated = isAppreciated,
                    appreciationCount = appreciationCount,
                    onPrimaryClick = {
                        onPrimaryClick()
                        showAnimation.value = true
                    },
                    onSecondaryClick = { onSecondaryClick() }
                )
            }

            Spacer(modifier = Modifier.height(30.dp))

            Text(
                text = "Top Completed Activities",
                modifier = Modifier.padding(start = 20.dp),
                color = Color.White,
                style = AppTypography.titleMedium
            )

            Spacer(modifier = Modifier.height(10.dp))

            // paddingStart and paddingTop become the card width and height.
            ActivityBreakdown(
                activityHistory = data.activityHistory,
                startPadding = paddingStart,
                endPadding = paddingTop
            )

            Spacer(modifier = Modifier.height(20.dp))

            // user_highest_streak is converted with toInt(); totalActivities is shown as given.
            ActivitySummary(
                highestStreak = data.userData.user_highest_streak.toInt(),
                totalActivities = data.totalActivities
            )
        }
        // The overlay is declared after the Column, so it draws on top of the profile. It sits
        // outside the scroll, so it stays at the same place on screen while the content scrolls.
        if (showAnimation.value) {
            // Progress is passed as a lambda so each frame reads the animatable's current value;
            // graphicsLayer scales the 200dp view to draw at 300dp without changing its 200dp
            // layout size.
            LottieAnimation(
                composition,
                { animationProgress.value },
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(200.dp)
                    .offset(x = 6.dp)
                    .graphicsLayer {
                        scaleX = 1.5f
                        scaleY = 1.5f
                    }
            )
        }
    }
}
