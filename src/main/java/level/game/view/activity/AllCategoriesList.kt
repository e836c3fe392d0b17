/*
 * Shows the all-categories screen with a loading skeleton over it. onCreate inflates the binding,
 * sets it as content and applies insets to the main layout. It then finds the skeleton view by id
 * and makes it visible. A tapped concern item shows its name in a toast.
 */
package level.game.view.activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import app.alerts.applyInsetListener
import app.alerts.showToast
import app.base.BaseActivity
import app.binding.AllCategoriesBinding
import app.alerts.ArrayUtils.listOfViews as viewGroupsOf
import level.game.model.today.ConcernListItems
import app.callback.ConcernItemClickListener as ConcernItemListener
import level.game.R

class AllCategoriesList : BaseActivity(), ConcernItemListener {
    // View Binding variables
    lateinit var activityDataBinding: AllCategoriesBinding
    private lateinit var skeletonLayoutTaskDetails: RelativeLayout
    private val concernList = ArrayList<ConcernListItems>()
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize view binding
        activityDataBinding = AllCategoriesBinding.inflate(layoutInflater)
        setContentView(activityDataBinding.root)

        applyInsetListener(
            activityDataBinding.root,
            viewGroupsOf(
                activityDataBinding.mainLayout
            )
        )
        // findViewById can only find the skeleton after setContentView above has attached the
        // binding root. Nothing in this class hides the skeleton again.
        skeletonLayoutTaskDetails = findViewById(R.id.skeletonLayoutTaskDetails)
        skeletonLayoutTaskDetails.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
    }
    /**
     * Callback for a tapped concern item; the toast shows the item's name.
     */
    override fun onConcernItemClick(item: ConcernListItems) {
        showToast(this, item.name)
    }

}
