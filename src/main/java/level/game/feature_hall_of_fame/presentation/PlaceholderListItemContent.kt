/*
 * Lazy-list item content that shows only a meditation quote; HallOfFameHeaderComposables caches it
 * as headerLambda.
 */
package level.game.feature_hall_of_fame.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val PlaceholderListItemContent: @Composable LazyItemScope.() -> Unit = {
    MeditationQuote()
}
