/*
 * Provides one shared composable lambda, created once with the object, that renders the fixed
 * heading "Your Purchase History" in white with the title medium style.
 */
package gift.history.ui

import app.ui.TextStyles
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object PurchaseHistoryTitleHolder {
    val purchaseHistoryLambda: @Composable () -> Unit = {
        Text(
            text = "Your Purchase History",
            color = Color.White,
            style = TextStyles.textStyles.titleMedium,
        )
    }
}
