/*
 * Shows a placeholder screen whose toolbar is titled with R.string.comingSoon and whose back
 * button finishes the activity. onCreate inflates the layout and binds it by hand, creating the
 * bindings only when both the toolbar and the title view are found. Otherwise it throws with the
 * resource name of the first view that is missing.
 */
package app.streak.reward

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import app.alerts.setDebouncedClickListener
import app.binding.RelativeLayoutBinding
import app.binding.ToolbarBinding
import level.game.R

class ComingSoonActivity : AppCompatActivity() {

    private lateinit var comingSoonBinding: RelativeLayoutBinding
    private lateinit var layoutToolbarBinding: ToolbarBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.fragment_coming_soon, null, false)
        // Holds the ID to report if binding fails. It stays the toolbar ID when the toolbar is
        // absent and switches to txtTitle when only the title is missing.
        var i = R.id.layoutToolbar


        val view1 = ViewBindings.findChildViewById<View>(view, R.id.layoutToolbar)
        if (view1 != null) {
            val bind = ToolbarBinding.bind(view1)
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.txtTitle) != null) {
                comingSoonBinding =
                    RelativeLayoutBinding(
                        view as RelativeLayout,
                        bind
                    )
                layoutToolbarBinding = bind
                setContentView(comingSoonBinding.root)
                layoutToolbarBinding.pageTitleText.text = getString(R.string.comingSoon)

                layoutToolbarBinding.customBackBtn.setDebouncedClickListener {
                    finish()

                }
                // Only reached when both views exist, so it skips the throw below.
                return
            } else {
                i = R.id.txtTitle
            }
        }
        val resourceName = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
