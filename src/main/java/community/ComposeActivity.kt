package community

import app.base.BaseActivity

/**
 * Base of the screens drawn with Compose (setContent): the signed-in user's fields and the shared
 * analytics of BaseActivity, with the page-view report under the name these screens use.
 */
open class ComposeActivity : BaseActivity() {

    /** Reports that [pageName] was shown, opened from [source]. */
    fun logScreenView(pageName: String, source: String, subSection: String) {
        // Arguments are passed through unchanged and in the same order.
        trackPageVisit(pageName, source, subSection)
    }
}
