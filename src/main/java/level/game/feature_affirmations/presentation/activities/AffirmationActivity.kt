/*
 * Shows the affirmation screen edge-to-edge and records a page visit, passing the "imFrom" extra
 * to both.
 */
package level.game.feature_affirmations.presentation.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import affirmation.AffirmationScreen
import affirmationbase.AffirmationBaseActivity
import kotlinx.coroutines.launch
import level.game.compose_utils.trackPageVisit

class AffirmationActivity : AffirmationBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, so tracking and the screen always get a
        // non-null value.
        val from = intent.getStringExtra("imFrom") ?: ""
        // Tracking runs in a coroutine tied to the activity lifecycle, so it does not delay
        // setContent, and any exception is swallowed, so a failed track never stops the screen.
        lifecycleScope.launch {
            try {
                trackPageVisit("Affirmation", from)
            } catch (e: Exception) {

            }
        }
        // False lets content draw under the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            Surface(
                modifier = Modifier,
                color = MaterialTheme.colorScheme.background
            ) {
                AffirmationScreen(from)
            }
        }

    }
}
