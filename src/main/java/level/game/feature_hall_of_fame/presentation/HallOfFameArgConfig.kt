package level.game.feature_hall_of_fame.presentation

import androidx.navigation.NavArgumentBuilder

/**
 * Argument setup for the hall of fame route, setting the argument type to r6.v_2.b.
 */
class HallOfFameArgConfig : (NavArgumentBuilder) -> Unit {

    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = r6.v_2.b
    }
}
