/*
 * Applies the parsed description, a text size and 5 pixels of extra line spacing to a TextView.
 */
package app.activity.share

import android.text.Spanned
import android.widget.TextView

class DescriptionTextUpdate(
    val description: Spanned,
    val size: Float
) : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        it.text = description
        it.textSize = size
        it.setLineSpacing(5f, 1f)
    }
}
