/*
 * Hosts the downloads screen edge-to-edge, filling the window with a themed Surface that holds
 * DownloadsScreenContent.
 */
package level.game.feature_body.presentation.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import bodybase.DownloadsBaseActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme

class DownloadsActivity : DownloadsBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With false, content extends under the status and navigation bars, so insets must be
        // handled inside the composed screen.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            Surface(
                modifier = Modifier
                    .fillMaxSize(),
                color = MaterialTheme.colorScheme.background
            ) {
                // The screen receives the activity itself rather than a context.
                DownloadsScreenContent(this@DownloadsActivity)
            }
        }
    }
}
