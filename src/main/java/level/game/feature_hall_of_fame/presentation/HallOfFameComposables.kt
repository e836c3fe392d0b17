package level.game.feature_hall_of_fame.presentation

// Cached composable lambdas for list items, each under its fixed group key
internal object HallOfFameComposables {
    /**
     * Group keys must stay distinct and stable, or Compose may mix up the remembered state of
     * these lambdas.
     */
    val itemLambda = z1.a_2(
        -1451284808,
        EmptyListItemContent,
        false)

    val footerLambda = z1.a_2(
        -166222279,
        TaglineFooterContent,
        false)
}
