/*
 * Shows Compose content in an edge-to-edge window. In onCreate it passes a Hilt-injected
 * AuthTokenFactory and fixed lists of one-time and subscription product IDs into a new
 * PaymentProcessor.
 */
package level.game.utils

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import app.alerts.ComposeConstants
import androidx.activity.ComponentActivity
import app.billing.AuthTokenFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import level.game.core.data.PaymentProcessor

@AndroidEntryPoint // Required for Hilt injection
class HiltPreviewActivity : ComponentActivity() {

    // This is the AuthTokenFactory required by PaymentProcessor
    @Inject
    lateinit var jwtBuilder: AuthTokenFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects jwtBuilder during super.onCreate, so this call must come before
        // PaymentProcessor reads it; otherwise the lateinit access throws.
        super.onCreate(savedInstanceState)

        val onetimeProducts = listOf("level.game.monthly_onetime", "level.game.yearly_onetime")
        val subscriptionProducts = listOf("level.game.annual", "level.game.halfyear", "level.game.monthly")

        // Create an instance of PaymentProcessor, providing required dependencies
        val paymentProcessor = PaymentProcessor(
            activity = this,
            onetimeProductIds = onetimeProducts,
            subscriptionProductIds = subscriptionProducts,
            jwtBuilder = jwtBuilder // Use the injected AuthTokenFactory here
        )

        // Passing false lets content draw behind the system bars, so the Compose content has to
        // handle insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            ComposeConstants.contentLambda()

        }
    }
}
