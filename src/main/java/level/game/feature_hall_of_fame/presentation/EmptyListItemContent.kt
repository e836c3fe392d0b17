/*
 * Lazy-list item content that shows only a meditation quote; HallOfFameComposables caches it as
 * itemLambda.
 */
package level.game.feature_hall_of_fame.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val EmptyListItemContent: @Composable LazyItemScope.() -> Unit = {
    MeditationQuote()
}
