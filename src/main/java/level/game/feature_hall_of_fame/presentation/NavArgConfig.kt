/*
 * Sets up a navigation argument by declaring its type as an integer.
 */
package level.game.feature_hall_of_fame.presentation

import androidx.navigation.NavArgumentBuilder

class NavArgConfig : (NavArgumentBuilder) -> Unit {

    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = androidx.navigation.NavType.IntType
    }
}
