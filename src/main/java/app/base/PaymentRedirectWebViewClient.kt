/*
 * Watches link navigation in the referral page's WebView. A URL containing the fixed share path
 * opens PaymentPageActivity instead of loading.
 */
package app.base

import android.webkit.WebView
import android.webkit.WebViewClient
import app.alerts.startActivity
import level.game.view.activity.ReferralActivity
import level.game.view.activity.payment.PaymentPageActivity

class PaymentRedirectWebViewClient(
    private val activity: ReferralActivity
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?, url: String?
    ): Boolean {
        // Returning true keeps the WebView from loading that URL. A null URL or any other URL
        // returns false, so the WebView loads it itself.
        return url?.takeIf {
            it.contains("links.example/share/WtMki4KULQGF6xeV6")
        }?.let {
            activity.startActivity(PaymentPageActivity::class.java)
            true
        } ?: false
    }
}
