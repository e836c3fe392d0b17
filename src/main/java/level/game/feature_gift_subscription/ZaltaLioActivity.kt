/*
 * Hosts the gift subscription screens in a Compose NavHost. Whenever the injected status provider
 * reports anything other than Available, a dialog is laid over those screens. The status flow is
 * collected into a remembered state, and that state drives the overlay's visibility.
 */
package level.game.feature_gift_subscription

import android.os.Bundle
import app.zaltalio.ui.ZaltaLioBaseActivity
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
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ZaltaLioActivity : ZaltaLioBaseActivity() {
    @Inject
    lateinit var widgetStatusProvider: WidgetStatusProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)


        setContent {
            // Starts as Available, so no dialog shows before the flow's first emission.
            val status = remember { mutableStateOf(WidgetStatusProvider.WidgetStatus.Available) }
            // Because the key is Unit, collection starts once when this content enters composition
            // and is cancelled when it leaves.
            LaunchedEffect(Unit) {
                ZaltaLioStateCollector(status)
            }

            val navController = rememberNavController()

            Box {
                NavHost(
                    navController = navController,
                    startDestination = "zaltaLio"
                ) {
                    ZaltaLioNavGraph(navController = navController)
                }

                AnimatedVisibility(visible = status.value != WidgetStatusProvider.WidgetStatus.Available) {
                    ZaltaLioDialogContent(this@ZaltaLioActivity)
                }
            }
        }
    }
}
