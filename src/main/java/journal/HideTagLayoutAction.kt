/*
 * Hides the fragment's add/edit tag form by setting it to GONE.
 */
package journal

import android.view.View

class HideTagLayoutAction(
    private val fragment: JournalTagFragment
) : () -> Unit {

    override fun invoke() {
        fragment.layoutAddEditTag.visibility = View.GONE
    }
}
