/*
 * Clickable text span that, when tapped, opens UrlVideoPlayerActivity with the
 * terms-and-conditions page address under url and its title under title.
 */
package onboarding

import android.text.style.ClickableSpan
import android.view.View
import app.alerts.startActivityWithExtras
import level.game.view.activity.Onboarding.OnbLoginOptionsActivity
import level.game.view.activity.UrlVideoPlayerActivity

class TermsLinkSpan(private val activity: OnbLoginOptionsActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Any exception from starting the activity is caught and dropped, so a failed tap does
        // nothing.
        try {
            startActivityWithExtras(activity, UrlVideoPlayerActivity::class.java) { putString("url", "https://www.calmapp.example/terms-and-conditions?source=mobileapp")
                putString("title", "Terms and Conditions")
            }
        } catch (e: Exception) {
        }
    }
}
