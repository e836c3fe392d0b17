/*
 * Builds the home screen in Jetpack Compose. ScaffoldWithPadding puts HomeSection in the top bar
 * and stacks a background image, a category grid, a row of placeholders and two rows of journey
 * cards in one LazyColumn. The only value passed through is the coach-list callback:
 * ScaffoldWithPadding hands it to CategoryGrid, and each CategoryCard calls it when clicked. The
 * sections on the home screen use fixed text and fixed item counts. The colour constants at the
 * top are shared by the category cards and BorderedCard.
 */
package app.home

import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import level.game.R

/**
 * Compose reads these longs as ARGB, so all three have the same RGB and differ only in the alpha
 * byte. 0xFF is opaque, 0x21 is 33/255 (about 13%) and 0x75 is 117/255 (about 46%).
 */
val AccentColor = Color(0xFF7356E8)
val CategoryBackground = Color(0x217356E8)
val CategoryBorder = Color(0x757356E8)

// The "New" badge is shown whatever the value of [selected].
@Composable
fun NewJourneyCard(
    selected: Boolean = true
) {
    // Draws a journey tile: a card with a badge strip stacked over it, then the journey name and a
    // by-line. The column's grey background rounds only the top corners, so the bottom edge stays
    // square.
    Column(
        modifier = Modifier
            .background(Color.LightGray, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)),
        verticalArrangement = Arrangement.Top
    ) {
        Box {
            Card(
                modifier = Modifier
                    .background(Color.LightGray, RoundedCornerShape(12.dp))
                    .wrapContentSize(unbounded = true),
                shape = RoundedCornerShape(12.dp),
                elevation = CardDefaults.cardElevation(defaultElevation = 7.dp)
            ) {
            }

            // The strip shares the Box with the card, so it sits over the card's top-left corner,
            // shifted 15 dp down. Offset moves only the drawing, so the Box keeps its measured
            // size.
            Box(
                modifier = Modifier
                    .offset(0.dp, 15.dp)
                    .background(colorResource(R.color.home_icon_selected))
                    .width(62.dp)
                    .height(16.dp)
            ) {
                // The full-size inner Box lets the label centre itself in the 62 by 16 dp strip.
                // The -1 dp offset then nudges it up by one dp without changing layout.
                Box(modifier = Modifier.fillMaxSize()) {
                    Text(
                        text = "New",
                        modifier = Modifier
                            .offset(y = (-1).dp)
                            .align(Alignment.Center),
                        color = Color.LightGray
                    )
                }
            }
        }

        Text(
            text = "Journey Name",
            color = colorResource(R.color.homeContent),
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.lato_bold))
        )

        Text(
            text = "by",
            color = Color.DarkGray,
            fontSize = 10.sp
        )
    }
}

/**
 * Same layout as NewJourneyCard, except that only the label depends on selected. With false, the
 * coloured 62 by 16 dp strip is still drawn, because its background comes from the enclosing Box,
 * but it stays empty.
 */
@Composable
fun JourneyCard(
    selected: Boolean = true
) {
    Column(
        modifier = Modifier
            .background(Color.LightGray, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)),
        verticalArrangement = Arrangement.Top
    ) {
        Box {
            Card(
                modifier = Modifier
                    .background(Color.LightGray, RoundedCornerShape(12.dp))
                    .wrapContentSize(unbounded = true),
                shape = RoundedCornerShape(12.dp),
                elevation = CardDefaults.cardElevation(defaultElevation = 7.dp)
            ) {
            }

            Box(
                modifier = Modifier
                    .offset(0.dp, 15.dp)
                    .background(colorResource(R.color.home_icon_selected))
                    .width(62.dp)
                    .height(16.dp)
            ) {
                if (selected) Box(
                    modifier = Modifier.fillMaxSize()
                ) {
                    Text(
                        text = "New",
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.LightGray
                    )
                }
            }
        }

        Text(
            text = "Journey Name",
            color = colorResource(R.color.homeContent),
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(R.font.lato_bold))
        )

        Text(
            text = "by",
            color = Color.DarkGray,
            fontSize = 10.sp
        )
    }
}

/**
 * Renders title and subtitle as one Text with two spans that match in size, weight and font and
 * differ only in colour. The strings are appended with nothing between them, so any space must be
 * part of title or subtitle. For example, "Hello" and "World" render as "HelloWorld".
 */
@Composable
fun TitleSubtitleText(title:String,
                      titleColor:Color,
                      subtitle:String,
                      subtitleColor:Color
                      ){
    Text(
        text = buildAnnotatedString {
            withStyle(
                SpanStyle(
                    color = titleColor,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.lato_bold))
                )
            ) {
                append(title)
            }
            withStyle(
                SpanStyle(
                    color = subtitleColor,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.lato_bold))
                )
            ) {
                append(subtitle)
            }
        }
    )
}

/**
 * Root of the home screen. The callback is passed unchanged to CategoryGrid, its only user here.
 */
@Composable
fun ScaffoldWithPadding(
    navigateToCoachList: () -> Unit
) {

    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // HomeSection is the Scaffold's top bar, so the list is padded by the measured top inset.
        // Only the top value of padding is applied to the list.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { HomeSection() }
        ) { padding ->
            LazyColumn(
                modifier = Modifier.padding(top = padding.calculateTopPadding())
            ) {
                // Items render top to bottom in this order, and the LazyColumn composes only the
                // items near the viewport.
                item { BackgroundImage() }
                item { CategoryGrid(navigateToCoachList) }
                item { ContinueListeningHeader() }
                item { AnxietySection() }
                item { SelfImprovementSection() }
            }
        }
    }
}

@Composable
fun BackgroundImage(){
    // A fixed 350 dp tall blue box. The image fills it, and ContentScale.Crop scales the image to
    // cover the box, cutting off any overflow.
    Box(
        modifier = Modifier
            .height(350.dp)
            .background(Color.Blue)
    ){
        // An alpha below 1 in graphicsLayer makes the image composite in its own offscreen layer.
        // The DstIn blend below then acts on the image's pixels alone, not on whatever was drawn
        // behind it.
        Image(
            painter = painterResource(R.drawable.cast_ic_expanded_controller_pause)
            , contentDescription = "backgroundImage"
            , modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .graphicsLayer { alpha = 0.99f }
                .drawWithContent {
                    // The content is drawn first so it becomes the destination. DstIn then keeps
                    // it, scaled by the gradient's alpha at each point.
                    drawContent()
                    // Fades the image out along a vertical gradient.
                    drawRect(
                        brush = Brush.verticalGradient(listOf(Color.LightGray, Color.Blue)),
                        blendMode = BlendMode.DstIn
                    )
                }
            , contentScale = ContentScale.Crop
        )
    }

}

/**
 * Shows a heading over a two-row horizontal grid of five fixed categories. Every card gets the
 * same callback, so any tap calls navigateToCoachList whatever the category.
 */
@Composable
fun CategoryGrid(navgateToCoachList:()->Unit) {
    val categories = listOf(
        Category(R.drawable.cognition , "Coaches"),
        Category(R.drawable.language , "Language"),
        Category(R.drawable.belrenia , "Belrenia"),
        Category(R.drawable.baseline_music_note_24 , "Music"),
        Category(R.drawable.baseline_history_edu_24 , "Wisdom")
    )

    Column (
        modifier = Modifier
            .wrapContentSize()
            .padding(
                start = 20.dp,
                top = 0.dp,
                bottom = 0.dp,
                end = 0.dp
            )
    ){
        Text(
            text = "Browse By Category,",
            color = colorResource(R.color.homeContent),
            fontSize = 21.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(R.font.lato_bold))
        )

        Spacer(modifier = Modifier.height(10.dp))


        // A horizontal grid inside the parent LazyColumn needs a bounded height, which
        // heightIn(max = 290.dp) supplies. With two fixed rows, items fill columns top to bottom:
        // indices 0 and 1 form the first column, 2 and 3 the second, and 4 sits alone at the top
        // of the third.
        LazyHorizontalGrid(
            rows = GridCells.Fixed(2),
            modifier = Modifier.heightIn(max = 290.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalArrangement = Arrangement.spacedBy((-120).dp)
        ) {
            items(categories.size) { index ->
                CategoryCard(
                    navgateToCoachList,
                    category = categories[index]
                )
            }
        }
    }
}

/**
 * A rounded, bordered tile with the category icon above its title. Clicking anywhere on the tile
 * calls navigateToCoachList.
 */
@Composable
fun CategoryCard(
    navigateToCoachList: () -> Unit,
    category: Category
) {
    // BoxWithConstraints exposes maxWidth, the width the grid cell allows, which the size modifier
    // below divides by three.
    BoxWithConstraints {
        // clickable is applied before border and background, so its hit area is the whole tile.
        Box(
            modifier = Modifier
                .size(maxWidth / 3)
                .width(119.dp)
                .height(76.dp)
                .clickable { navigateToCoachList() }
                .border(BorderStroke(2.dp, CategoryBorder), RoundedCornerShape(13.dp))
                .background(CategoryBackground, RoundedCornerShape(13.dp))
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.Center
                ) {
                    // The icon box wraps its icon, so the centred Column keeps room for the
                    // title below it.
                    Box(modifier = Modifier.wrapContentSize()) {
                        // The icon is fixed at 30 dp and tinted with the selected-icon colour,
                        // whatever the drawable's own size or colour.
                        Icon(
                            painter =
                                painterResource(id = category.iconId),
                            contentDescription = "" ,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .size(30.dp),
                            tint = colorResource(R.color.home_icon_selected)
                        )
                    }

                    Text(text = category.title ,
                        color = Color.Black,
                        fontSize = 12.sp ,)

                }
            }
        }
    }
}

/**
 * A fixed 97 by 150 dp card with no content, repeated twenty times in the continue-listening row.
 */
@Composable
fun ShimmerPlaceholder() {
    Card(
        modifier = Modifier
            .width(97.dp)
            .height(150.dp)
            .background(Color.LightGray, RoundedCornerShape(12.dp)),
        shape = RoundedCornerShape(10.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 7.dp)
    ) {
    }
}

@Composable
fun ContinueListeningHeader() {
    // The offset draws the whole column 60 dp higher without changing its measured size. It
    // therefore overlaps the bottom of the item above and leaves 60 dp of empty space below it in
    // the list.
    Column (
        modifier = Modifier
            .padding(
                start = 20.dp,
                top = 0.dp,
                bottom = 0.dp,
                end = 0.dp
            )
            .offset(y = (-60).dp),

        verticalArrangement = Arrangement.Top,
    ){
        Text(text = "Continue listening to" ,
            color = colorResource(R.color.homeContent),
            fontSize = 21.sp , fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(R.font.lato_bold)))

        Text(text = "Go on a mindful journey..." ,
            color = Color.DarkGray,
            fontSize = 12.sp , fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(R.font.lato_regular)))

        Spacer(
            modifier = Modifier.height(15.dp)
        )

        // items(20) composes the twenty placeholders lazily as the row scrolls; the index is not
        // used.
        LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            items(20){
                ShimmerPlaceholder()
            }
        }

    }
}

/**
 * Shows an image in a 60 dp rounded card beside a bold title and a light subtitle. The defaults
 * let it be called with no arguments. The caller's modifier goes on the outer Box, with
 * fillMaxWidth added after it.
 */
@Composable
fun LabeledIcon(
    modifier: Modifier = Modifier,
    iconRes: Int = R.drawable.logo,
    title:String = "dskm",
    subtitle:String = "coach"
) {
    Box(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .padding(vertical = 10.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Card shape clips the image to 12 dp corners, and Image places it with its
            // default Fit scaling.
            Card(
                modifier = Modifier.size(60.dp),
                shape = RoundedCornerShape(12.dp)
            ) {
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = ""
                )
            }

            Column {
                Text(text = title ,
                    color = colorResource(R.color.homeContent),
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.lato_bold)),
                    fontSize = 18.sp )

                Text(text = subtitle ,
                    color = colorResource(R.color.transparent_black_90),
                    fontFamily = FontFamily(Font(R.font.lato_light)),
                    fontSize =12.sp )
            }
        }
    }
}


@Composable
fun AnxietySection() {

    // Column spacing also applies on both sides of the Spacer, so the gap from the header row to
    // the card row is 6 + 5 + 6 = 17 dp.
    Column(
        modifier = Modifier.padding(
            start = 20.dp,
            top = 0.dp,
            bottom = 0.dp,
            end = 0.dp
        ),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {

        // SpaceEvenly splits the free width into equal gaps before, between and after the two
        // labels. The 20 dp end padding mirrors the column's 20 dp start padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    bottom = 0.dp,
                    end = 20.dp
                ),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically) {
            Text(text = "Anxiety" ,
                color = colorResource(R.color.homeContent) ,
                fontSize = 21.sp  ,
                fontFamily = FontFamily(Font(R.font.lato_bold)))

            Text(text = "see all" ,
                color = colorResource(R.color.home_icon_selected) ,
                fontSize = 11.sp  ,
                fontFamily = FontFamily(Font(R.font.lato_medium)),
                textDecoration = TextDecoration.Underline)
        }

        Spacer(
            modifier = Modifier.height(5.dp)
        )

        // Ten JourneyCards use the default selected = true, so every card shows the New label.
        LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)){
            items(10){
                JourneyCard()
            }
        }

    }
}

/**
 * Same layout as AnxietySection with a different title. The two are separate copies, so a change
 * to one does not reach the other.
 */
@Composable
fun SelfImprovementSection() {

    Column(
        modifier = Modifier.padding(
            start = 20.dp,
            top = 0.dp,
            bottom = 0.dp,
            end = 0.dp
        ),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ){

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    bottom = 0.dp,
                    end = 20.dp
                ),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically) {
            Text(text = "Self Improvement" ,
            color = colorResource(R.color.homeContent) ,
            fontSize = 21.sp  ,
            fontFamily = FontFamily(Font(R.font.lato_bold)))

            Text(text = "see all" ,
            color = colorResource(R.color.home_icon_selected) ,
            fontSize = 11.sp  ,
            fontFamily = FontFamily(Font(R.font.lato_medium)),
            textDecoration = TextDecoration.Underline)
        }

        Spacer(
            modifier = Modifier.height(5.dp)
        )

        LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)){
            items(10){
                JourneyCard()
            }
        }

        }
}

/**
 * Shows one StreakIcon per (days, drawable) pair, then a card clipped to a circle. With this list,
 * the counts 4 and 1000 appear in that order, both with the same drawable.
 */
@Composable
fun StreakSection() {
    Row(
        modifier = Modifier.padding(horizontal = 0.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val icons = listOf(
            4 to R.drawable.streak_days_done_fire,
            1000 to R.drawable.streak_days_done_fire,
        )
        // Each pair is destructured into days and iconId.
        icons.forEach { (days, iconId) ->
            StreakIcon(days = days, iconRes = iconId)
        }

        Card(
            modifier = Modifier.clip(CircleShape),
            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
        ) {
        }
    }
}

/**
 * Top bar of the Scaffold. SpaceBetween pushes the circular card to the start and the streak row
 * to the end. The background comes before the padding in the chain, so it also fills the 50 dp top
 * and 20 dp bottom padding.
 */
@Composable
fun HomeSection() {
    // copy(alpha = 0.8f) keeps the RGB but replaces the colour's own alpha byte 0xC2 (194/255,
    // about 0.76) with 0.8.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xC2DFDFF4).copy(alpha = 0.8f))
            .padding(top = 50.dp, bottom = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Card(
            modifier = Modifier.clip(CircleShape),
            elevation = CardDefaults.cardElevation(defaultElevation = 12.dp)
        ) {
        }

        StreakSection()
    }
}

/**
 * A full-width card with no content, inset 20 dp on both sides, with 6 dp corners and 7 dp
 * elevation.
 */
@Composable
fun TagRow() {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        shape = RoundedCornerShape(6.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 7.dp)
    ) {
    }
}

/**
 * A rounded card showing the icon followed by the day count as plain digits. For days = 1000 the
 * text is "1000", with no grouping or abbreviation.
 */
@Composable
fun StreakIcon(
    days: Int = 4,
    iconRes: Int = R.drawable.streak_days_done_fire,
    ) {
    Card(
        modifier = Modifier,
        shape = RoundedCornerShape(18.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null
            )
            Text(text = days.toString())
        }
    }
}

/**
 * fillMaxWidth comes before padding, so the card takes the full width and its surface is inset 20
 * dp on every side.
 */
@Composable
fun PromoCard() {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 5.dp)
    ) {
    }
}

/**
 * rememberPagerState takes the page count as a lambda, here a constant 3, and keeps the current
 * page across recompositions. Each page's content is empty.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Carousel(){
    val pagerState = rememberPagerState(pageCount = { 3 })

    BoxWithConstraints {
        HorizontalPager(state = pagerState) {
        }
    }
}

/**
 * A card with no content and a 2 dp AccentColor outline, inset 20 dp on the left and right.
 */
@Composable
fun BorderedCard() {
    Card(
        modifier = Modifier.padding(horizontal = 20.dp),
        shape = RoundedCornerShape(5.dp),
        border = BorderStroke(2.dp, AccentColor)
    ) {
    }
}
