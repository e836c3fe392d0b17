/*
 * Sets a navigation argument's type to IntType, so its route value is read as an Int.
 */
package level.game.feature_hall_of_fame.presentation

import androidx.navigation.NavArgumentBuilder

internal object NavArgumentSetterOne : (NavArgumentBuilder) -> Unit {
    override fun invoke(block: NavArgumentBuilder) {
        block.type = androidx.navigation.NavType.IntType
    }
}
