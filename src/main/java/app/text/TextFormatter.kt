package app.text

import android.widget.TextView

/** Writes a number with its unit into a text view, e.g. 10, " ", "mins" -> "10 mins". */
object TextFormatter {
    @JvmStatic
    fun setNumberWithLabel(number: Int, separator: String, label: String, view: TextView) {
        // No space is added here. separator supplies it, so "" gives "10mins".
        view.text = "$number$separator$label"
    }

    // The same under the names other adapters use.
    @JvmStatic
    fun formatInto(number: Int, separator: String, label: String, view: TextView) = setNumberWithLabel(number, separator, label, view)

    @JvmStatic
    fun addPartLabel(number: Int, separator: String, label: String, view: TextView) = setNumberWithLabel(number, separator, label, view)
}
