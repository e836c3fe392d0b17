package level.game.feature_hall_of_fame.presentation

// Cached composable lambdas for list items, each under its fixed group key
internal object HallOfFameHeaderComposables {
    /**
     * Keys differ from those in HallOfFameComposables even though the content is alike.
     */
    val headerLambda = z1.a_2(
        145244170,
        PlaceholderListItemContent,
        false)

    val statsFooterLambda = z1.a_2(
        381413993,
        StatsFooterContent,
        false)
}
