/*
 * Shows a short "Download Failed" toast using the held context each time it is invoked.
 */
package app.activity.share

import android.content.Context
import android.widget.Toast

class DownloadFailedToast(
    val context: Context
) : () -> Unit {
    override fun invoke() {
        Toast.makeText(context, "Download Failed", Toast.LENGTH_SHORT)
            .show()
    }
}
