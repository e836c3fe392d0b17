/*
 * Shows a short "Download Completed" toast in the stored context when invoked.
 */
package app.activity.share

import android.content.Context
import android.widget.Toast

class DownloadCompletedToast(
    val it: Context
) : () -> Unit {
    override fun invoke() {
        Toast.makeText(it, "Download Completed", Toast.LENGTH_SHORT)
            .show()
    }
}
