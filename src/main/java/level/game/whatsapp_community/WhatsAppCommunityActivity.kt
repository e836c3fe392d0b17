/*
 * Logs a screen view, then shows only a message dialog whose dismissal finishes the activity.
 */
package level.game.whatsapp_community

import android.os.Bundle
import androidx.activity.compose.setContent
import community.ComposeActivity
import app.community.GhostMessageDialog

class WhatsAppCommunityActivity : ComposeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With decor fitting turned off, the content draws behind the system bars.
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, false)
        logScreenView("Join WhatsApp Community Page", "Today", "")
        setContent {
            GhostMessageDialog(onDismiss = { finish() })
        }
    }
}
