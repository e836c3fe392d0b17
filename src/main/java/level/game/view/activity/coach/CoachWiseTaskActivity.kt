/*
 * Shows one coach's activities. onCreate parses the coach id from its string extra, records the
 * page visit and sets up the list and back button. It then signs a token with the coach id and
 * observes the coach's activities through CoachWiseTaskObserver. The static bindCoach fills the
 * header and share button from a Coach, writing through the activity's binding. It therefore works
 * only after onCreate has set that binding. A tapped item is passed on together with its index in
 * taskItems.
 */
package level.game.view.activity.coach

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.alerts.loadImage
import app.alerts.openActivityForItem
import app.alerts.prepareToken
import app.alerts.setDebouncedClickListener
import app.base.BaseActivity
import app.binding.CoachWiseTaskBinding
import app.callback.ItemClickListener
import app.coach.CoachShareLinkBuilder
import app.coach.CoachWiseTaskFinisher
import app.coach.CoachWiseTaskObserver
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.data.model.Resource
import app.ui.adapter.ActivityListAdapter3
import app.viewmodel.HomeViewModel
import app.viewmodel.ViewModelFactory
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.model.Coach
import level.game.model.CoachWiseActivityResponse
import level.game.session.SharePreferenceManager

/**
 * One coach ("coachId"): name, picture and about text, with the coach's activities and series;
 * a tap opens the item (or the paywall for a paid item without premium), share builds the
 * coach's link.
 */
class CoachWiseTaskActivity : BaseActivity(), ItemClickListener {

    companion object {
        /**
         * The HS256 signing key for the token built in onCreate.
         */
        private const val JWT_SECRET = "JWT_SECRET_PLACEHOLDER"

        /**
         * JvmStatic lets Java call CoachWiseTaskActivity.bindCoach directly. Before onCreate has
         * run, reading coachWiseTaskBinding throws UninitializedPropertyAccessException.
         */
        @JvmStatic
        fun bindCoach(activity: CoachWiseTaskActivity, coach: Coach) {
            activity.coachWiseTaskBinding.txtCoachName.text = coach.name
            activity.coachWiseTaskBinding.txtCoachDescription.text = coach.description
            activity.coachWiseTaskBinding.imgCoach.loadImage(coach.thumbnail_url, R.drawable.series_fav_outline)
            // A share listener is built for this coach; binding another coach replaces it.
            activity.coachWiseTaskBinding.imgShare.setDebouncedClickListener(CoachShareLinkBuilder(activity, coach))
        }
    }

    lateinit var coachWiseTaskBinding: CoachWiseTaskBinding
    lateinit var listAdapter: ActivityListAdapter3
    /**
     * onItemClick looks the tapped item up here. An item not in the list gives index -1.
     */
    val taskItems = ArrayList<ActivityResponseItem>()
    var coachId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        coachWiseTaskBinding = CoachWiseTaskBinding.inflate(layoutInflater)
        setContentView(coachWiseTaskBinding.root)
        // Examples: "42" becomes 42. "abc" or a missing extra becomes 0, and 0 is what the
        // coach_id claim then carries.
        coachId = intent.getStringExtra("coachId")?.toIntOrNull() ?: 0
        val user = SharePreferenceManager.getInstance(this).getUserLogin()?.get(0)
        // A missing imFrom is reported as an empty string.
        trackPageVisit("Coach Details", intent.getStringExtra("imFrom") ?: "", "")

        listAdapter = ActivityListAdapter3(this, this)
        coachWiseTaskBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        coachWiseTaskBinding.recyclerView.adapter = listAdapter
        coachWiseTaskBinding.customBackBtn.setDebouncedClickListener(CoachWiseTaskFinisher(this))

        prepareToken()
        // Unlike the string extra, coach_id is sent as an Int claim.
        val token = "auth " + Jwts.builder()
            .claim("auth_token", user?.jwt_token.toString())
            .claim("coach_id", coachId)
            .signWith(SignatureAlgorithm.HS256, JWT_SECRET.toByteArray(Charsets.UTF_8))
            .compact()
        val observer = CoachWiseTaskObserver(this)
        ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi)))
            .get(HomeViewModel::class.java)
            .loadCoachActivities(token)
            .observe(this) {
                // The value is cast without a check before it is handed to the observer. A
                // mismatched generic type would only fail later, where the data is read.
                @Suppress("UNCHECKED_CAST")
                observer.onChanged(it as Resource<CoachWiseActivityResponse>)
            }
    }

    /** An activity of the coach: its screen, or the paywall when it is paid and premium is over. */
    override fun onItemClick(activity: ActivityResponseItem) {
        // The item's position in taskItems and the source label "Coach Details" go along with it.
        openActivityForItem(this, activity ?: return, taskItems.indexOf(activity), "Coach Details")
    }
}
