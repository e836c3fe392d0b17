/*
 * After each page finishes loading, redefines the page's console.error so its message goes to
 * console.log instead.
 */
package app.base

import android.webkit.WebView
import android.webkit.WebViewClient
import level.game.view.activity.ReferralActivity

class ReferralWebViewClient(private val activity: ReferralActivity) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        activity.getReferralBinding().webView.evaluateJavascript("""console.error = function(message) { console.log(message); }""", null)
    }
}
