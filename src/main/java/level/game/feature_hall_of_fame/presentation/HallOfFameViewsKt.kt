/*
 * Draws a streak leaderboard screen in Compose. HallOfFameContent sends a load event for one
 * streak range, then places a header and a wrapping grid of user avatars inside a TemplateSheet.
 * The grid reads the state's list for that same range. Header height and avatar width are taken
 * from the screen's constraints. Each avatar compares its user id with the stored login, so the
 * signed-in user gets a highlighted border and the label "You". Tapping an avatar passes its user
 * id to the navigation callback.
 */
package level.game.feature_hall_of_fame.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.google.protobuf.InvalidProtocolBufferException
import level.game.R
import level.game.compose_utils.NetworkImage
import level.game.compose_utils.coloredShadow
import level.game.compose_utils.currentUserBorder
import level.game.model.onboarding.User
import level.game.session.SharePreferenceManager
import designsystem.HeaderImage as HeaderBackground
import app.ui.TextStyles.textStyles as Typography
import androidx.compose.ui.graphics.Color as Colors
import ui.TemplateSheet

@Composable
internal fun HallOfFameContent(
    modifier: Modifier = Modifier,
    streakLength: Color,
    streakValue: Color,
    state: HallOfFameState,
    badge: String,
    streakBounds: Pair<Int, Int>,
    onEvents: (HallOfFameEvent) -> Unit,
    navigateToProfileScreen: (String) -> Unit,
    onBack: () -> Unit
) {

    // Called from the composition body, so the event goes out on first composition and again on
    // every recomposition of this function.
    onEvents(HallOfFameEvent.LoadListData(streakBounds))

    val listState = rememberLazyListState()

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // Becomes the avatar width in dp, not a radius. A 360dp-wide screen gives 115.2dp.
        val profileRadius = maxWidth * .32f
        // Becomes the header's height. An 800dp-tall screen gives 152dp.
        val headerInset = maxHeight * .19f

        // Two items go into the sheet: the header, then the grid. The list state is remembered
        // above so the scroll position survives recomposition.
        TemplateSheet(
            modifier = Modifier,
            color = Colors.Black,
            textColor = Color.White,
            backgroundColor = Colors.Black,
            onButtonClick = { onBack() },
            content = {
                item {
                    // Passing .value turns the Dp into a plain Float, which the header turns back
                    // into dp for its height.
                    HallOfFameHeader(headerInset.value, streakValue, streakBounds, badge)
                }
                item {
                    // Arguments are positional. streakValue becomes the list's color,
                    // profileRadius.value becomes its spacing, and streakLength becomes color2,
                    // the gradient's starting color.
                    HallOfFameUserList(
                        streakValue,
                        state,
                        profileRadius.value,
                        streakLength,
                        streakBounds,
                        navigateToProfileScreen
                    )
                }
            },
            listState = listState,
            radius = 25.dp
        )
    }
}

@Composable
fun HallOfFameUserItem(
    imageUrl: String = "",
    size: Float,
    username: String,
    streak: String,
    modifier: Modifier = Modifier,
    showCrown: Boolean = true,
    userId: String,
    navigateToProfileScreen: (String) -> Unit

) {
// Check if the current user ID matches the passed-in userId
    val context = LocalContext.current
    // Decides once per remembered item whether this avatar is the signed-in user. The result
    // drives the border and the "You" label.
    val isCurrentUser by remember {
        derivedStateOf {
            // Creates the shared preference manager from the current context when none exists yet.
            // An InvalidProtocolBufferException thrown while doing so is caught and ignored.
            try {
                if (SharePreferenceManager.instance == null) {
                    SharePreferenceManager.instance = SharePreferenceManager(context)
                }

            } catch (e: InvalidProtocolBufferException) {

            }
            // With no stored login, user stays null and the fallback is what gets compared with
            // userId.
            var user: User? = null
            val userLogin = SharePreferenceManager.instance!!.getUserLogin()
            if (userLogin != null) {
                // Only the first entry of the login list counts as the current user.
                user = userLogin[0]
            }
            (user?.uuid ?: "") == userId
        }
    }


    Column(
        modifier = modifier.width(size.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Two branches. An empty URL shows the bundled default picture; otherwise the picture is
        // loaded through NetworkImage. Both branches draw the crown the same way.
        if (imageUrl.isEmpty()) {
            // Show the default profile image if the image URL is empty
            Box {
                if (showCrown) {
                    // The crown is 55dp, rotated 25 degrees and shifted 7dp right and 40dp up so
                    // it rests above the avatar's top edge.
                    Image(
                        painter = painterResource(id = R.drawable.streak_winner_crown),
                        contentDescription = "",
                        modifier = Modifier
                            .size(55.dp)
                            .align(Alignment.TopCenter)
                            .rotate(25f)
                            .offset(7.dp, (-40).dp)
                    )
                }
                // Modifiers apply in order: shadow, click target, optional highlight border, white
                // circular background, size, then circular clip.
                Image(
                    painter = painterResource(id = R.drawable.no_user_default_profile),
                    contentDescription = "User Image",
                    modifier = Modifier
                        .shadow(20.dp, CircleShape, spotColor = Color.Black)
                        .clickable { navigateToProfileScreen(userId) }
                        // Highlight the signed-in user
                        .then(if (isCurrentUser) currentUserBorder() else Modifier)
                        .background(Color.White, CircleShape)
                        .size(size.dp)
                        .clip(CircleShape)
                )
            }
        } else {
            Box {
                if (showCrown) {
                    Image(
                        painter = painterResource(id = R.drawable.streak_winner_crown),
                        contentDescription = "",
                        modifier = Modifier
                            .size(55.dp)
                            .align(Alignment.TopCenter)
                            .rotate(25f)
                            .offset(7.dp, (-40).dp)
                    )
                }
                // The current user gets the highlight border. Everyone else gets a 2dp ring,
                // yellow when the crown shows and transparent otherwise. Both are clipped to a
                // circle, and the same size.dp is passed for width and height.
                NetworkImage(
                    imageUrl,
                    (if (isCurrentUser) currentUserBorder()
                    else Modifier.border(
                        2.dp,
                        if (showCrown) colorResource(id = R.color.workout_yellow) else Color.Transparent,
                        CircleShape
                    )).clip(CircleShape),
                    size.dp,
                    size.dp,
                    { navigateToProfileScreen(userId) }
                )
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
        // Names are cut to one line with an ellipsis so long names don't change the item's height.
        Text(
            text = if (isCurrentUser) "You" else username,
            color = Color.White,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = Typography.bodySmall
        )
        Spacer(modifier = Modifier.height(5.dp))
        // The streak is shown exactly as the caller formatted it.
        Text(
            text = streak,
            color = Color.White,
            style = Typography.bodySmall
        )
    }
}


@Composable
fun HallOfFameHeader(
    spacing: Float,
    color: Color,
    streakBounds: Pair<Int, Int>,
    title: String
) {
    // The box height equals spacing, so the background image and the overlaid row share that
    // height.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(spacing.dp)
    ) {
        // The background is drawn first so the row below sits on top of it.
        HeaderBackground(R.drawable.hall_of_fame_header, Colors.Black, spacing.dp, Colors.Black)
        // The 90dp top padding pushes the centered row down.
        Row(
            modifier = Modifier
                .padding(top = 90.dp)
                .align(Alignment.Center),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Adds a glow in the streak color at half opacity with a 50dp radius behind the 100dp
            // emoji.
            Image(
                painterResource(id = R.drawable.hall_of_fame_emoji),
                "List Header",
                modifier = Modifier
                    .size(100.dp)
                    .coloredShadow(
                        color = color,
                        alpha = 0.5f,
                        borderRadius = 0.dp,
                        shadowRadius = 50.dp,
                        offsetY = 0.dp,
                        offsetX = 0.dp
                    )
                    .clip(CircleShape)
            )
            Column {
                // The Box lets the crown overlap the title's top-end corner, rotated 20 degrees
                // and shifted 10dp right and 22dp up.
                Box {
                    Text(
                        text = "Hall of Fame",
                        color = Color.White,
                        style = Typography.titleMedium
                    )
                    Image(
                        painter = painterResource(id = R.drawable.streak_winner_crown),
                        contentDescription = "crown",
                        modifier = Modifier
                            .rotate(20f)
                            .size(30.dp)
                            .align(Alignment.TopEnd)
                            .offset(10.dp, (-22).dp)
                    )
                }
                // The caller passes the badge text here.
                Text(
                    text = title,
                    color = color,
                    style = Typography.titleMedium
                )
                Spacer(modifier = Modifier.height(5.dp))
                // Shows the range inclusively as written. The pair (10, 20) renders as "10 - 20".
                Text(
                    text = "${streakBounds.first} - ${streakBounds.second}",
                    color = color,
                    style = Typography.titleMedium
                )
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun HallOfFameUserList(
    color: Color,
    state: HallOfFameState,
    spacing: Float,
    color2: Color,
    streakBounds: Pair<Int, Int>,
    onClick : (String) -> Unit
) {
    // Blends from color2 at the start to color at 80% of the way, then holds color to the end.
    val gradient = Brush.linearGradient(
        0.0f to color2,
        0.8f to color
    )
    // The shadow uses 60dp on all corners, but the background and clip round only the top corners.
    Box(
        modifier = Modifier
            .shadow(20.dp, RoundedCornerShape(60.dp), spotColor = Colors.Black)
            .background(gradient, shape = RoundedCornerShape(topStart = 60.dp, topEnd = 60.dp))
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 60.dp, topEnd = 60.dp))
    ) {
        // Avatars wrap onto new rows. On a 360dp screen the inner width is 320dp and avatars are
        // 115.2dp, so two fit per row (245.4dp with the 15dp gap) and a third would need 375.6dp.
        FlowRow(
            modifier = Modifier
                .padding(20.dp),
            horizontalArrangement = Arrangement.spacedBy(
                15.dp
            ),
            verticalArrangement = Arrangement.spacedBy(
                20.dp
            )
        ) {

            // Looks up the list whose key equals this range pair. With no entry for the range, the
            // grid renders empty. A null image URL becomes empty, so the default picture is shown,
            // and the crown is turned off for every grid item.
            state.currentDetailedList[streakBounds]?.forEach { details ->
                HallOfFameUserItem(
                    size = spacing,
                    username = details.name,
                    streak = details.userStreak.toString(),
                    showCrown = false,
                    userId = details.uuid,
                    navigateToProfileScreen = onClick,
                    imageUrl = details.imageUrl ?: ""

                )
            }

        }
    }

}
