/*
 * Shows a short toast asking the user to try again, using the stored context.
 */
package gift.history.ui

import android.content.Context
import android.widget.Toast

internal class ShowRetryToast(
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        Toast.makeText(context, "Please try again", Toast.LENGTH_SHORT).show()
    }
}
