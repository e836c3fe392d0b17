/*
 * Hosts the hall of fame screens in Compose. A NavHost starts at HallOfFameRoute and gets its
 * destinations from HallOfFameNavGraphBuilder. A downloads dialog is laid over it whenever the
 * widget status is anything but Available. The status is a remembered mutable state that starts as
 * Available and is handed once to observeConnectionState from a launched effect.
 */
package level.game.feature_hall_of_fame.presentation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.core.view.WindowCompat
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.widget.WidgetStatusProvider
import app.widget.WidgetStatusProvider.WidgetStatus

class HallOfFameActivity : HallOfFameBaseActivity() {
    /**
     * Lateinit, so it must be assigned before any read, or the read throws.
     */
    lateinit var widgetStatusProvider: WidgetStatusProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the content draw behind the system bars, so the composables must handle insets
        // themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            val mNavController = rememberNavController()
            // Remembered so the status survives recomposition; starting at Available keeps the
            // dialog hidden at first.
            val connectionState = remember {
                mutableStateOf(WidgetStatus.Available)
            }
            // Keyed on Unit, so it starts once when the content enters composition, is not
            // relaunched on recomposition, and is cancelled when the content leaves.
            LaunchedEffect(Unit){
                observeConnectionState(this@HallOfFameActivity, connectionState)
            }
            Box {
                NavHost(
                    navController = mNavController,
                    "HallOfFameRoute"
                ){
                    // Builds a NavGraphBuilder extension and applies it to this NavHost's builder,
                    // which registers the destinations.
                    HallOfFameNavGraphBuilder(
                        mNavController,
                        this@HallOfFameActivity,
                    )(this)
                }
                // Placed after the NavHost in the Box, so the dialog draws on top of the screens
                // and animates in and out as the status changes.
                AnimatedVisibility(connectionState.value != WidgetStatus.Available){
                    with(ShowMyDownloadsDialog(this@HallOfFameActivity)) { Content() }
                }
            }
        }
    }

}
