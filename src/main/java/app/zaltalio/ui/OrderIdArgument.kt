/*
 * Declares orderId as a String navigation argument that defaults to an empty string when absent.
 */
package app.zaltalio.ui

import androidx.navigation.NavType

object OrderIdArgument : (androidx.navigation.NavArgumentBuilder) -> Unit {
    override fun invoke(navArgument: androidx.navigation.NavArgumentBuilder) {
        navArgument.type = NavType.StringType
        navArgument.defaultValue = ""
    }
}
