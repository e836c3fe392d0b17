/*
 * Builds a spinner-styled DatePickerDialog that opens on the current date; its date callback is a
 * top-level DateSetListener built with this helper, and the listener field holds the optional
 * receiver.
 */
package app.alerts

import android.app.DatePickerDialog
import android.content.Context
import java.util.Calendar
import level.game.R

class DatePickerHelper(context: Context) {

    interface DateSetListener {
        fun onDateSet(year: Int, month: Int, day: Int)
    }

    var listener: DateSetListener? = null

    /**
     * The date is read once, when the helper is built; Calendar.MONTH is zero-based, as the dialog
     * expects, so January is 0.
     */
    val dialog = Calendar.getInstance().let { calendar ->
        DatePickerDialog(
            context,
            R.style.SpinnerDatePickerDialog,
            app.alerts.DateSetListener(this),
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
    }


}
