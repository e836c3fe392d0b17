/*
 * Declares isInEditMode as a Boolean navigation argument that is false when the route leaves it
 * out.
 */
package app.zaltalio.ui

import androidx.navigation.NavType

object IsInEditModeArgument : (androidx.navigation.NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: androidx.navigation.NavArgumentBuilder) {
        navArgument.type = NavType.BoolType
        navArgument.defaultValue = false
    }
}
