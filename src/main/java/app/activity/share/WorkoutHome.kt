/*
 * Builds the workout home screen in Compose: a header, then a step-tracker banner, then one
 * horizontally snapping row of workout cards per category section. The header holds back,
 * favourites and downloads buttons, a search field that only opens a separate search screen, and a
 * bar of category chips. A full-screen category overlay lives in local state in WorkoutScreen; the
 * experience chip opens it, and both the system back button and its close icon hide it. Experience
 * levels chosen in the overlay go to experienceChanged, and other categories go to
 * goToTagsSearchActivity. Each card decides its own click path from the stored premium date and
 * the item's paid flag, series id and search flag.
 */
package app.activity.share

import android.content.Context
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.ImageLoader
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.size.Size
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import feature.state.BodyScreenState
import level.game.R
import level.game.compose_utils.SearchInputField as CustomSearchBar
import androidx.compose.foundation.background as gradientBackground
import level.game.compose_utils.trackButtonClick as logClickEvent
import level.game.compose_utils.customClickable as noRippleClickable
import level.game.compose_utils.nonScaledSp
import level.game.compose_utils.shimmerEffect
import level.game.model.ActivityResponseItem
import level.game.model.workout.NewWorkoutAllResponseItem
import level.game.session.SharePreferenceManager
import app.ui.TextStyles.textStyles as Typography
import app.alerts.isPremiumValid

/**
 * Shared by CategoryBar, which keeps only the tag entries, and SearchOverlay, which lists all
 * eight in this order. "Advanced", "Intermediate", "Beginner" and "All Categories" act as
 * experience levels; the rest act as tags that open the tag search.
 */
val categories = listOf("All Categories", "Advanced", "Intermediate", "Beginner", "HIIT", "Yoga", "Relaxation", "Strength")

/**
 * Being an extension on BoxWithConstraintsScope gives the screen maxHeight and maxWidth, so the
 * header and banner heights scale with the available space. The list and the overlay are stacked
 * in one Box, and one remembered flag decides whether the overlay is shown.
 */
@Composable
fun BoxWithConstraintsScope.WorkoutScreen(
    goToTagsSearchActivity: (tag: String) -> Unit,
    state: BodyScreenState,
    navigateToFavorites: () -> Unit,
    navigateToDownloads: () -> Unit,
    navigateToSteps: () -> Unit,
    loadWorkouts: (experience: String) -> Unit,
    experienceChanged: (experience: String, context: Context) -> Unit,
    onClickToNavigateSeries: (workoutSeries: ActivityResponseItem) -> Unit,
    onClickToNavigate: (workOutId: String) -> Unit,
    onSearchStateActive: (isActive: Boolean) -> Unit,
    goToSeeAll: (workouts: ArrayList<ActivityResponseItem>) -> Unit,
    navigateToPaymentPage: () -> Unit,
    searchText: String,
    onSearch: (query: String) -> Unit,
    goToSearchActivity: () -> Unit,
    onBack: () -> Unit,
){
    // Read here during composition because the overlay callback runs later, outside composition,
    // where LocalContext cannot be read.
    val context = LocalContext.current
    // Copied to locals before the Scaffold lambda. With maxHeight 800dp the header gets 224dp
    // (28%) and the banner 88dp (11%). maxWidth.value reaches WorkoutCard as cornerRadius, where
    // 440 or more switches to the wide thumbnail.
    val maxHeight = maxHeight; val maxWidth = maxWidth

    // The top bar is empty; the header is drawn as the first list item instead.
    Scaffold(
        modifier = Modifier.background(colorResource(R.color.paymentPageBg)),
        topBar = {},
    ) { padding ->
        var showSearchOverlay by remember { mutableStateOf(false) }
        // Enabled only while the overlay is visible, so back closes the overlay first; otherwise
        // back falls through to the normal handling. The flag is held with remember, so it resets
        // when the composition is recreated.
        BackHandler(enabled = showSearchOverlay) { showSearchOverlay = false }

        // The overlay is declared after the LazyColumn, so it draws on top of the list inside this
        // Box.
        Box(modifier = Modifier.fillMaxSize().background(colorResource(R.color.paymentPageBg))){
            // Items are spaced 15dp apart, and 60dp of padding follows the last section.
            LazyColumn(
                modifier = Modifier.navigationBarsPadding(),
                contentPadding = PaddingValues(bottom = 60.dp),
                verticalArrangement = Arrangement.spacedBy(15.dp),
            ) {
                // The header's "see all" action is the experience chip, which sets the overlay
                // flag rather than navigating.
                item {
                    WorkoutHeader(
                        state = state,
                        onBackClick = onBack,
                        onCategoryClick = goToTagsSearchActivity,
                        onSearchClick = goToSearchActivity,
                        height = maxHeight * 0.28f,
                        onSeeAllClick = { showSearchOverlay = true },
                        onFavoritesClick = navigateToFavorites,
                        onDownloadsClick = navigateToDownloads,
                    )
                }
                // Takes 11% of the screen height, below the header.
                item {
                    StepsTrackerBanner(
                        height = maxHeight * 0.11f,
                        navigateToSteps = navigateToSteps,
                    )
                }
                // One section per entry in state.workouts. The explicit receiver is needed because
                // WorkoutSections extends BoxWithConstraintsScope, and inside LazyListScope that
                // scope is not the implicit receiver.
                items(state.workouts) { series ->
                    this@WorkoutScreen.WorkoutSections(
                        cornerRadius = maxWidth.value,
                        workoutSeries = series,
                        onClickToNavigateSeries = onClickToNavigateSeries,
                        onClickToNavigate = onClickToNavigate,
                        goToSeeAll = goToSeeAll,
                        goToPaymentPage = navigateToPaymentPage,
                    )
                }
            }

            // Enter slides up from one full overlay height below, using a spring with stiffness
            // 400 and a 1px settle threshold. Exit slides down to an offset of maxHeight's numeric
            // value.
            AnimatedVisibility(
                visible = showSearchOverlay,
                enter = slideInVertically(spring(stiffness = 400f, visibilityThreshold = IntOffset(1, 1))) { it },
                exit = slideOutVertically(spring(stiffness = 400f, visibilityThreshold = IntOffset(1, 1))) { maxHeight.value.toInt() },
            ) {
                // The overlay receives only the experience string; the captured context is added
                // here before calling experienceChanged.
                SearchOverlay(
                    goToTagsSearchActivity = goToTagsSearchActivity,
                    onClose = { showSearchOverlay = false },
                    onStateChanged = { experienceChanged(it, context) },
                    state = state,
                )
            }
        }
    }
}

/**
 * A fixed chip shows the current experience (its arrow icon opens the overlay), then a divider,
 * then a horizontally scrolling strip of tag chips that open the tag search.
 */
@Composable
fun CategoryBar(
    modifier: Modifier,
    categories: List<String>,
    onCategoryClick: (category: String) -> Unit,
    onSeeAllClick: () -> Unit,
    state: BodyScreenState,
) {
    // Minimum intrinsic height gives the Row a definite height, so the VerticalDivider stretches
    // to match the chip height.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .padding(start = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // An empty selection shows "All Categories". Any other value, such as "Yoga", is shown as
        // given.
        val toShowCategory = if (state.selectedExperience.isNotEmpty()) state.selectedExperience else "All Categories"
        // Passing a trailingIcon makes CategoryChip call onSeeAll instead of onCategoryClick, so
        // tapping this chip opens the overlay whatever label it shows.
        CategoryChip(
            onClick = onCategoryClick,
            onSeeAll = onSeeAllClick,
            label = toShowCategory,
            trailingIcon = {
                Icon(imageVector = Icons.Default.KeyboardArrowDown, contentDescription = null, tint = Color.White)
            },
            backgroundColor = colorResource(R.color.home_icon_selected),
        )
        // Sits between the experience chip and the scrolling tag strip, at the height fixed by the
        // Row's intrinsic size.
        VerticalDivider(thickness = 2.dp, color = colorResource(R.color.home_icon_selected))
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Matches by substring, so any entry containing "All" is dropped as well. With the
            // current list this leaves HIIT, Yoga, Relaxation and Strength. These chips have no
            // trailing icon, so they route to onCategoryClick.
            categories
                .filter { !it.contains("Advanced") && !it.contains("Intermediate") && !it.contains("Beginner") && !it.contains("All") }
                .forEach { category ->
                CategoryChip(
                    onClick = onCategoryClick,
                    onSeeAll = onSeeAllClick,
                    label = category,
                    backgroundColor = Color.White,
                )
            }
        }
    }
}

/**
 * The presence of trailingIcon, not the label, chooses the action: with an icon it logs "All
 * Categories" and calls onSeeAll; without one it logs and passes its own label.
 */
@Composable
fun CategoryChip(
    onClick: (category: String) -> Unit,
    onSeeAll: () -> Unit,
    label: String,
    trailingIcon: (@Composable () -> Unit)? = null,
    backgroundColor: Color,
){
    Box(modifier = Modifier
        .clip(RoundedCornerShape(20.dp))
        .background(backgroundColor)
        .height(32.dp)
        .clickable {
            // The logged name here is always "All Categories", even when the chip shows a chosen
            // level such as "Beginner".
            if (trailingIcon != null) {
                logClickEvent("All Categories", "Body", "Toolbar")
                onSeeAll()
            } else {
                logClickEvent(label, "Body", "Toolbar")
                onClick(label)
            }
        }
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .align(Alignment.Center),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = label,
                color = if (backgroundColor == Color.White) colorResource(R.color.homeContent) else Color.White,
                style = Typography.labelSmall,
            )
            // Drawn after the label, so the arrow sits to its right.
            trailingIcon?.invoke()
        }
    }
}

/**
 * Full-screen dark overlay listing every category. Each tap logs the choice, hands it to the
 * matching callback and then closes the overlay.
 */
@Composable
fun SearchOverlay(
    goToTagsSearchActivity: (tag: String) -> Unit,
    onClose: () -> Unit,
    onStateChanged: (experience: String) -> Unit,
    state: BodyScreenState,
){
    // The empty click handler keeps touches from reaching the content below the overlay
    Box(modifier = Modifier
        .clickable {}
        .fillMaxSize()
        .background(Color.Black.copy(alpha = 0.9f))){
        // Modifier order matters here. The 100dp box is sized first, then inset by the status bar;
        // the click area is set before the 30dp top and 20dp end padding. The touch area is
        // therefore larger than the drawn icon.
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "cross",
            modifier = Modifier
                .size(100.dp)
                .statusBarsPadding()
                .noRippleClickable { onClose() }
                .padding(top = 30.dp, end = 20.dp)
                .align(Alignment.TopEnd),
            tint = Color.White,
        )
        // Centred in the overlay; each entry is followed by a divider image, including the last
        // one.
        Column(
            modifier = Modifier
                .statusBarsPadding()
                .align(Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(15.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Lists all eight entries, including the levels that the chip strip hides.
            categories.forEach { it ->
                Text(
                    text = it,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Uses exact equality, unlike the substring filter in CategoryBar.
                            // Tags such as "HIIT" open the tag search; the three levels and "All
                            // Categories" go to onStateChanged, which WorkoutScreen forwards to
                            // experienceChanged. Both branches close the overlay after calling
                            // their callback.
                            if (it != "Advanced" && it != "Beginner" && it != "Intermediate" && it != "All Categories") {
                                logClickEvent(it, "Body", "All Categories")
                                goToTagsSearchActivity(it)
                                onClose()
                            } else {
                                logClickEvent(it, "Body", "All Categories")
                                onStateChanged(it)
                                onClose()
                            }
                        },
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = Typography.titleMedium,
                )
                // Takes 65% of the width and is cropped to fit.
                Image(
                    painter = painterResource(R.drawable.all_categories_divider),
                    contentDescription = "divider",
                    modifier = Modifier.fillMaxWidth(0.65f),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}

/**
 * Same 340x150dp size as the narrow thumbnail in WorkoutCard, so the card does not resize when the
 * image arrives on narrow screens.
 */
@Composable
fun LoadingPlaceholder() {
    Box(
        modifier = Modifier
            .width(340.dp)
            .height(150.dp)
            .shimmerEffect()
    )
}

/**
 * Serves both the favourites and the downloads buttons; only the icon and callback differ, and
 * there is no ripple.
 */
@Composable
fun FavoriteButton(
    iconRes: Int,
    onClick: () -> Unit,
){
    Image(
        painter = painterResource(iconRes),
        contentDescription = "favorite",
        modifier = Modifier
            .noRippleClickable { onClick() }
            .size(35.dp),
    )
}

/**
 * The field is never used for typing: gaining focus calls goToSearchActivity and then clears
 * focus.
 */
@Composable
fun SearchField(
    modifier: Modifier = Modifier,
    goToSearchActivity: () -> Unit,
){
    // Read during composition so the focus callback can clear focus later.
    val focusManager = LocalFocusManager.current
    Row(verticalAlignment = Alignment.CenterVertically) {
        CustomSearchBar(
            modifier
                .fillMaxWidth()
                .padding(horizontal = 17.dp)
                .height(45.dp),
            { Icon(imageVector = Icons.Default.Search, contentDescription = "search") },
            null,
            "Search for workout",
        ) {
            // Focusing the field opens the dedicated search screen instead of typing here
            if (it.isFocused) {
                goToSearchActivity()
                // Clearing focus lets the next tap, for example after returning from the search
                // screen, produce a new focus event. A field that stayed focused would not report
                // one and would not navigate again.
                focusManager.clearFocus(false)
            }
        }
    }
}

/**
 * Shows one workout as a thumbnail with overlays: a looping "new" badge, the title, the coach
 * line, a lock for paid items the user cannot open, and an XP and duration row. A click goes to
 * payment, to selection, to the series or to the single workout, checked in that order.
 */
@Composable
fun WorkoutCard(
    modifier: Modifier,
    activity: ActivityResponseItem,
    isSearchResult: Boolean,
    onClickToSelect: () -> Unit,
    onClickToNavigate: (workOutId: String) -> Unit,
    onClickToNavigateSeries: (workoutSeries: ActivityResponseItem) -> Unit,
    goToPaymentPage: () -> Unit,
    cornerRadius: Float,
){
    // Used with indication = null, so the card click shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // The badge animation is loaded and loops even when the card is not new; it is drawn only when
    // isNew is true.
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset("new_thumb.json"))
    val progress by animateLottieCompositionAsState(composition, iterations = LottieConstants.IterateForever)
    // Animated images need a decoder: API 28 and above uses ImageDecoderDecoder, older versions
    // use GifDecoder.
    val imageLoader = ImageLoader.Builder(LocalContext.current)
        .components {
            if (Build.VERSION.SDK_INT >= 28) {
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
        }
        .build()
    // Any URL containing "gif" anywhere goes through the animated-capable loader; other URLs use
    // the default loader. Both requests load at original size.
    val painter = if (activity.thumbnail_sm_url.contains("gif")) {
        rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current)
                .data(activity.thumbnail_sm_url)
                .size(Size.ORIGINAL)
                .build(),
            imageLoader = imageLoader,
        )
    } else {
        rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current)
                .data(activity.thumbnail_sm_url)
                .size(Size.ORIGINAL)
                .build()
        )
    }
    // Captured here for the click lambda, which runs outside composition.
    val context = LocalContext.current

    // The premium check comes first, so a paid item without valid premium goes to payment even in
    // search results. Example: isPaid 0 and series_id 5 opens the series; series_id 0 opens the
    // workout by its id as a string.
    Card(
        modifier = modifier
            .clickable(interactionSource = interactionSource, indication = null) {
                // Takes premium_till from the first stored login entry. With no login the value is
                // null, and toString() passes the string "null" to isPremiumValid.
                val premiumTill = SharePreferenceManager.getInstance(context).getUserLogin()?.get(0)?.premium_till
                if (!isPremiumValid(premiumTill.toString()) && activity.isPaid == 1) {
                    goToPaymentPage()
                } else if (isSearchResult) {
                    onClickToSelect()
                } else if (activity.series_id != 0) {
                    onClickToNavigateSeries(activity)
                } else {
                    onClickToNavigate(activity.id.toString())
                }
            }
            .clip(RoundedCornerShape(15.dp))
            .border(2.dp, Color.White, RoundedCornerShape(15.dp)),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // A shimmer box is shown while loading; both success and error states fall through to
            // the Image.
            if (painter.state is AsyncImagePainter.State.Loading) {
                LoadingPlaceholder()
            } else {
                // cornerRadius carries the screen width in dp. A 411dp phone gets a 340x150dp
                // thumbnail; a 600dp screen gets 560x130dp.
                if (cornerRadius < 440f) {
                    Image(
                        painter = painter,
                        contentDescription = "workout_thumbnail",
                        modifier = modifier
                            .width(340.dp)
                            .height(150.dp)
                            .border(2.dp, Color.White, RoundedCornerShape(15.dp)),
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    Image(
                        painter = painter,
                        contentDescription = "workout_thumbnail",
                        modifier = modifier
                            .width(560.dp)
                            .height(130.dp)
                            .border(2.dp, Color.White, RoundedCornerShape(15.dp)),
                        contentScale = ContentScale.Crop,
                    )
                }
            }
            // Text and badge are drawn over the thumbnail, anchored to the top-left.
            Column(modifier = Modifier.align(Alignment.TopStart)) {
                if (activity.isNew) {
                    // Laid out as 50x18dp and drawn 2.7 times larger, so the badge spills past its
                    // bounds. The offset of -7, 5 nudges it toward the corner.
                    LottieAnimation(
                        composition,
                        { progress },
                        Modifier
                            .offset((-7).dp, 5.dp)
                            .width(50.dp)
                            .height(18.dp)
                            .scale(2.7f, 2.7f),
                    )
                }
                // Uses less top padding (5dp) when the badge sits above the title, and 19dp when
                // there is no badge.
                Text(
                    text = activity.name,
                    modifier = Modifier.padding(start = 17.dp, top = if (activity.isNew) 5.dp else 19.dp),
                    color = Color.White,
                    fontSize = Typography.titleSmall.fontSize.nonScaledSp,
                    fontFamily = FontFamily(Font(R.font.lato_bold)),
                    style = Typography.titleSmall,
                )
                // The coach line is hidden when the name is empty or is the literal "0".
                if (activity.coach_name != "0" && activity.coach_name.isNotEmpty()) {
                    Text(
                        text = "Coach name - " + activity.coach_name,
                        modifier = Modifier.padding(start = 15.dp, top = 17.dp),
                        color = Color.White,
                        fontSize = Typography.bodyMedium.fontSize.nonScaledSp,
                        style = Typography.bodyMedium,
                    )
                }
            }
            // Repeats the click handler's premium test at composition time to decide whether to
            // draw the lock, reading preferences on every recomposition.
            val premiumTill = SharePreferenceManager.getInstance(LocalContext.current).getUserLogin()?.get(0)?.premium_till
            if (!isPremiumValid(premiumTill.toString()) && activity.isPaid == 1) {
                Image(
                    painter = painterResource(R.drawable.lock),
                    contentDescription = "this_workout_is_for_premium_only",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 10.dp, end = 10.dp)
                        .size(25.dp),
                )
            }
            // Fills the card so the stats row can be pinned to its bottom-left corner.
            Box(modifier = Modifier.fillMaxSize()) {
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(start = 17.dp, bottom = 15.dp),
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Only an xp of exactly 20 shows the double-XP booster; any other value shows
                    // the plain icon and number.
                    if (activity.xp == 20) {
                        val boosterRequest = ImageRequest.Builder(LocalContext.current)
                            .data(R.drawable.double_xp_booster)
                            .build()
                        Row(
                            modifier = Modifier
                                .height(IntrinsicSize.Max)
                                .background(
                                    Brush.horizontalGradient(listOf(Color.Transparent, colorResource(R.color.transparent_bg50))),
                                    RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp),
                                ),
                            horizontalArrangement = Arrangement.spacedBy(7.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The booster drawable goes through the same loader, so it is decoded
                            // with the decoder chosen for this SDK.
                            Image(
                                painter = rememberAsyncImagePainter(boosterRequest, imageLoader = imageLoader),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(dimensionResource(R.dimen._25sdp))
                                    .graphicsLayer {
                                        // Scaling in the graphics layer enlarges the drawing by
                                        // 20% without changing its layout size, so the text beside
                                        // it does not move.
                                        scaleX = 1.2f
                                        scaleY = 1.2f
                                    },
                            )
                            Box(modifier = Modifier.background(Color.Transparent)) {
                                // Max intrinsic width sizes the column to its widest line, so
                                // "Double", filling that width and aligned to the end, lines up
                                // with the right edge of "20 XP".
                                Column(
                                    modifier = Modifier
                                        .padding(top = 2.dp, end = 7.dp, bottom = 2.dp)
                                        .width(IntrinsicSize.Max)
                                ) {
                                    Text(
                                        text = "Double",
                                        modifier = Modifier.fillMaxWidth(),
                                        color = Color.White,
                                        fontSize = 7.sp.nonScaledSp,
                                        fontFamily = FontFamily(Font(R.font.lato_medium)),
                                        textAlign = TextAlign.End,
                                    )
                                    Text(
                                        text = "20 XP",
                                        color = Color.White,
                                        fontSize = 13.sp.nonScaledSp,
                                        fontFamily = FontFamily(Font(R.font.lato_bold)),
                                    )
                                }
                            }
                        }
                    } else {
                        Image(
                            painter = painterResource(R.drawable.ic_xp),
                            contentDescription = "",
                            modifier = Modifier.size(dimensionResource(R.dimen._10sdp)),
                        )
                        Text(
                            text = "${activity.xp} XP",
                            color = Color.White,
                            fontSize = 12.sp.nonScaledSp,
                            fontFamily = FontFamily(Font(R.font.lato_bold)),
                        )
                    }
                    // Separates the XP group from the duration group by 8dp on top of the 2dp row
                    // spacing.
                    Spacer(modifier = Modifier.width(8.dp))
                    Image(
                        painter = painterResource(R.drawable.ic_task_time),
                        contentDescription = "",
                        modifier = Modifier.size(dimensionResource(R.dimen._10sdp)),
                    )
                    // Integer division rounds down: 90 seconds shows "1 mins", and anything under
                    // 60 seconds shows "0 mins".
                    Text(
                        text = "${activity.time_in_seconds / 60} mins",
                        color = Color.White,
                        fontSize = 12.sp.nonScaledSp,
                        fontFamily = FontFamily(Font(R.font.lato_bold)),
                    )
                }
            }
        }
    }
}

/**
 * White bordered banner that opens the step tracker. Only the inner Row is clickable, so taps on
 * the banner's outer margins do nothing.
 */
@Composable
fun StepsTrackerBanner(
    height: Dp,
    navigateToSteps: () -> Unit,
){
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .padding(horizontal = 20.dp)
            .background(Color.White, RoundedCornerShape(10.dp))
            .border(1.dp, colorResource(R.color.home_icon_selected), RoundedCornerShape(10.dp))
    ){
        // The click is set after the padding, so the clickable area is the content row only, with
        // no ripple.
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 20.dp)
                .clickable(interactionSource = interactionSource, indication = null) { navigateToSteps() },
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The image takes 20% of the width left in the row.
            Image(
                painter = painterResource(R.drawable.steps_tracker_image),
                contentDescription = "",
                modifier = Modifier.fillMaxWidth(0.2f),
            )
            Column {
                Text(text = "Daily Step Tracker", color = colorResource(R.color.homeContent), style = Typography.titleMedium)
                Spacer(modifier = Modifier.height(5.dp))
                Text(text = "Keep a Track of your Daily Activity", color = colorResource(R.color.homeContent), style = Typography.bodyMedium)
            }
            // Filling the remaining width pushes the arrow to the right end of the banner.
            Box(modifier = Modifier.fillMaxWidth()) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(60.dp),
                    tint = colorResource(R.color.home_icon_selected),
                )
            }
        }
    }
}

/**
 * Favourites first, then downloads, 15dp apart, each a 35dp icon.
 */
@Composable
fun CardActionRow(
    modifier: Modifier = Modifier,
    onDownloadsClick: () -> Unit,
    onFavoritesClick: () -> Unit,
){
    // The caller's modifier positions the pair; WorkoutHeader aligns it to the top-right.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(15.dp)
    ) {
        FavoriteButton(
            iconRes = R.drawable.fav_new,
            onClick = onFavoritesClick
        )
        FavoriteButton(
            iconRes = R.drawable.download_new,
            onClick = onDownloadsClick
        )
    }
}

/**
 * Every callback defaults to a no-op, so the header can be composed without handlers. Its height
 * comes from the caller; WorkoutScreen passes 28% of the screen height.
 */
@Composable
fun WorkoutHeader(
    state: BodyScreenState,
    onBackClick: () -> Unit = {},
    onCategoryClick: (category: String) -> Unit = {},
    onSearchClick: () -> Unit = {},
    height: Dp,
    onSeeAllClick: () -> Unit = {},
    onFavoritesClick: () -> Unit = {},
    onDownloadsClick: () -> Unit = {},
){
    // The gradient is solid background colour down to 90% of the height and fades to transparent
    // over the last 10%. The header image is drawn on top of it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .gradientBackground(
                Brush.verticalGradient(
                    0.9f to colorResource(R.color.paymentPageBg),
                    1.0f to Color.Transparent,
                )
            )
    ){
        // FillBounds stretches the image to the header's exact size without keeping its aspect
        // ratio.
        Image(
            painter = painterResource(R.drawable.body_main_screen_header),
            contentDescription = "header_image",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )
        // Holds the top row, search field and category bar in order, below the status bar.
        Column(
            modifier = Modifier
                .padding(top = 5.dp, bottom = 10.dp)
                .statusBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
            ){
                Icon(
                    painter = painterResource(R.drawable.back3d),
                    contentDescription = "go_back",
                    modifier = Modifier
                        .padding(start = 20.dp)
                        .noRippleClickable { onBackClick() }
                        .size(25.dp),
                    tint = Color.White,
                )
                Text(
                    text = "Workout",
                    modifier = Modifier.padding(start = 10.dp),
                    color = Color.White,
                    style = Typography.titleMedium,
                )
                // Filling the rest of the row's width lets the action buttons align to its end.
                Box(modifier = Modifier.fillMaxWidth()) {
                    CardActionRow(
                        modifier = Modifier.align(Alignment.TopEnd),
                        onDownloadsClick = { onDownloadsClick() },
                        onFavoritesClick = { onFavoritesClick() },
                    )
                }
            }
            // Adds 15dp on top of the column's 10dp spacing between the top row and the search
            // field.
            Spacer(modifier = Modifier.height(15.dp))
            SearchField(
                modifier = Modifier.fillMaxWidth(),
                goToSearchActivity = onSearchClick,
            )
            // Takes whatever height is left in the header, so the category bar, aligned to the
            // bottom, sits at the header's lower edge whatever its height.
            Box(modifier = Modifier.fillMaxHeight()) {
                CategoryBar(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    categories = categories,
                    onCategoryClick = onCategoryClick,
                    onSeeAllClick = onSeeAllClick,
                    state = state,
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}

/**
 * Renders one category: a title row with a "SEE ALL" link, then a snapping horizontal row of
 * cards, all built as non-search cards.
 */
@Composable
fun BoxWithConstraintsScope.WorkoutSections(
    cornerRadius: Float,
    workoutSeries: NewWorkoutAllResponseItem,
    onClickToNavigateSeries: (workoutSeries: ActivityResponseItem) -> Unit,
    onClickToNavigate: (workOutId: String) -> Unit,
    goToSeeAll: (workouts: ArrayList<ActivityResponseItem>) -> Unit,
    goToPaymentPage: () -> Unit,
) {
    // The same state drives the LazyRow and its snap fling, so a fling settles on an item edge.
    val listState = rememberLazyListState()
    Column (
        modifier = Modifier.padding(bottom = 7.dp),
        verticalArrangement = Arrangement.spacedBy(5.dp),
    ){
        Row(
            modifier = Modifier
                .padding(start = 20.dp, end = 20.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ){
            Text(
                text = workoutSeries.category,
                modifier = Modifier.padding(start = 8.dp),
                color = colorResource(R.color.homeContent),
                fontSize = Typography.titleMedium.fontSize.nonScaledSp,
                style = Typography.titleMedium,
            )
            // Passes the whole workouts list of this section to goToSeeAll.
            Text(
                text = "SEE ALL",
                modifier = Modifier.clickable { goToSeeAll(workoutSeries.workouts) },
                color = colorResource(R.color.homeContent),
                fontSize = Typography.bodySmall.fontSize.nonScaledSp,
                textDecoration = TextDecoration.Underline,
                style = Typography.bodySmall,
            )
        }
        // The 10dp end padding keeps the last card off the screen edge.
        LazyRow (
            state = listState,
            contentPadding = PaddingValues(end = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            flingBehavior = rememberSnapFlingBehavior(lazyListState = listState),
        ){
            // This 10dp spacer plus the 10dp item spacing puts the first card 20dp from the edge,
            // matching the title row's 20dp start padding.
            item { Spacer(modifier = Modifier.width(10.dp)) }
            // Indexes into workoutSeries.workouts. isSearchResult is false and onClickToSelect is
            // a no-op, so clicks resolve to payment, series or single workout.
            items(workoutSeries.workouts.size){
                WorkoutCard(
                    modifier = Modifier,
                    activity = workoutSeries.workouts[it],
                    isSearchResult = false,
                    onClickToSelect = {},
                    onClickToNavigate = onClickToNavigate,
                    onClickToNavigateSeries = onClickToNavigateSeries,
                    goToPaymentPage = goToPaymentPage,
                    cornerRadius = cornerRadius
                )
            }
        }
    }
}
