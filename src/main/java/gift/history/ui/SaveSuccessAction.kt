/*
 * Shows a short saved toast, then runs onSaved, so the toast always appears before the callback
 * runs.
 */
package gift.history.ui

import android.content.Context
import android.widget.Toast

internal class SaveSuccessAction(
    private val context: Context,
    private val onSaved: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        Toast
            .makeText(context, "Changes Are Saved", Toast.LENGTH_SHORT)
            .show()
        onSaved()
    }
}
