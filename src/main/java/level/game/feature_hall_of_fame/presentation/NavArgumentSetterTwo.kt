/*
 * Sets a navigation argument's type to StringType, so its route value is read as text.
 */
package level.game.feature_hall_of_fame.presentation

import androidx.navigation.NavArgumentBuilder

internal object NavArgumentSetterTwo : (NavArgumentBuilder) -> Unit {
    override fun invoke(block: NavArgumentBuilder) {
        block.type = androidx.navigation.NavType.StringType
    }
}
