/*
 * Handles the join action. For a non-premium user it only sets animBool to true. For a premium
 * user it records the click and opens the community invite link in the WhatsApp app.
 */
package app.community

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import level.game.compose_utils.trackButtonClick

class JoinCommunityAction(
    private val context: Context,
    private val isPremiumUser: State<Boolean>,
    private val animBool: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        if (!isPremiumUser.value) {
            animBool.value = true
        } else {
            trackButtonClick("Join Community", "Community", "")
            val whatsappIntent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://chat.whatsapp.com/ExampleInviteCode")
                setPackage("com.whatsapp")
            }

            try {
                // The lookup throws NameNotFoundException when WhatsApp is absent. startActivity
                // is therefore reached only if the package exists, and the toast covers the other
                // case.
                context.packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
                context.startActivity(whatsappIntent)
            } catch (e: PackageManager.NameNotFoundException) {
                Toast.makeText(context, "WhatsApp not installed", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
