/*
 * Sets up a navigation argument as integer-typed when applied to its NavArgumentBuilder.
 */
package level.game.feature_hall_of_fame.presentation

import androidx.navigation.NavArgumentBuilder

class ProfileArgConfig : (NavArgumentBuilder) -> Unit {

    override fun invoke(builder: NavArgumentBuilder) {
        builder.type = androidx.navigation.NavType.IntType
    }
}
