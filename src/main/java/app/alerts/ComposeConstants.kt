package app.alerts

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Constant composable content shared by screens that set it with setContent: a full-screen
 * surface in the theme's background colour (the Hilt preview screen shows it while its billing
 * client is set up).
 */
object ComposeConstants {
    /**
     * One lambda instance shared by every screen; it holds no state of its own, so each setContent
     * may reuse it.
     */
    val contentLambda: @Composable () -> Unit = {
        Surface(modifier = Modifier.fillMaxSize()) {}
    }
}
