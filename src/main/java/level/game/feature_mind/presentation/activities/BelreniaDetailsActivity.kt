/*
 * Hosts the belrenia details screen: onCreate reads the launch extras, logs a page visit in the
 * background and sets the Compose content. The nested Content composable gets a Hilt view model
 * from the current store owner, asks it to load details for the resolved id, and passes the
 * collected state and the activity to BelreniaDetailsBody. The activity is handed down as both the
 * context and the target to finish.
 */
package level.game.feature_mind.presentation.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.injection.InjectableActivity as Hilt_BreathworkDetailsActivity
import kotlinx.coroutines.launch
import level.game.compose_utils.trackPageVisit
import level.game.feature_mind.presentation.viewmodels.BelreniaViewModel

class BelreniaDetailsActivity : Hilt_BreathworkDetailsActivity() {

    class Content(
        private val activityId: String?,
        private val sharableContent: String,
        private val belreniaDetailsActivity: BelreniaDetailsActivity,
        private val imFrom: String
    ) {

        @Composable
        operator fun invoke() {
            val current = LocalViewModelStoreOwner.current
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            // Uses Hilt to provide ViewModel with @HiltViewModel
            val belreniaViewModel = hiltViewModel<BelreniaViewModel>(current)

            val activityListItemState = belreniaViewModel.state.collectAsState()

            // Falls back to the shared content when no activity id is set
            belreniaViewModel.getBelreniaDetails(
                context = belreniaDetailsActivity,
                activityId = activityId ?: sharableContent
            )

            Surface(
                modifier = Modifier.fillMaxSize(),
                color = MaterialTheme.colorScheme.background
            ) {
                BelreniaDetailsBody(
                    belreniaDetailsActivity,
                    imFrom,
                    activityListItemState,
                    belreniaViewModel
                )
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        // Lets content draw behind the system bars; this is set before super.onCreate and
        // setContent.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // A missing extra becomes the string "null" here, because toString on a null String?
        // returns "null".
        val imFrom = intent?.getStringExtra("imFrom").toString()
        var activityId: String? = intent?.getStringExtra("activityId").toString()
        val sharableContent = intent.getStringExtra("sharableContent").orEmpty()
        // Shared content takes precedence over activityId when it is non-empty and not the literal
        // "null"; for example, "abc" replaces whatever activityId held.
        if (sharableContent.length >= 1 && sharableContent != "null") {
            activityId = sharableContent
        }
        // Analytics runs in a coroutine that swallows any exception, so a failed page-visit report
        // cannot stop the screen from opening.
        lifecycleScope.launch {
            try {
                trackPageVisit("BelreNia Details", imFrom)
            } catch (ignored: Exception) {
            }
        }

        super.onCreate(bundle)
        setContent {
            Content(activityId, sharableContent, this@BelreniaDetailsActivity, imFrom)()
        }
    }
}
