/*
 * Configures a navigation argument as a Boolean that reads false when the route omits it.
 */
package app.zaltalio.ui

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal val BooleanNavArgument: (NavArgumentBuilder) -> Unit = { builder ->
    builder.type = NavType.BoolType
    builder.defaultValue = false
}
