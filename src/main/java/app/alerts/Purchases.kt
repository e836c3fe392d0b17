package app.alerts

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.util.Currency

/** Logs a completed purchase reported by the payment page (amount and ISO currency code as text). */
fun logPurchase(context: Context, amount: String, currency: String, itemID: String) {
    // The item id travels as the content id parameter of the purchase event.
    val params = Bundle().apply { putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, itemID) }
    // The amount must be plain decimal text such as "4.99", or BigDecimal throws
    // NumberFormatException. An unknown currency code makes Currency.getInstance throw
    // IllegalArgumentException.
    AppEventsLogger.newLogger(context).logPurchase(BigDecimal(amount), Currency.getInstance(currency), params)
}
