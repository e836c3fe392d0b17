/*
 * Draws the search screen body: a search text field, an optional row of category tabs, and below
 * them one of three views, which are the matching activity cards, a loading spinner or a not-found
 * message. The caller owns all the state. Typed text goes out through onSearchQueryChange. A
 * tapped tab is written into activeSearchQuery and then sent through onFilterChange. The card
 * callbacks are forwarded unchanged. Which result view shows is decided by filteredItems first and
 * isSearchActive second, and card height follows the width measured by BoxWithConstraints.
 */
package app.activity.share

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import level.game.R
import level.game.compose_utils.adjustedFontSize as scaledSp
import level.game.model.ActivityResponseItem

/**
 * The modifier parameter is applied only to the search TextField, not to the outer layout.
 * focusRequester is attached to that same field, so a focus request from the caller can only work
 * once this composable is in composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchResultsContent(
    modifier: Modifier = Modifier,
    scaffoldPadding: PaddingValues,
    searchQuery: String,
    categories: List<String>,
    activeSearchQuery: MutableState<String>,
    filteredItems: List<ActivityResponseItem>,
    scrollState: ScrollState,
    onSearchQueryChange: (String) -> Unit,
    onItemClick: (String) -> Unit,
    onItemLongClick: (ActivityResponseItem) -> Unit,
    onCardAction: () -> Unit,
    focusRequester: FocusRequester,
    isSearchActive: Boolean,
    onFilterChange: (String) -> Unit
) {

    // BoxWithConstraints is used so that maxWidth, the width the parent allows, can choose the
    // card height and be passed on to each card.
    BoxWithConstraints(
        Modifier.fillMaxSize()
    ) {
        val screenWidth = maxWidth
        // Only the top scaffold padding is applied here; the bottom inset comes from
        // navigationBarsPadding on the results list.
        Column(modifier = Modifier.padding(
            top = scaffoldPadding.calculateTopPadding()
        )

            ) {
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen._10sdp)))
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextField(
                    value = searchQuery,
                    onValueChange = {onSearchQueryChange(it)},
                    modifier = modifier.focusRequester(focusRequester).fillMaxWidth().padding(horizontal = 20.dp),
                    placeholder = { Text(text = "Search") },
                    leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    shape = RoundedCornerShape(10.dp),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.White,
                        unfocusedContainerColor = Color.White,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    )
                )
            }
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen._10sdp)))

            // Category tabs appear only while nothing has been typed. As soon as the query has
            // text, the tabs leave the layout and the results move up.
            if (searchQuery == "") {
                // onSelected gives an index into categories, so it must be below categories.size.
                // The chosen name is stored in activeSearchQuery before onFilterChange runs, so
                // the highlighted tab, which reads that value, follows the tap.
                CategoryTabRow(
                    categories = categories,
                    selectedCategory = activeSearchQuery.value,
                    onSelected = {
                        activeSearchQuery.value = categories[it]
                        onFilterChange(categories[it])
                    }
                )
            }


            Spacer(modifier = Modifier.height(dimensionResource(R.dimen._12sdp)))


            // Non-empty results always take priority: while isSearchActive is true, existing items
            // stay visible, and the spinner shows only when the list is empty.
            if (filteredItems.isNotEmpty()) {
                // A plain Column with verticalScroll composes every card at once. Its scroll
                // position lives in the caller's scrollState, so it is kept across recompositions
                // with new items.
                Column(modifier = Modifier.fillMaxSize().background(Color.White).navigationBarsPadding()
                    .padding(start = 20.dp, end = 20.dp).verticalScroll(scrollState),verticalArrangement = Arrangement.spacedBy(
                    6.dp)){
                    // Card height steps on width: more than 400dp gives 150dp. A 411dp-wide screen
                    // gets 150dp cards, while 360dp, or exactly 400dp, gets 120dp.
                    filteredItems.forEach { item ->
                        val cardHeight = if (screenWidth.value > 400) 150.dp else 120.dp
                        // Arguments are positional. onItemClick receives whatever String the card
                        // reports, while the long press passes the item captured in this loop
                        // iteration. The width is passed as a raw Float in dp.
                        WorkoutCard(
                            modifier=Modifier.fillMaxWidth().height(cardHeight),
                            activity = item,
                            false,
                            {},
                            { onItemClick(it) },
                            { onItemLongClick(item) },
                            { onCardAction() },
                            screenWidth.value
                        )

                    }}
            } else {
                // With no items, a search still in progress shows a centred spinner; once it has
                // finished, the not-found view appears instead.
                if (isSearchActive) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.align(Alignment.Center),
                            color = colorResource(R.color.home_icon_selected)
                        )
                    }
                }  else {
                    Box(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // Offset by -100dp so the image and message sit above the true centre of
                        // the remaining space.
                        Column(
                            modifier = Modifier.align(Alignment.Center).offset(y = (-100).dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Image(
                                painter = painterResource(R.drawable.ghost),
                                contentDescription = "",
                                modifier = Modifier.size(dimensionResource(R.dimen._163sdp))
                            )
                            Text(
                                text = stringResource(R.string.search_not_found),
                                color = colorResource(R.color.homeContent),
                                fontSize = scaledSp(16.sp),
                                fontFamily = FontFamily(Font(R.font.lato_medium)),
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }

        }
    }
}
