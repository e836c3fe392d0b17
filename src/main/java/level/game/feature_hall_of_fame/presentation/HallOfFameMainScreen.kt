/*
 * Builds the streak Hall of Fame screen in Jetpack Compose. HallOfFameMainScreen asks for data
 * once when the state has none, then shows either the header with a loading indicator or a
 * scaffold holding the header, the leaderboard sections and an animated quote.
 * HallOfFameLeaderboardSections turns each streak-range entry of the state map into a
 * StreakWinnerSection, picking a color pair from the two parallel color lists by the entry's
 * sorted position. Each section shows up to three users and a View All button and passes taps
 * outward: a profile tap dispatches a profile-load event before navigating, and View All hands
 * colors, range and title to the list-screen callback. All sizes come from the constraints
 * measured at the top.
 */
package level.game.feature_hall_of_fame.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.LifecycleEventObserver
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import ui.AppScaffold
import gift.history.ui.ContainerColor
import gift.history.ui.SurfaceColor
import level.game.R
import level.game.feature_hall_of_fame.data.HallOfFameUserDetails
import app.activity.share.LoadingIndicator
import app.ui.TextStyles.textStyles as AppTypography
import designsystem.HeaderImage

@Composable
fun HallOfFameMainScreen(
    onBack: () -> Unit,
    navigateToListScreen: (Int, Int, Int, Int, String) -> Unit,
    onEvents: (HallOfFameEvent) -> Unit,
    state: HallOfFameState,
    navigateToProfileScreen: (String) -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, _ -> }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }

    }
    val context = LocalContext.current
    // Keyed on Unit, this runs once when the screen enters composition. The isEmpty check means
    // returning to the screen with data already in state does not load it again.
    LaunchedEffect(Unit) {
        if (state.data.isEmpty())
            onEvents(HallOfFameEvent.LoadData(context))
    }
    // Every size is a fraction of the available space. For an 800dp by 400dp area the header is
    // 256dp, the normal card 264dp, the taller card 292dp and the avatar 76dp.
    BoxWithConstraints {
        val headerHeight = 0.32f * maxHeight
        val cardHeight = maxHeight * 0.33f
        val imageSize = maxWidth * 0.19f
        val listState = rememberLazyListState()
        val highlightedCardHeight = maxHeight * 0.365f
        // While isLoading is true, only the header and a loading indicator are drawn. The scaffold
        // with its sections appears once isLoading turns false.
        if (!state.isLoading)
            // The sections receive dimensions under these parameter names: paddingStart carries
            // the normal card height, paddingTop the taller card height, and paddingEnd the avatar
            // and button size.
            AppScaffold(
                modifier = Modifier.zIndex(1f),
                backgroundColor = ContainerColor,
                contentColor = Color.White,
                topBarColor = ContainerColor,
                onBack = onBack,
                content = {
                    HallOfFameHeader(spacing = headerHeight)
                    HallOfFameLeaderboardSections(
                        state = state,
                        paddingStart = cardHeight,
                        paddingTop = highlightedCardHeight,
                        paddingEnd = imageSize,
                        onStreakSelected = navigateToListScreen,
                        onProfileClick = navigateToProfileScreen,
                        onEvents = onEvents
                    )
                    MeditationQuote()
                },
                listState = listState,
                topPadding = 25
            )
        else {
            // Drawing the header here as well keeps the top of the screen the same while data
            // loads.
            Box {
                HallOfFameHeader(spacing = headerHeight)
                LoadingIndicator()
            }
        }
    }
}
@Composable
fun MeditationQuote(modifier: Modifier = Modifier) {
    // The animation is read from the app's assets and loops with no end for as long as the quote
    // is on screen.
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset("meditating.json"))
    val progress by animateLottieCompositionAsState(
        composition,
        iterations = LottieConstants.IterateForever
    )

    Row(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The animation takes 23% of the row width at a fixed 100dp height. The quote text gets
        // the rest of the row after the 20dp gap.
        LottieAnimation(
            composition,
            { progress },
            Modifier
                .height(100.dp)
                .fillMaxWidth(0.23f)
        )
        Text(
            "\u201cConsistency is not a virtue,\n but a relentless practice.\u201d",
            color = Color(0xFF5D5176),
            lineHeight = 18.sp,
            style = AppTypography.labelMedium
        )
    }
}


/**
 * Podium colors are the light top stop of each section's gradient, in section order.
 */
val podiumColor0 = Color(0xFF9D77EE)
val podiumColor1 = Color(0xFFF068AA)
val podiumColor2 = Color(0xFF6A6CFA)
val podiumColor3 = Color(0xFF8FCECD)
val podiumColor4 = Color(0xFFF7D766)

/**
 * Badge colors are the darker bottom stop and the title color of the same section. Index i here
 * pairs with index i of the podium list.
 */
val badgeColor0 = Color(0xFF44199A)
val badgeColor1 = Color(0xFF970A55)
val badgeColor2 = Color(0xFF07039B)
val badgeColor3 = Color(0xFF35646F)
val badgeColor4 = Color(0xFFBA9012)

// Main gradient array
val podiumGradientColors = listOf(
    podiumColor0,
    podiumColor1,
    podiumColor2,
    podiumColor3,
    podiumColor4,
)

/**
 * This list is read by position together with podiumGradientColors, so both lists have to keep the
 * same order.
 */
val badgeGradientColors = listOf(
    badgeColor0,
    badgeColor1,
    badgeColor2,
    badgeColor3,
    badgeColor4
)

/**
 * Draws one leaderboard card. paddingStart and paddingTop are its two gradient colors, spacing is
 * its height, maxHeight is the avatar and button size, and title is the badge text shown above the
 * users.
 */
@Composable
fun StreakWinnerSection(
    onStreakSelected: (String) -> Unit = {},
    modifier: Modifier = Modifier,
    paddingStart: Color = podiumColor1,
    paddingTop: Color = badgeColor1,
    spacing: Dp = 250.dp,
    streakRange: Pair<Int, Int> = Pair(0, 0),
    list: List<HallOfFameUserDetails> = emptyList(),
    maxHeight: Dp = 70.dp,
    title: String = "",
    onNavigate: (Int, Int, Int, Int, String) -> Unit = { _, _, _, _, _ -> },
    shape: Shape = RoundedCornerShape(topStart = 60.dp, topEnd = 60.dp)
) {
    // The party animation plays a single time rather than looping.
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset("streak_winner_party.json"))
    val progress by animateLottieCompositionAsState(composition, iterations = 1)

    // The title and the range share a color and size but differ in weight and font. A title "Gold"
    // with range (100, 199) renders as "Gold  (100-199)", with the range in the medium font.
    val titleText = buildAnnotatedString {
        withStyle(
            SpanStyle(
                color = paddingTop,
                fontSize = 20.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = FontFamily(Font(R.font.lato_bold))
            )
        ) {
            append(title)
        }
        withStyle(
            SpanStyle(
                color = paddingTop,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily(Font(R.font.lato_medium))
            )
        ) {
            append("  (${streakRange.first}-${streakRange.second})")
        }
    }
    // The gradient runs from paddingStart at the top to paddingTop at 80% of the height, so the
    // bottom fifth stays solid paddingTop.
    val brush = Brush.verticalGradient(0f to paddingStart, 0.8f to paddingTop)

    // Shadow and background follow the shape argument, so the last section is drawn rounded at the
    // bottom too. The content clip always uses top-only corners.
    Box(
        Modifier
            .shadow(20.dp, shape, spotColor = paddingStart)
            .background(brush, shape)
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 60.dp, topEnd = 60.dp))
            .height(spacing)
    ) {
        // The match is on the exact badge string, so any other title, even one differing only in
        // case, gets no animation.
        if (title == "Highest Achiever") {
            LottieAnimation(
                composition,
                { progress },
                Modifier
                    .height(100.dp)
                    .fillMaxWidth()
                    .fillMaxHeight(0.5f)
                    .align(Alignment.TopCenter),
                contentScale = ContentScale.FillHeight
            )
        }

        Column(
            Modifier
                .padding(top = 20.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The span styles inside titleText override the color, size and weight passed here.
            Text(
                titleText,
                color = paddingTop,
                fontSize = 20.sp,
                fontWeight = FontWeight.ExtraBold
            )
            Spacer(Modifier.height(10.dp))

            Row(
                Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // At most three users are shown, in the order the list already has. A null
                // imageUrl becomes an empty string, the avatar size is passed as the plain dp
                // number, and streaks above 300 get a crown, the same threshold that makes a
                // section taller.
                list.take(3).forEach { item ->
                    HallOfFameUserItem(
                        imageUrl = item.imageUrl ?: "",
                        size = maxHeight.value,
                        username = item.name,
                        streak = item.userStreak.toString(),
                        showCrown = item.userStreak > 300,
                        userId = item.uuid,
                        navigateToProfileScreen = { onStreakSelected(it) }
                    )
                    // A spacer follows every avatar, the third included, so the View All button
                    // sits 15dp after the last one.
                    Spacer(Modifier.width(15.dp))
                }

                // View All appears only when take(3) has hidden at least one user.
                if (list.size > 3) {
                    val interactionSource = remember { MutableInteractionSource() }
                    Column(
                        Modifier.alignBy(FirstBaseline),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // With indication set to null, a press shows no ripple. A tap sends both
                        // colors as ARGB ints, then the lower and upper range bounds, then the
                        // title, in the order of the five-argument navigation callback.
                        Box(
                            Modifier
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null,
                                    onClick = {
                                        onNavigate(
                                            paddingStart.toArgb(),
                                            paddingTop.toArgb(),
                                            streakRange.first,
                                            streakRange.second,
                                            title
                                        )
                                    }
                                )
                                .size(maxHeight)
                                .clip(CircleShape)
                                .background(Color(0xFF0F0622).copy(alpha = 0.4f))
                        ) {
                            Icon(
                                Icons.Filled.ArrowForward,
                                "show_more",
                                Modifier.align(Alignment.Center),
                                tint = Color.White
                            )
                        }
                        Spacer(Modifier.height(10.dp))
                        Text("View All", color = Color.White, style = AppTypography.bodySmall)
                    }
                }
            }
        }
    }
}

/**
 * Fills a box of the given height with the header image and a centred block of title text and
 * emoji. The main screen passes 32% of its height.
 */
@Composable
fun HallOfFameHeader(spacing: Dp) {
    Column {
        Box(
            Modifier
                .height(spacing)
                .fillMaxWidth()
        ) {
            HeaderImage(R.drawable.hall_of_fame_header, ContainerColor, spacing, SurfaceColor)
            Column(
                Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                Box {
                    // The 90dp top padding pushes the text block down from the top of the header
                    // image.
                    Column(
                        Modifier
                            .padding(top = 90.dp)
                            .fillMaxSize()
                            .align(Alignment.Center),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            "Streak",
                            color = colorResource(R.color.workout_yellow),
                            style = AppTypography.titleMedium
                        )
                        Spacer(Modifier.height(10.dp))
                        // Two offset copies of the title give it a shadowed look
                        Box {
                            Text(
                                "HALL OF FAME",
                                Modifier,
                                Color(0xFFBA9012),
                                45.sp,
                                fontWeight = FontWeight.ExtraBold
                            )
                            // This yellow copy is drawn over the gold one, shifted 2.5dp to the
                            // right, which leaves a gold edge along its left side.
                            Text(
                                "HALL OF FAME",
                                Modifier.offset(x = 2.5.dp),
                                colorResource(R.color.workout_yellow),
                                45.sp,
                                fontWeight = FontWeight.ExtraBold
                            )
                        }
                        Text(
                            "Celebrating our High Achievers",
                            Modifier.align(Alignment.CenterHorizontally),
                            colorResource(R.color.workout_yellow),
                            style = AppTypography.labelMedium
                        )
                        // fillMaxSize lets the emoji sit at the bottom of the remaining header
                        // space instead of directly under the text.
                        Box(Modifier.fillMaxSize()) {
                            Image(
                                painterResource(R.drawable.hall_of_fame_emoji),
                                "",
                                Modifier
                                    .size(60.dp)
                                    .align(Alignment.BottomCenter)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Stacks one StreakWinnerSection per map entry. Each entry's position after sorting picks its
 * color pair and decides its shape.
 */
@Composable
fun HallOfFameLeaderboardSections(
    state: HallOfFameState,
    paddingStart: Dp,
    paddingTop: Dp,
    paddingEnd: Dp,
    onStreakSelected: (Int, Int, Int, Int, String) -> Unit,
    onProfileClick: (String) -> Unit,
    onEvents: (HallOfFameEvent) -> Unit
) {
    val context = LocalContext.current
    // The negative spacing makes each card overlap the one above it by 50dp. Later children draw
    // on top, so each card's rounded top covers the previous card's lower edge.
    Column(verticalArrangement = Arrangement.spacedBy((-50).dp)) {
        // Nothing is drawn while loading or when the data map is empty.
        if (!state.isLoading && state.data.isNotEmpty()) {
            // Entries are sorted by the lower streak bound. With keys (300, 999) and (0, 99), the
            // (0, 99) entry becomes index 0 and gets podiumColor0 and badgeColor0, and the other
            // entry becomes index 1.
            state.data.entries.sortedBy { it.key.first }.forEachIndexed { index, (key, value) ->
                val startColor = podiumGradientColors[index]
                val endColor = badgeGradientColors[index]
                // Sections containing a streak above 300 get the taller card
                val height = if (value.any { it.userStreak > 300 }) paddingTop else paddingStart
                // The section title comes only from the first user's badge, or is empty when that
                // badge is null.
                val badge = value.first().badge ?: ""
                // Only the last section is rounded on all corners, since no card overlaps its
                // bottom. With four entries, that is index 3.
                val shape = if (index == state.data.entries.size - 1) {
                    RoundedCornerShape(60.dp)
                } else {
                    RoundedCornerShape(topStart = 60.dp, topEnd = 60.dp)
                }
                // A profile tap first dispatches LoadProfileData with the uuid and context, then
                // calls the navigation callback, so the event goes out before the profile screen
                // opens.
                StreakWinnerSection(
                    onStreakSelected = { uuid ->
                        onEvents(HallOfFameEvent.LoadProfileData(uuid, context))
                        onProfileClick(uuid)
                    },
                    paddingStart = startColor,
                    paddingTop = endColor,
                    spacing = height,
                    streakRange = key,
                    list = value,
                    maxHeight = paddingEnd,
                    title = badge,
                    onNavigate = onStreakSelected,
                    shape = shape
                )
            }
        }
    }
}
