/*
 * Keeps navigation from loaded pages inside the same WebView.
 */
package level.game.view.activity

import android.webkit.WebView
import android.webkit.WebViewClient

class MaintenanceWebViewClient: WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?
    ): Boolean {
        // Loads every requested URL in this view itself; returning true skips the default
        // handling.
        url?.let { view?.loadUrl(it) }
        return true
    }
}
