/*
 * Draws a row of four circular banner cards for the home screen, each built from a fixed list of
 * banner settings and wired to one of four click callbacks through an IndexedCallbackDispatcher.
 * TodayBannerSection lays out the cards and runs a timer loop that steps a pager state through the
 * banner indexes. BannerCard renders one card as a gradient circle with an image and a one-line
 * caption. The first banner has an empty header, so BannerCard reads the saved user from
 * preferences and shows a greeting for it.
 */
package level.game.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import level.game.R
import level.game.model.onboarding.User
import level.game.session.SharePreferenceManager
import affirmation.PreferenceUtils

@Composable
public fun BannerCard(
  onClick: () -> Unit = {},
  backgroundColor: Color = colorResource(R.color.hall_of_fame_bg),
  fadeColor: Color = colorResource(R.color.hall_of_fame_light_bg),
  image: Int = R.drawable.streak_widget_banner,
  headerText: String = "sdgk",
  bodyText: String = "dglkm",
  tintColor: Color = Color.White
) {
  // An empty header greets the stored user by first name
  val text = if (headerText == "") {
    val context = LocalContext.current
    // Preference item 0 must hold a User whenever a card has an empty header, or this cast throws.
    // The greeting keeps the text before the first space, or the whole name when it has no space.
    val user: User = PreferenceUtils.getItem(SharePreferenceManager.getInstance(context), 0) as User
    "Hey ${user.name.split(" ")[0]}!!"
  } else {
    headerText
  }
  // The gradient runs top to bottom, from backgroundColor into fadeColor.
  val background= Brush.verticalGradient(listOf(backgroundColor,fadeColor))
  Column(
    verticalArrangement = Arrangement.spacedBy(5.dp),
     horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // Clipping to CircleShape keeps the 60 dp image inside the gradient circle, and the 1 dp white
    // border traces that same circle. The whole circle is the click target.
    Box (
      modifier = Modifier
        .clickable(onClick = onClick)
        .background(background, CircleShape)
        .clip(CircleShape)
        .border(1.dp, colorResource(R.color.white), CircleShape)
    ) {
        Image(painterResource(image), "", modifier = Modifier.size(60.dp), contentScale = ContentScale.Fit)
    }
    // A long header ends in an ellipsis instead of wrapping to a second line.
    Text(
      text = text,color = Color.Black,
      style = TextStyle(color = tintColor, fontSize = 13.sp),
      textAlign = TextAlign.Center,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1
    )
  }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
public fun TodayBannerSection(
  modifier: Modifier = Modifier,
  onFirst: () -> Unit = {},
  onSecond: () -> Unit = {},
  onThird: () -> Unit = {},
  onFourth: () -> Unit = {}
) {
  val coroutineScope: CoroutineScope = rememberCoroutineScope()
  // The page count is read from banners, so four entries give pages 0 to 3.
  val pagerState: PagerState = rememberPagerState(pageCount = { banners.size })
  // pos holds the index the timer last scrolled to, and only the loop below changes it.
  val pos = remember { mutableStateOf(0) }
  // A constant key starts this effect once, when the section enters composition. The loop runs in
  // the remembered scope, which is cancelled when the section leaves composition.
  LaunchedEffect (key1 = true) {
    coroutineScope.launch {
      // Move to the next banner every 4.5 seconds, wrapping around after the last one
      while (true) {
        delay(4500)
        val currentPos = pos.value
        // With four banners, pos 3 wraps to 0 and any other pos moves up by one, so 1 becomes 2.
        if (currentPos == banners.size - 1) {
          pos.value = 0
        } else {
          pos.value = pos.value + 1
        }
        // animateScrollToPage suspends until the animation ends, so the next 4.5 second wait
        // starts only after the scroll finishes.
        pagerState.animateScrollToPage(pos.value)
      }
    }
  }
    BoxWithConstraints {
      Column {
        Row(
          modifier = modifier.fillMaxWidth().padding(horizontal = 20.dp),
          horizontalArrangement = Arrangement.SpaceEvenly,
          verticalAlignment = Alignment.CenterVertically
        ) {
          // Each banner gets a Box with weight 1, so the cards share the padded row width equally.
          banners.forEach { banner->
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
              // Keying remember on the banner and all four callbacks rebuilds the dispatcher only
              // when one of them changes. Otherwise the same click object is reused across
              // recompositions.
              val onClick: IndexedCallbackDispatcher = remember(
                banner, onFourth, onSecond, onFirst, onThird
              ) {
                IndexedCallbackDispatcher(banner, onFourth, onSecond, onFirst, onThird)
              }
              BannerCard(
                onClick = onClick,
                backgroundColor = banner.backgroundColor,
                fadeColor = banner.fadeColor,
                image = banner.image,
                headerText = banner.headerText,
                bodyText = banner.bodyText,
                tintColor = banner.tintColor
              )
            }
          }
        }
      }
    }
  }

/**
 * Entries run in list order as indexes 0 to 3, and entry 0's empty header makes its card show the
 * user greeting.
 */
private val banners: List<AutoScrollModel> = listOf(
  AutoScrollModel(
    0,
    "",
    "Get your streak on your home screen",
    R.drawable.drawer_whatsapp,
    Color(0xFF51B7B3),
    Color(0xFFF6B65A),
    Color(0xFF383949)
  ),
  AutoScrollModel(
    1,
    "Meet Brainy!",
    "Your personal streak reminder!",
    R.drawable.streak_widget_banner,
    Color(0xFFF29B1C),
    Color(0xFFF6B65A),
    Color(0xFF383949)
  ),
  AutoScrollModel(
    2,
    "Hall of Fame",
    "Meet our most consistent users",
    R.drawable.hall_of_fame_banner,
    Color(0xFF970A55),
    Color(0xFFC26F9B),
    Color.White
  ),
  AutoScrollModel(
    3,
    "Gift Level!",
    "Check this out for the best gift ever!",
    R.drawable.drawer_gifting,
  Color(0xFF7356E8),
    Color(0xFFA3A3EC),
    Color.White
  )
)
