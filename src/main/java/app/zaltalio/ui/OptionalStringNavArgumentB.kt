/*
 * Configures a navigation argument as a String with a default, so routes may omit it.
 */
package app.zaltalio.ui

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal val OptionalStringNavArgumentB: (NavArgumentBuilder) -> Unit = { builder ->
    builder.type = NavType.StringType
    builder.defaultValue = ""
}
