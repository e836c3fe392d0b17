/*
 * Returns the current time as 12-hour text with an AM/PM marker, in the default locale.
 */
package app.community

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CurrentTimeFormatter : () -> String {
    override fun invoke(): String {
        val sdf = SimpleDateFormat("hh:mm a", Locale.getDefault())
        val currentDate = Date()
        return sdf.format(currentDate)
    }
}
