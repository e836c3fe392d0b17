/*
 * Opens the terms page inside ReferralsFragment. If it has a context, it stores a fixed URL under
 * "url" in the shared args bundle, shows the web layout, and adds a WebViewFragment into the web
 * frame.
 */
package app.account

import android.view.View
import app.alerts.ArrayUtils
import level.game.view.activity.ReferralActivity

internal class OpenTermsAction(private val fragment: ReferralsFragment) : () -> Unit {
    override fun invoke() { val f = fragment
        if (f.context != null) {
            f.argsBundle.putString("url", "https://www.app.example/terms-and-conditions?source=app")
            f.binding.webLayout.setVisibility(View.VISIBLE)
            ArrayUtils.loadFragment("Add", f.context as ReferralActivity, WebViewFragment(), f.binding.webFrame!!.frame.id, true, 4, f.argsBundle)
        }
    }
}
