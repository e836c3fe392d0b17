/*
 * Shows a searchable grid of coaches: on first composition it builds an HS256-signed token from
 * the stored login and passes it to loadCoaches, then renders the coach list the caller supplies.
 * Search text and the back action are owned by the caller; the top bar only reports each edit
 * through onSearch. CoachItem draws one card, with a shimmer placeholder while its photo loads.
 */
package app.home

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import level.game.R
import level.game.compose_utils.shimmerEffect
import level.game.model.CoachListResponseItem
import level.game.session.SharePreferenceManager
import app.state.CoachListState

/**
 * Both the system back gesture and the top bar's arrow end in onBackPressed, since the arrow goes
 * through the same dispatcher that BackHandler registers with.
 */
@Composable
fun CoachListScreen(onBackPressed : () -> Unit,
                    screenState: CoachListState,
                    loadCoaches: (String) -> Unit,
                    coaches: List<CoachListResponseItem>,
                    isLoading: Boolean, searchText : String, onSearch : (String) -> Unit) {
    val context = LocalContext.current
    BackHandler {
        onBackPressed()
    }
    // Keyed on Unit, so the token is built and loadCoaches called once when the screen enters
    // composition, not again on recomposition or when the search text changes.
    LaunchedEffect(Unit){

        // Needs a saved login: the first claim uses !! and [0], so a null or empty login list
        // throws here. The user_id claim uses safe calls, so a missing uuid becomes the text
        // "null".
        val jwt = Jwts.builder()
            .claim("auth_token", SharePreferenceManager.getInstance(context).getUserLogin()!![0].jwt_token)
            .claim("user_id", SharePreferenceManager.getInstance(context).getUserLogin()?.get(0)?.uuid.toString())
            .claim("activity_type", "2")
            .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SIGNING_KEY".toByteArray()) // Signing with the static key
            .compact()
        // The token reaches the loader with an "auth " prefix and a single space, e.g. "auth
        // eyJ...".
        loadCoaches("auth $jwt")
    }
    Scaffold(topBar = {
        CoachTopBar(searchText, onSearch)
    }) { paddingValues ->
        BoxWithConstraints(modifier = Modifier
            .statusBarsPadding()
            .fillMaxSize()
            .padding(paddingValues)
            .background(Color.White)) {
            // Adaptive columns fit as many 300dp-wide tracks as the width allows, so 700dp gives
            // two columns and anything under 600dp gives one.
            LazyVerticalGrid(columns = GridCells.Adaptive(minSize = 300.dp), content = {
                if (screenState.coaches != null){
                    val items = coaches
                    // Items are addressed by index, so coaches must not shrink between the size
                    // read and the lookup.
                    this.items(items.size){item ->
                        CoachItem(item = coaches[item])
                    }
                }
            }, modifier = Modifier.fillMaxSize(), horizontalArrangement = Arrangement.Center, verticalArrangement = Arrangement.Center)
        }
    }
}

@Composable
fun CoachLoadingIndicator(){
    // A 100dp circle, the same size and clip as the photo frame, so the placeholder fills it
    // exactly.
    Box(modifier = Modifier
        .size(100.dp)
        .clip(CircleShape)
        .shimmerEffect())
}

@Composable
fun CoachItem(item: CoachListResponseItem){
    // Badge resources; one is drawn at random.
    val coachIcons = listOf(
        R.drawable.coach_icon_diamond,
        R.drawable.coach_icon_star,
        R.drawable.coach_icon_tick
    )
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Requests the image at 110 pixels rather than full size; the painter's state drives the
        // loading branch below.
        val painter = rememberAsyncImagePainter(
            ImageRequest.Builder(
                LocalContext.current
            )
                .data(item.thumbnail_url)
                .size(110)
                .build()
        )
        Box {
            Box(modifier = Modifier
                .size(100.dp)
                .clip(CircleShape)
                .background(Color.LightGray)) {
                // Only the Loading state shows the shimmer; success and error both fall through to
                // Image, leaving the light gray frame as the background.
                if (painter.state is AsyncImagePainter.State.Loading) {
                    CoachLoadingIndicator()
                } else {
                    Image(
                        painter = painter,
                        contentDescription = "coach_image",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
            }
            // A randomly chosen badge overlapping the bottom of the photo
            Image(
                painter = painterResource(id = coachIcons.random()),
                contentDescription = "coach_icon",
                modifier = Modifier
                    .size(50.dp)
                    .align(Alignment.BottomCenter)
                    .offset(y = 20.dp)
            )
        }
        Spacer(modifier = Modifier.height(11.dp))
        Text(text = item.name, fontSize = 17.sp, fontFamily = FontFamily(
            Font(R.font.lato_bold)
        ))
        Spacer(modifier = Modifier.height(3.dp))
        Text(text = "title", fontSize = 12.sp, fontFamily = FontFamily(
            Font(R.font.lato_light)
        ))
    }
}

@Composable
fun CoachTopBar(searchText: String, loadCoaches : (String) -> Unit) {
    val focusManager = LocalFocusManager.current
    // Null when there is no back-dispatcher owner, in which case tapping the arrow does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Row(modifier = Modifier
        .fillMaxWidth()
        .statusBarsPadding()
        .padding(start = 20.dp, top = 30.dp, end = 20.dp)
        , horizontalArrangement = Arrangement.spacedBy(20.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(imageVector = Icons.Filled.ArrowBack,
            contentDescription = "GO_BACK", modifier = Modifier
                .size(23.dp)
                .clickable { backDispatcher?.onBackPressed() })

        // The field shows only searchText from the caller, so typed text appears only after the
        // caller feeds the new value back.
        TextField(
            value = searchText,
            onValueChange = { loadCoaches(it) },
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            placeholder = { Text(text = "Search") },
            leadingIcon = { Icon(imageVector = Icons.Filled.Search, contentDescription = null) },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { focusManager.clearFocus() }),
            shape = RoundedCornerShape(21.dp)
        )
    }
}
