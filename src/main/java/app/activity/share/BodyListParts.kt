/*
 * Provides the building blocks of the downloads and workout lists. These include skeleton boxes
 * shown while loading, title texts, a downloaded-workout row with a delete mode, a list of a
 * series' workouts as WorkoutCards, and a share icon for the Belrenia top bar. The rows do not
 * keep their own selection or delete-mode state. The caller passes isInDeletedMode and isSelected
 * in and gets changes back through callbacks, so every row and check box stays in step with the
 * caller's state. Titles use the shared text styles with scaledFontSize, so they follow the app's
 * font scaling.
 */
package app.activity.share

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.alerts.shareContent
import app.state.BelreniaDetailsScreenState
import app.ui.TextStyles.textStyles as Typography
import level.game.R
import level.game.compose_utils.NetworkImage
import level.game.compose_utils.clickableWithScale
import level.game.compose_utils.decorateModifier
import level.game.compose_utils.scaledFontSize
import level.game.compose_utils.trackButtonClick
import level.game.model.ActivityResponseItem
import level.game.model.workout.NewWorkoutAllResponseItem
import level.game.session.SharePreferenceManager

/** Upper block of the loading skeleton: a title bar and a wide card. */
@Composable
fun TopSectionPlaceholder() {
    // Fixed widths and heights match a title line and a banner card. decorateModifier gives every
    // box the skeleton look.
    Column(modifier = Modifier.padding(horizontal = 20.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Box(Modifier.width(160.dp).height(20.dp).clip(RoundedCornerShape(10.dp)).decorateModifier())
        Box(Modifier.fillMaxWidth().height(150.dp).clip(RoundedCornerShape(15.dp)).decorateModifier())
    }
}

/** Lower block of the loading skeleton: two card rows side by side. */
@Composable
fun BottomSectionPlaceholder() {
    Row(modifier = Modifier.padding(horizontal = 20.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        // Two equal cards stand in for a horizontal row of items.
        repeat(2) { Box(Modifier.width(150.dp).height(120.dp).clip(RoundedCornerShape(15.dp)).decorateModifier()) }
    }
}

/** Title of the downloads top bar. */
val myDownloadsTitle: @Composable () -> Unit = {
    Text(
        text = "My Downloads",
        color = colorResource(R.color.homeContent),
        fontSize = scaledFontSize(Typography.titleMedium.fontSize),
        style = Typography.titleMedium
    )
}

/** Content blocks of the downloads list. */
object HomeComposableSingletons {
    /**
     * Kept as a lambda value with LazyItemScope so it can be passed straight to a lazy list item.
     */
    val workoutsTitle: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Workouts",
            color = colorResource(R.color.homeContent),
            fontSize = scaledFontSize(Typography.titleSmall.fontSize),
            style = Typography.titleSmall
        )
    }
}

/**
 * One downloaded workout: thumbnail, name and length. A long press starts delete mode; in delete
 * mode a click or the check box toggles the selection, otherwise a click opens the workout.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun WorkoutItemContent2(
    isInDeletedMode: Boolean,
    activityItem: ActivityResponseItem,
    onItemLongClick: (ActivityResponseItem) -> Unit,
    onItemClick: (ActivityResponseItem) -> Unit,
    isSelected: Boolean,
    onSelectedChange: (Boolean) -> Unit
) {
    // A long press always calls onItemLongClick, even in delete mode. A plain click toggles the
    // selection in delete mode and opens the workout otherwise.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(15.dp))
            .background(Color.White)
            .border(1.dp, colorResource(R.color.home_icon_selected).copy(alpha = 0.3f), RoundedCornerShape(15.dp))
            .combinedClickable(
                onLongClick = { onItemLongClick(activityItem) },
                onClick = { if (isInDeletedMode) onSelectedChange(!isSelected) else onItemClick(activityItem) }
            )
            .padding(10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Uses the small thumbnail at a fixed 90 by 60 dp, clipped to match the row's rounded
        // corners.
        NetworkImage(
            url = activityItem.thumbnail_sm_url,
            modifier = Modifier.clip(RoundedCornerShape(10.dp)),
            width = 90.dp,
            height = 60.dp
        )
        // The weight lets the text column take the space left beside the image and the check box.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(
                text = activityItem.name,
                color = colorResource(R.color.homeContent),
                style = Typography.titleSmall
            )
            // The stored seconds are divided by 60 for the minute label.
            Text(
                text = "${activityItem.time_in_seconds / 60} min",
                color = colorResource(R.color.homeContent),
                style = Typography.labelSmall
            )
        }
        // The check box appears only in delete mode. It reports through the same onSelectedChange
        // as the row click, so both paths change the same selection.
        if (isInDeletedMode) Checkbox(checked = isSelected, onCheckedChange = onSelectedChange)
    }
}

/** Vertical list of workouts, as in search results: a series opens the series, a workout its details, a paid one the paywall unless [isPremium]. */
@Composable
fun WorkoutSeriesItem(
    workoutSeries: NewWorkoutAllResponseItem,
    onWorkoutClick: (ActivityResponseItem) -> Unit,
    @Suppress("UNUSED_PARAMETER") isPremium: Boolean, // the card checks the stored premium date itself
    onWorkoutDetails: (String) -> Unit,
    goToPaymentPage: () -> Unit
) {
    // Pads the list 20 dp at the sides and spaces the cards 10 dp apart.
    LazyColumn(
        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Each workout of the series becomes one card. A tap selects it through onWorkoutClick,
        // and the card's own navigation callbacks are passed on. isPremium is not passed along.
        items(workoutSeries.workouts) { workout ->
            WorkoutCard(
                modifier = Modifier.fillMaxWidth().height(120.dp),
                activity = workout,
                isSearchResult = false,
                onClickToSelect = { onWorkoutClick(workout) },
                onClickToNavigate = onWorkoutDetails,
                onClickToNavigateSeries = onWorkoutClick,
                goToPaymentPage = goToPaymentPage,
                cornerRadius = 15f
            )
        }
    }
}

/** Heading above the workouts of a series. */
@Composable
fun WorkoutSearchHeaderBar() {
    // Same text and style as workoutsTitle, but usable outside a lazy item scope, with its own
    // start and top padding.
    Text(
        text = "Workouts",
        modifier = Modifier.padding(start = 20.dp, top = 10.dp),
        color = colorResource(R.color.homeContent),
        fontSize = scaledFontSize(Typography.titleSmall.fontSize),
        style = Typography.titleSmall
    )
}

/** Top bar actions of the Belrenia screen: shares the current Belrenia. */
@Composable
fun RowScope.TopBarActions(state: BelreniaDetailsScreenState, context: Context, activity: AppCompatActivity) {
    // With no Belrenia loaded, the row gets no share icon at all.
    val item = state.currentBelrenia ?: return
    Icon(
        painter = painterResource(id = R.drawable.ic_activity_share),
        contentDescription = "share_belrenia",
        modifier = Modifier
            .padding(end = 20.dp)
            .size(23.dp)
            .clickableWithScale {
                // The click is tracked before the share sheet opens.
                trackButtonClick("Activity Share", "Belrenia Details", "")
                // The user id comes from the first stored login entry and is null when there is
                // none. shareContent receives it as it is.
                val userId = SharePreferenceManager.getInstance(context).getUserLogin()?.firstOrNull()?.id?.toString()
                // The Belrenia's name and its id as text are passed to shareContent.
                shareContent(context, activity, "Belrenia", 1, item.name, userId, item.id.toString())
            },
        tint = colorResource(id = R.color.homeContent)
    )
}
