/*
 * Shows a favourites list for the section named by the "imFrom" extra. onCreate reads the included
 * layout bindings and sets the title and a Sleep or default colour scheme. It then builds the
 * adapter with this activity as its action callback and shows a skeleton. Each onResume signs a
 * JWT holding the user, auth token and activity type, runs getFavouriteSectionWise on the IO
 * dispatcher, and observes the result with FavoriteListObserver. Tapping an item opens it through
 * openActivityForItem with the source "Favourites".
 */
package level.game.view.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.ui.adapter.ActivityListAdapter7 as FavouritesAdapter
import app.alerts.applyInsetListener
import app.alerts.nowPlusFiveMinutes
import app.alerts.openActivityForItem
import app.alerts.setDebouncedClickListener
import app.alerts.setupLayoutManager
import app.base.BaseActivity
import app.base.FavoriteListObserver
import app.binding.ContainerBinding
import app.binding.FavoriteSectionWiseBinding
import app.binding.LoaderBinding
import app.binding.RecyclerBinding
import app.binding.ToolbarBinding
import app.alerts.ArrayUtils.listOfViews as viewGroupsOf
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.Dispatchers
import level.game.R
import level.game.model.ActivityResponseItem
import app.callback.ActivityActionCallback
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.network.ApiRequestRunner
import app.viewmodel.getFavouriteSectionWise
import app.viewmodel.HomeViewModel
import app.viewmodel.ViewModelFactory

class FavoriteSectionWiseActivity : BaseActivity(), ActivityActionCallback {
lateinit var favoriteSectionWiseBinding: FavoriteSectionWiseBinding
private lateinit var layoutToolbarBinding: ToolbarBinding
private lateinit var layoutRecyclerViewBinding: RecyclerBinding
private lateinit var layoutLoaderBinding: LoaderBinding
lateinit var layoutSkeletonLoaderFavouritesBinding: ContainerBinding
lateinit var adapter: FavouritesAdapter
    val activityList = ArrayList<ActivityResponseItem>()
    private var  imFrom  = ""
    private var activityType = ""

    /**
     * The taskTime argument is ignored, and the source passed on is always "Favourites".
     */
    override fun onItemAction(item: ActivityResponseItem, position: Int,taskTime:String) {
        openActivityForItem(this, item, position,"Favourites")
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        favoriteSectionWiseBinding = FavoriteSectionWiseBinding.inflate(layoutInflater)

        // Take the bindings of the included layouts from the screen binding
        layoutToolbarBinding = favoriteSectionWiseBinding.layoutToolbar
        layoutRecyclerViewBinding = favoriteSectionWiseBinding.layoutRecyclerView
        layoutLoaderBinding = favoriteSectionWiseBinding.layoutLoader
        layoutSkeletonLoaderFavouritesBinding = favoriteSectionWiseBinding.layoutSkeletonLoaderFavourites
        setContentView(favoriteSectionWiseBinding.root)

        applyInsetListener(
            favoriteSectionWiseBinding.root,
            viewGroupsOf(
                favoriteSectionWiseBinding.layoutFavouriteMain
            )
        )

        // Missing extras become the text "null". imFrom feeds the title, page tracking, colour
        // scheme and adapter, while activityType is used only as a token claim.
        imFrom = intent?.getStringExtra("imFrom").toString()
        activityType = intent?.getStringExtra("activityType").toString()
        trackPageVisit("My Favourite", imFrom, "")
        val headerTitle = getString(R.string.favourites)
        // The title is imFrom, a space, then the favourites string; an imFrom of "Sleep" gives
        // "Sleep " followed by that string.
        val finalPageTitle = """$imFrom $headerTitle"""
        layoutToolbarBinding.pageTitleText.text = finalPageTitle
            // Only an exact "Sleep" gets the dark background and white text. The back icon is
            // tinted only in this branch.
            if (imFrom == "Sleep") {
                favoriteSectionWiseBinding.layoutFavouriteMain.setBackgroundColor(resources.getColor(R.color.sleepMainBG))
                val colorInt =ContextCompat.getColor(this, R.color.white)
                layoutToolbarBinding.customBackBtn.setColorFilter(colorInt)
                layoutToolbarBinding.pageTitleText.setTextColor(resources.getColor(R.color.white))
                favoriteSectionWiseBinding.layoutFavEmptyTitle.setTextColor(resources.getColor(R.color.white))
                resources.getColor(R.color.toolbarBgSleep)

            } else {
                favoriteSectionWiseBinding.layoutFavouriteMain.setBackgroundColor(resources.getColor(R.color.white))
                layoutToolbarBinding.pageTitleText.setTextColor(resources.getColor(R.color.homeContent))
                favoriteSectionWiseBinding.layoutFavEmptyTitle.setTextColor(resources.getColor(R.color.homeContent))
                resources.getColor(R.color.white)
            }
            layoutToolbarBinding.customBackBtn.setDebouncedClickListener {
                finish()
            }
        // SetUp RecyclerView
        setupLayoutManager(
            this,
            layoutRecyclerViewBinding.recyclerView,
            "vertical"
        )
        // The adapter is built before any data request. The request starts in onResume, and its
        // result goes to an observer built with this activity.
        adapter = FavouritesAdapter(
            this,this,imFrom
        )
        layoutRecyclerViewBinding.recyclerView.adapter = adapter
        // The skeleton is made visible here and is not hidden anywhere in this class.
        layoutSkeletonLoaderFavouritesBinding.root.visibility = View.VISIBLE
    }
    /**
     * Runs on every return to the screen, so the favourites request is made again each time.
     */
    override fun onResume() {
        super.onResume()
        try {
            val appApiService = ApiServiceHolder(ApiClient.mainApi)
            val factory = ViewModelFactory(appApiService)
            // ViewModelProvider returns the same HomeViewModel for this activity across resumes;
            // the factory is used only when it is first created.
            val viewModel = ViewModelProvider(this, factory)[HomeViewModel::class.java]
            nowPlusFiveMinutes()
            // userId and authToken are not declared in this class. The claims are signed with
            // HS256, and compact gives the header.payload.signature string.
            val jwtToken = Jwts.builder()
                .claim("user_id", userId)
                .claim("auth_token", authToken)
                .claim("activity_type", activityType)
                .signWith(SignatureAlgorithm.HS256, "JWT_SECRET_PLACEHOLDER".toByteArray(Charsets.UTF_8))
                .compact()
            // The request sends the compact JWT after an "auth " prefix.
            val token = "auth $jwtToken"

            // The call runs on Dispatchers.IO, and its result is observed with this activity as
            // lifecycle owner. Any exception while building the request is caught and ignored.
            ApiRequestRunner.execute(Dispatchers.IO) { getFavouriteSectionWise(viewModel, token) }.observe(this, FavoriteListObserver(this))
        }catch (e: Exception){
        }
    }
}
