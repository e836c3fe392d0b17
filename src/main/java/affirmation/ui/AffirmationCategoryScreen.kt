/*
 * Renders the affirmation category picker as a top bar with a back button over an adaptive grid of
 * image tiles, one per category. AffirmationCategorySelection asks for a category refresh when it
 * enters composition, then hands grid filling to CategoryListItemSlot, which builds a CategoryItem
 * for each entry. No selection state is held here. The caller supplies the current category string
 * and a callback, and a tile shows as selected only when its name equals that string.
 */
package affirmation.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import level.game.compose_utils.adjustedFontSize
import level.game.compose_utils.loadImageForThisUrl
import level.game.model.affirmation.AffirmationCategory
import level.game.R
import app.ui.TextStyles.textStyles as AppTypography
import level.game.feature_affirmations.presentation.states.AffirmationEvents as AffirmationEvent

/**
 * Draws one tile: a rounded image that reports this category through onCategorySelected when
 * tapped, plus a tick badge and a thicker border while selected, with the category name below.
 */
@Composable
fun CategoryItem(category: String, onCategorySelected: (String) -> Unit, isSelected: Boolean, imgUrl: String) {
    Column(verticalArrangement = Arrangement.spacedBy(3.dp)) {
        // Border width switches between 6dp and 0dp, so unselected tiles keep the same rounded
        // clip but draw no visible outline.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .border(if (isSelected) 6.dp else 0.dp, colorResource(R.color.transparent_bg20), RoundedCornerShape(8.dp))
        ) {
            imgUrl.loadImageForThisUrl(width = 150.dp, height = 130.dp, onClick = { onCategorySelected(category) })
            // The tick is placed after the image inside the Box, so it draws over the image's
            // top-end corner.
            if (isSelected) Image(
                painter = painterResource(R.drawable.onb_set_mood_goal_tick),
                contentDescription = "",
                modifier = Modifier.size(32.dp).align(Alignment.TopEnd).padding(top = 10.dp, end = 10.dp)
            )
        }
        Text(
            text = category,
            modifier = Modifier.padding(top = 10.dp),
            color = colorResource(R.color.homeContent),
            fontSize = adjustedFontSize(AppTypography.bodyLarge.fontSize),
            style = AppTypography.bodyLarge
        )
    }
}

/**
 * Screen entry point: events carries screen-level requests such as the refresh below, while
 * onCategorySelected handles taps on tiles.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AffirmationCategorySelection(
    categoriesList: AffirmationCategory,
    onCategorySelected: (String) -> Unit,
    category: String,
    events: (AffirmationEvent) -> Unit,
    goBack: () -> Unit
) {
    val context = LocalContext.current
    // Keyed on a constant, so the refresh is sent once each time this screen enters composition,
    // not on every recomposition.
    LaunchedEffect(true) {
        events(AffirmationEvent.RefreshCategories(context))
    }
    // GridCells.Adaptive fits as many columns of at least 160dp as the width allows. For example,
    // about 333dp left after the 27dp start padding gives two columns, each wider than the 150dp
    // image.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = AffirmationComposables.categoriesTitleContent,
                navigationIcon = { BackButtonSlot(goBack) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
            )
        },
        backgroundColor = colorResource(R.color.white),
    ) { padding ->
        LazyVerticalGrid(
            columns = GridCells.Adaptive(160.dp),
            modifier = Modifier.fillMaxSize().padding(padding).navigationBarsPadding(),
            contentPadding = PaddingValues(start = 27.dp, top = 20.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalArrangement = Arrangement.Start,
            content = CategoryListItemSlot(categoriesList, onCategorySelected, category)
        )
    }
}
