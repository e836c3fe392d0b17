package level.game.feature_hall_of_fame.presentation

import androidx.navigation.NavArgumentBuilder

/**
 * Argument setup for the hall of fame route, setting the argument type to androidx.navigation.NavType.IntType.
 */
class HallOfFameArgConfig : (NavArgumentBuilder) -> Unit {

    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = androidx.navigation.NavType.IntType
    }
}
