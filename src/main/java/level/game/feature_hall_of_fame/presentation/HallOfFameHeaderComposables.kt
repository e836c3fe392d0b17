package level.game.feature_hall_of_fame.presentation

import androidx.compose.runtime.internal.composableLambdaInstance

// Cached composable lambdas for list items, each under its fixed group key
internal object HallOfFameHeaderComposables {
    /**
     * Keys differ from those in HallOfFameComposables even though the content is alike.
     */
    val headerLambda = composableLambdaInstance(
        145244170,
        false,
        PlaceholderListItemContent)

    val statsFooterLambda = composableLambdaInstance(
        381413993,
        false,
        StatsFooterContent)
}
