/*
 * Shows a short, fixed "Download Started" toast in the given context whenever invoked.
 */
package app.activity.share

import android.content.Context
import android.widget.Toast

class ShowDownloadStartedToast(val context: Context):()->Unit{
    override fun invoke() {
        Toast.makeText(context, "Download Started", Toast.LENGTH_SHORT).show()
    }
}
