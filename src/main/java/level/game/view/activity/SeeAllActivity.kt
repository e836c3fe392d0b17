/*
 * Shows a list of activity items passed in the intent through ActivityAdapter2. Taps come back
 * through onItemAction to openActivityForItem, together with the opening screen's name. The
 * toolbar title comes from the first item's category and falls back to imFrom. A premium card is
 * shown or hidden from the stored subscription status.
 */
package level.game.view.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.alerts.AppConstants
import app.alerts.applyInsetListener
import app.alerts.loadImageIfAttached
import app.alerts.openActivityForItem
import app.alerts.setDebouncedClickListener
import app.alerts.setupLayoutManager
import app.base.BaseActivity
import app.base.SeeAllPaymentLauncher
import app.binding.TaskCardBinding
import app.binding.ToolbarBinding
import app.callback.ActivityActionCallback
import app.ui.adapter.ActivityAdapter2
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.session.SharePreferenceManager

/**
 * Lists every activity of one section ("activityListItem" extra); "imFrom" names the opening screen.
 */
class SeeAllActivity : BaseActivity(), ActivityActionCallback {
    /**
     * Passed to both the adapter and openActivityForItem, so an opened item knows this screen's
     * source.
     */
    var imFrom: String = ""
    private var activityList = ArrayList<ActivityResponseItem>()

    override fun onItemAction(item: ActivityResponseItem, position: Int, taskTime: String) {
        openActivityForItem(this, item, position, imFrom)
    }

    /**
     * The unchecked cast covers the serialized list, and the deprecation covers
     * getSerializableExtra.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_see_all)
        val root = findViewById<LinearLayout>(R.id.layoutSeeAllMain)
        applyInsetListener(root, arrayListOf<ViewGroup>(root))

        // A missing extra leaves activityList empty, and the screen then shows no rows.
        imFrom = intent.getStringExtra("imFrom") ?: ""
        (intent.getSerializableExtra("activityListItem") as? ArrayList<ActivityResponseItem>)?.let { activityList = it }
        trackPageVisit("See All", imFrom, "")

        val toolbar = ToolbarBinding.bind(findViewById(R.id.layoutToolbar))
        // With an empty list the title falls back to imFrom, e.g. "Home".
        toolbar.pageTitleText.text = activityList.firstOrNull()?.category ?: imFrom
        setDebouncedClickListener(toolbar.customBackBtn) { finish() }

        // Premium card is shown only without an active subscription
        val premiumCard = TaskCardBinding.bind(findViewById(R.id.layoutPremiumCard))
        // A missing login or subscription counts as "INACTIVE". Any status other than exactly
        // "ACTIVE" shows the card.
        val status = SharePreferenceManager.getInstance(this).getUserLogin()?.get(0)?.google_subscription?.status ?: "INACTIVE"
        if (status != "ACTIVE") {
            premiumCard.imgTask.loadImageIfAttached(AppConstants.thumbnailUrl, R.drawable.rect)
            premiumCard.layoutPremiumCard.visibility = View.VISIBLE
        } else {
            premiumCard.layoutPremiumCard.visibility = View.GONE
        }
        // The click launcher is attached even when the card is hidden.
        premiumCard.layoutPremiumCard.setDebouncedClickListener(SeeAllPaymentLauncher(this))

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerViewSeeAll)
        setupLayoutManager(this, recyclerView, "vertical")
        val listAdapter = ActivityAdapter2(this, this, imFrom)
        recyclerView.adapter = listAdapter
        // The adapter gets the list once. Nothing here refreshes it later.
        listAdapter.submitList(activityList)
    }
}
