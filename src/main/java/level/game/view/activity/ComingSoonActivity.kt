package level.game.view.activity

import android.os.Bundle
import app.alerts.setDebouncedClickListener
import app.base.BaseActivity
import app.binding.ToolbarBinding
import app.binding.ComingSoonBinding
import level.game.R

class ComingSoonActivity : BaseActivity() {
    private lateinit var layoutToolbarBinding: ToolbarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with a null parent, so the layout's root parameters apply only after
        // setContentView attaches it.
        val layoutInflater_ = layoutInflater.inflate(R.layout.activity_comming_soon,null,false)
        // Bind the inflated layout and keep its toolbar binding
        val comingSoonBinding = ComingSoonBinding.bind(layoutInflater_)
        layoutToolbarBinding = comingSoonBinding.layoutToolbar
        setContentView(layoutInflater_)
        // Set the toolbar title
        val pageTitle = getString(R.string.comingSoon)
        layoutToolbarBinding.pageTitleText.text = pageTitle

        // Set click listeners for buttons
        layoutToolbarBinding.customBackBtn.setDebouncedClickListener {
            // Close this screen
            finish()
        }
    }
}
