package level.game.feature_hall_of_fame.presentation

import androidx.compose.runtime.internal.composableLambdaInstance

// Cached composable lambdas for list items, each under its fixed group key
internal object HallOfFameComposables {
    /**
     * Group keys must stay distinct and stable, or Compose may mix up the remembered state of
     * these lambdas.
     */
    val itemLambda = composableLambdaInstance(
        -1451284808,
        false,
        EmptyListItemContent)

    val footerLambda = composableLambdaInstance(
        -166222279,
        false,
        TaglineFooterContent)
}
