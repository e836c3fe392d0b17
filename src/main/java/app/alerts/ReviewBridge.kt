/*
 * Object exposed to WebView JavaScript. One method requests review info from the Play review
 * service, and its completion listener launches the rating flow. The other forwards purchase
 * details to logPurchase, printing any exception instead of letting it escape.
 */
package app.alerts

import android.content.Context
import android.webkit.JavascriptInterface
import com.google.android.play.core.review.ReviewManagerFactory

class ReviewBridge(val mContext: Context) {

    @JavascriptInterface
    fun showRatingPopUp() {
        // Methods marked JavascriptInterface run on the WebView's bridge thread, not the main
        // thread.
        val reviewManager = ReviewManagerFactory.create(mContext)
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener(ReviewCompleteListener(reviewManager, bridge = this))
    }

    @JavascriptInterface
    fun updatePaymentEvent(amount: String, currency: String, itemID: String) {
        try {
            logPurchase(mContext, amount, currency, itemID)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
