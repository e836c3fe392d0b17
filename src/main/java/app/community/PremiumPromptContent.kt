/*
 * Shows the premium-only dialog. Dismissing it clears the passed flag. Confirming opens
 * PaymentPageActivity with an imFrom extra naming this screen.
 */
package app.community

import android.content.Context
import android.content.Intent
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.affirmation.showDialog
import level.game.view.activity.payment.PaymentPageActivity

@Composable
fun AnimatedVisibilityScope.PremiumPromptContent(
    animBool: MutableState<Boolean>,
    context: Context
) {
    showDialog(
        {
            // In CommunityChatContent2 this flag is openDialog, which drives this prompt's
            // AnimatedVisibility, so clearing it hides the prompt.
            animBool.value = false
        },
        {
            val intent = Intent(context, PaymentPageActivity::class.java)
            intent.putExtra("imFrom", "WhatsApp Community Screen")
            context.startActivity(intent)
        },
        titleText = "",
        descriptionText = "This feature is only available for Sample App premium.",
        confirmButtonText = "Get Premium",
        showCancel = true,
        cancelText = "Go Back"
    )
}
