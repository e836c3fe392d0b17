/*
 * Opens the privacy policy web page through a generic view intent, so the system picks the app
 * that handles the link.
 */
package app.account

import android.content.Intent
import android.net.Uri

/**
 * OpenPrivacyPolicyAction - Opens privacy policy link in browser.
 */
class OpenPrivacyPolicyAction(private val fragment: AccountDeleteFragment) : () -> Unit {
    override fun invoke() {
        val urlIntent = Intent(Intent.ACTION_VIEW)
            .setData(Uri.parse("https://www.app.example/privacy-policy?source=app"))
        fragment.startActivity(urlIntent)
    }
}
