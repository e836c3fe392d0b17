/*
 * Shows a vertical list of recommendations for the activity type and category passed in the
 * starting intent. onCreate inflates one root binding and takes the toolbar and list sub-bindings
 * from it. It attaches a RecommendationLargeAdapter whose click callback is this activity, then
 * builds a signed JWT from the user's profile and the intent values and runs RecommendationListJob
 * on the IO dispatcher. Results are observed with a RecommendationObserver bound to this activity,
 * and item taps come back through onItemClick.
 */
package level.game.view.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.alerts.nowPlusFiveMinutes
import app.alerts.openActivityForItem
import app.alerts.setDebouncedClickListener
import app.alerts.setupLayoutManager
import app.alerts.startActivityFresh
import app.alerts.startActivityNewTask
import app.base.BaseActivity
import app.base.RecommendationObserver
import app.binding.RecyclerBinding
import app.binding.ToolbarBinding
import app.callback.RecommendationClickCallback
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.layouts.RecommendationBinding
import app.ui.adapter.RecommendationLargeAdapter
import app.network.ApiRequestRunner
import app.viewmodel.RecommendationListJob
import kotlinx.coroutines.Dispatchers
import app.viewmodel.HomeViewModel
import app.viewmodel.ViewModelFactory
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.model.RecommendationResponseItem
import level.game.session.SharePreferenceManager
import level.game.view.activity.streak.StreakActivity

class RecommendationActivity : BaseActivity(), RecommendationClickCallback {

    private lateinit var recommendationBinding: RecommendationBinding
    lateinit var layoutRecyclerviewBinding: RecyclerBinding
    private lateinit var layoutToolbarBinding: ToolbarBinding
    /**
     * These three fields are set once in onCreate from intent extras, and activityType and
     * activityId are then written into the token claims.
     */
    private var activityType: String = ""
    private var activityId: String = ""
    private var imFrom: String = ""
    lateinit var adapter: RecommendationLargeAdapter
    val recommendations = ArrayList<RecommendationResponseItem>()

    // Back navigation is disabled on this screen.
    override fun onBackPressed() {
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recommendationBinding = RecommendationBinding.inflate(layoutInflater)
        layoutRecyclerviewBinding = recommendationBinding.layoutRecyclerView
        layoutToolbarBinding = recommendationBinding.layoutToolbar
        setContentView(recommendationBinding.root)

        // Calling toString on the nullable extra turns a missing key into the text "null" rather
        // than an empty string, so the claims below would then carry "null".
        activityType = intent?.getStringExtra("activityType").toString()

        activityId = intent?.getStringExtra("activityId").toString()

        imFrom = intent?.getStringExtra("imFrom").toString()

        val title = getString(R.string.recommendedForYou)
        layoutToolbarBinding.pageTitleText.text = title

        // The layout manager is set before the adapter is attached, so the list can lay out rows
        // as soon as data arrives.
        setupLayoutManager(this, layoutRecyclerviewBinding.recyclerView, "vertical")
        adapter = RecommendationLargeAdapter(this,this)
        layoutRecyclerviewBinding.recyclerView.adapter = adapter
        try {
            // ViewModelProvider scopes the view model to this activity, so a recreated activity
            // gets the same HomeViewModel, and the factory gives it the main API service.
            val viewModel = ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi))).get(HomeViewModel::class.java)

            nowPlusFiveMinutes()
            // Signed request token carrying the user's profile and the requested activity
            val builder = Jwts.builder()
                .claim("auth_token", authToken)
                .claim("user_id", userId)
                .claim("mood", SharePreferenceManager.getInstance(this).getStringValue("moodId").toString())
                .claim("goal", SharePreferenceManager.getInstance(this).getStringValue("Goal").toString())
                .claim("body_experience", bodyExperience)
                .claim("mind_experience", mindExperience)
                .claim("activity_type", activityType)
                .claim("activity_category", activityId)

            // The token is HS256-signed and prefixed with "auth ", so the claim values are fixed
            // here, and preference changes made after this line are not sent.
            val jwtToken = "auth " + builder.signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET_KEY".toByteArray()).compact()
            // The job runs off the main thread on Dispatchers.IO.
            val result = ApiRequestRunner.execute(Dispatchers.IO) { RecommendationListJob(viewModel, jwtToken)(this) }
            // Passing this activity as lifecycle owner ties delivery of the result to the
            // activity's lifecycle.
            result.observe(this, RecommendationObserver(this))
        } catch (e: Exception) { }

        recommendationBinding.btnHome.setDebouncedClickListener {
            startActivityFresh(this, HomeActivity::class.java)
        }

        // INVISIBLE hides the back button but keeps its layout space, and its listener opens
        // StreakActivity and finishes this screen inside the callback given to
        // startActivityNewTask.
        layoutToolbarBinding.customBackBtn.visibility = View.INVISIBLE
        layoutToolbarBinding.customBackBtn.setDebouncedClickListener {
           startActivityNewTask(this,StreakActivity::class.java) {
               finish()
           }
         }
    }

    /**
     * The adapter calls this when an item is tapped, and the item and position are passed on with
     * the source label "Recommendation".
     */
    override fun onItemClick(item: ActivityResponseItem, position: Int) {
        openActivityForItem(this, item!!, position,"Recommendation")
    }

}
