/*
 * Builds a workout search screen with a back button, a text field that takes focus after the first
 * frame, a scrollable row of category tabs and a result list drawn by WorkoutSeriesItem. The
 * caller owns searchText and the result list, and it hears about every change through
 * onSearchTextChanged and onOptionSelected. The only local state is the selected category name.
 * The tab row turns that name into an index, and an empty search text resets it to "Free". Going
 * back runs ClearSearchAction, which empties the text after calling onBack.
 */
package app.activity.share

import app.ui.TextStyles
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.android.awaitFrame
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.model.workout.NewWorkoutAllResponseItem

/**
 * Shows searchText exactly as given and sends every edit straight to onSearchTextChanged. flags,
 * navigateToWorkoutDetails and goToPaymentPage are passed unchanged to WorkoutSeriesItem.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WorkoutSearchScreen(

    modifier: Modifier = Modifier,

    searchedWorkouts: List<ActivityResponseItem>,

    navigateToWorkoutSeries: (ActivityResponseItem) -> Unit,

    navigateToWorkoutDetails: (String) -> Unit,

    flags: Boolean,
    goToPaymentPage:() -> Unit,
    onOptionSelected:(String) -> Unit,
    searchText: String,
    onSearchTextChanged: (String) -> Unit,
    onBack: () -> Unit

) {
    // Remembered so the same requester survives recomposition and stays attached to the text
    // field.
    val focusRequester = remember { FocusRequester() }
    // Keyed on the remembered requester, so it runs once when the screen enters composition and
    // not on every recomposition.
    LaunchedEffect(focusRequester) {
        // Wait one frame so the text field is attached before requesting focus
        awaitFrame()
        focusRequester.requestFocus()
    }

    // Tab labels in display order. A tap reports the label at the tapped index, so reordering this
    // list changes what onOptionSelected receives.
    val categories = listOf(
        "Free", "HIIT", "Yoga", "Endurance", "Workout", "Shoulder",
        "Legs", "Beginners", "Joints", "Sleep", "Stretch"
    )
    // Starts empty; it is written when a tab is tapped and when the empty-text effect below
    // selects "Free".
    val selectedCategory = remember { mutableStateOf("") }
    // Restarts each time searchText changes, but only the empty value acts. Opening with "" or
    // clearing the field selects "Free", while typing "yo" leaves the current tab alone.
    LaunchedEffect(searchText) {
        if (searchText == ""){
            selectedCategory.value = "Free"
            // Also tells the caller, so its filter matches the tab that is now highlighted.
            onOptionSelected("Free")
        }
    }
    // Read during composition because ClearSearchAction runs outside composition and needs the
    // manager passed in.
    val focusManager = LocalFocusManager.current
    val scrollState = rememberScrollState()
    val interactionSource = remember { MutableInteractionSource() }

    // Passes contentPadding to the column below, which keeps the content under the top bar.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {},
                modifier = Modifier.statusBarsPadding(),
                navigationIcon = {
                    IconButton(onClick = ClearSearchAction(onBack, focusManager, onSearchTextChanged)) {
                        // A 20 dp back icon. The tap handler clears focus and then empties the
                        // text after onBack has run.
                        Icon(
                            painter = painterResource(R.drawable.back_icon),
                            contentDescription = stringResource(R.string.back_icon),
                            tint = colorResource(id = R.color.iconsColor),
                            modifier = Modifier.size(20.dp)
                        )
                    }
                }
            )
        }

    ) { contentPadding ->
        Box {
            // The caller's modifier is applied here as well as on the Scaffold, before fillMaxSize
            // and the Scaffold padding.
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .padding(contentPadding)
            ) {
                Spacer(modifier = Modifier.height(20.dp))
                // Full-width row painted with the theme background behind the search field.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.background),

                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // As the only weighted child, this row receives all the width left in the
                    // outer row.
                    Row(
                        modifier = Modifier
                            .weight(0.85f),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The focusRequester modifier ties this field to the launch effect above.
                        // singleLine keeps the query on one line.
                        OutlinedTextField(
                            value = searchText,
                            onValueChange = onSearchTextChanged,
                            placeholder = {
                                Text(
                                    text = stringResource(R.string.search_articles),
                                    style = MaterialTheme.typography.bodyMedium,
                                    fontSize = dimensionResource(id = R.dimen.space_12sp).value.sp
                                )
                            },
                            singleLine = true,
                            shape = RoundedCornerShape(30.dp),
                            modifier = Modifier
                                .fillMaxWidth()
                                .focusRequester(focusRequester),
                            colors = TextFieldDefaults.colors(
                                focusedContainerColor = colorResource(id = R.color.white),
                                unfocusedContainerColor = colorResource(id = R.color.white),
                                cursorColor = colorResource(id = R.color.iconsColor),
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent,
                                focusedTextColor = Color(0xFF808080),
                                unfocusedTextColor = Color(0xFF808080),
                                focusedPlaceholderColor = Color(0xFF808080),
                                unfocusedPlaceholderColor = Color(0xFF808080)
                            ),
                            textStyle = TextStyles.textStyles.bodyMedium
                        )
                    }

                }


                // The tab row derives its selected index from selectedCategory, so after the text
                // is cleared the highlighted tab follows the "Free" selection made upstream.
                CategoryTabRow(
                    categories = categories,
                    selectedCategory = selectedCategory.value,
                    onSelected =  { index ->
                        val categoryName = categories.getOrNull(index) ?: return@CategoryTabRow

                        selectedCategory.value = categoryName

                        Log.d("Jorin", "category is $categoryName")
                        Log.d("Jorin","category is $selectedCategory")
                        onOptionSelected(categoryName)
                    }
                )

                // weight(1f) gives the results all the height left under the field and the tabs.
                Column(modifier = Modifier
                    .weight(1f)
                ) {
                    // Runs on every recomposition of this column, not only when the list changes.
                    Log.d("WorkoutSearchScreen", "Filtered workouts size: ${searchedWorkouts.size}")


                    // Wraps the results in a NewWorkoutAllResponseItem with an empty category so
                    // the series renderer can show them. ArrayList copies the list it is given.
                    WorkoutSeriesItem(
                        workoutSeries = NewWorkoutAllResponseItem(workouts = ArrayList(searchedWorkouts), category = ""),
                        onWorkoutClick = navigateToWorkoutSeries,
                        flags, navigateToWorkoutDetails, goToPaymentPage
                    )

                }
            }
        }
    }
}

/**
 * Highlights one tab by index and reports taps by index; the caller maps the index back to a name.
 * For example, "Yoga" gives index 2.
 */
@Composable
fun CategoryTabRow(
    categories: List<String>,
    selectedCategory: String,
    onSelected: (Int) -> Unit
) {
    // Follows selectedCategory; an unknown or empty category highlights the first tab.
    val selectedTab = remember(selectedCategory) { mutableStateOf(categories.indexOf(selectedCategory).coerceAtLeast(0)) }

    // edgePadding sets 20 dp of space before the first tab and after the last one.
    ScrollableTabRow(
        selectedTabIndex = selectedTab.value,
        edgePadding = 20.dp
    ) {
        // Each tab sets the local index at once and then reports it. A later change to
        // selectedCategory rebuilds the remembered index from the new name.
        categories.forEachIndexed { index, category ->
            val isSelected = index == selectedTab.value
            // A selected tab gets white content on a dark filled background. clip comes before
            // background, so the fill has rounded corners.
            Tab(
                selected = isSelected,
                onClick = {
                    selectedTab.value = index
                    onSelected(index)
                },
                selectedContentColor = colorResource(id = R.color.white),
                unselectedContentColor = Color(0xFF808080),
                modifier = Modifier
                    .padding(horizontal = 4.dp, vertical = 4.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(
                        if (isSelected) Color(0xFF1A1F71) else Color.Transparent
                    )
            ) {
                // The label uses the same 12sp dimension as the search placeholder.
                Text(
                    text = category,
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                    fontSize = dimensionResource(id = R.dimen.space_12sp).value.sp
                )
            }
        }
    }
}
