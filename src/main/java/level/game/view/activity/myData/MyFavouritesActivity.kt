/*
 * Shows the user's favourites grouped by category in a FavoriteCategoryAdapter. The activity acts
 * as the adapter's callback: an item tap opens that item's activity, and "see all" opens
 * FavoriteSeeAllFragment in a full-screen container. The list is fetched on every onResume. A JWT
 * is built from userId and authToken and passed to FavoriteListCoroutine inside a liveData block
 * on the IO dispatcher, and MyFavouritesObserver handles what that block emits. The "imFrom" extra
 * picks either the Sleep colour theme or the default one, and it is also handed to the adapter and
 * to page tracking.
 */
package level.game.view.activity.myData

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm

import app.account.FavoriteSeeAllFragment
import app.alerts.applyInsetListener
import app.alerts.nowPlusFiveMinutes
import app.alerts.openActivityForItem
import app.alerts.setDebouncedClickListener
import app.alerts.setupLayoutManager
import app.base.BaseActivity
import app.binding.ContainerBinding
import app.binding.MyFavouritesBinding
import app.binding.RecyclerBinding
import app.binding.ToolbarBinding
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.callback.FavoriteCategoryCallback
import app.ui.adapter.FavoriteCategoryAdapter
import app.ui2.MyFavouritesObserver
import app.alerts.ArrayUtils
import app.viewmodel.FavoriteListCoroutine
import app.viewmodel.HomeViewModel
import app.viewmodel.ViewModelFactory

import androidx.lifecycle.liveData
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.model.MyFavoriteResponseItem
import kotlinx.coroutines.Dispatchers

class MyFavouritesActivity : BaseActivity(), FavoriteCategoryCallback {
    lateinit var favouritesAdapter: FavoriteCategoryAdapter
    lateinit var myFavouritesBinding: MyFavouritesBinding
    lateinit var layoutToolbarBinding: ToolbarBinding
    lateinit var skeletonLoaderFavouritesBinding: ContainerBinding
    lateinit var layoutRecyclerviewBinding: RecyclerBinding
    val favouriteItems = ArrayList<MyFavoriteResponseItem>()
    /**
     * Holds the "imFrom" extra, or an empty string when the extra is absent; an empty value
     * selects the default theme.
     */
    var fromScreen = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        myFavouritesBinding = MyFavouritesBinding.inflate(layoutInflater)
        layoutToolbarBinding = myFavouritesBinding.layoutToolbar
        layoutRecyclerviewBinding = myFavouritesBinding.layoutRecyclerView
        // The skeleton loader is made visible in setupViews, before onResume starts the fetch.
        skeletonLoaderFavouritesBinding = myFavouritesBinding.layoutSkeletonLoaderFavourites
        setContentView(myFavouritesBinding.root)
        myFavouritesBinding.root.applyInsetListener(
            paddingEdges = ArrayUtils.listOfViews(myFavouritesBinding.mainLayout)
        )
        setupViews()
    }
    private fun setupViews() {
        fromScreen = intent.getStringExtra("imFrom") ?: ""
        setupLayoutManager(this, layoutRecyclerviewBinding.recyclerView, "vertical")
        // The activity is passed both as context and as the FavoriteCategoryCallback that receives
        // item and see-all clicks.
        favouritesAdapter = FavoriteCategoryAdapter(this, this, fromScreen)
        layoutRecyclerviewBinding.recyclerView.adapter = favouritesAdapter

        layoutToolbarBinding.pageTitleText.text = getString(R.string.myFavourites)
        layoutToolbarBinding.customBackBtn.setDebouncedClickListener { onBackPressed() }

        skeletonLoaderFavouritesBinding.skeletonLoader.visibility = View.VISIBLE

        trackPageVisit("My Favourite", fromScreen, "")
        // Only the exact value "Sleep" selects the dark theme; any other value, including empty,
        // falls to the default colours.
        when (fromScreen) {
            "Sleep" -> {
                layoutToolbarBinding.toolbarContainer.setBackgroundColor(
                    resources.getColor(R.color.toolbarBgSleep)
                )
                myFavouritesBinding.mainLayout.setBackgroundColor(
                    resources.getColor(R.color.sleepMainBG)
                )
                layoutToolbarBinding.pageTitleText.setTextColor(resources.getColor(R.color.white))
                layoutToolbarBinding.customBackBtn.setColorFilter(ContextCompat.getColor(this@MyFavouritesActivity, R.color.white))
                layoutToolbarBinding.crown.setColorFilter(ContextCompat.getColor(this@MyFavouritesActivity, R.color.white))
                myFavouritesBinding.layoutEmptyTitle.setTextColor(resources.getColor(R.color.white))
                // The fade effect uses the Sleep toolbar colour so that it blends with the tinted
                // toolbar.
                setFadeEffect(resources.getColor(R.color.toolbarBgSleep))
            }

            else -> {
                setFadeEffect(resources.getColor(R.color.white))
                myFavouritesBinding.mainLayout.setBackgroundColor(
                    resources.getColor(R.color.paymentPageBg))
                layoutToolbarBinding.pageTitleText.setTextColor(resources.getColor(R.color.homeContent))
                myFavouritesBinding.layoutEmptyTitle.setTextColor(resources.getColor(R.color.homeContent))
            }
        }
    }

    override fun onItemClick(item: ActivityResponseItem,imFrom: Int) {
        // Forwards the click with the fixed source label "Favourites" next to the caller's imFrom
        // code.
        openActivityForItem(this,item,imFrom,"Favourites")
    }

    override fun onSeeAllClick(item: ArrayList<ActivityResponseItem>, category: String) {
        // Packs the category's items, the "Favourites" label and the category name into the
        // arguments for FavoriteSeeAllFragment.
        val bundle = Bundle().apply {
            putSerializable("listItems", item)
            putString("imFor", "Favourites")
            putString("category", category)
        }
        // The container is shown before the replace; here the boolean argument is false, whereas
        // DeleteAccountActivity passes true.
        myFavouritesBinding.navHostFullScreenFragment.visibility = View.VISIBLE
        ArrayUtils.startFragment(
            "Replace",
            this,
            FavoriteSeeAllFragment(),
            myFavouritesBinding.navHostFullScreenFragment.id,
            false,
            4,
            bundle
        )
    }
    override fun onBackPressed() {
        try {
            // The lookup uses R.id.nav_host_full_screen_fragment, while onSeeAllClick places the
            // fragment by the binding view's id.
            val fragment = supportFragmentManager.findFragmentById(R.id.nav_host_full_screen_fragment)
            if (fragment != null) {
                // The when has no else branch, so a non-null fragment of any other type makes back
                // do nothing.
                when (fragment) {
                    is FavoriteSeeAllFragment -> {
                        myFavouritesBinding.navHostFullScreenFragment.visibility = View.GONE
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.setCustomAnimations(
                            R.anim.fragment_slide_right_enter,
                            R.anim.fragment_slide_right_exit
                        )
                        transaction.remove(fragment).commit()
                        supportFragmentManager.popBackStack()
                    }
                }
            } else {
                // With no full-screen fragment present, back closes the activity.
                finish()
            }
        } catch (_: Exception) {}
    }

    /**
     * This runs on each resume, so coming back from an opened item refetches the list and attaches
     * a new liveData and observer to this lifecycle.
     */
    override fun onResume() {
        super.onResume()
        try {
            // ViewModelProvider returns the same HomeViewModel for this activity across resumes;
            // the factory wraps ApiClient.mainApi in an ApiServiceHolder.
            val homeViewModel = ViewModelProvider(this, ViewModelFactory(
                ApiServiceHolder(ApiClient.mainApi))).get(HomeViewModel::class.java)

            nowPlusFiveMinutes()
            // The token is "auth " followed by a compact JWS carrying the user_id and auth_token
            // claims, signed with HS256 over the bytes of the given string.
            val jwtToken = "auth " + Jwts.builder()
                .claim("user_id", userId)
                .claim("auth_token", authToken)
                .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SIGNING_KEY_PLACEHOLDER_VALUE_HERE".toByteArray()).compact()

            // The block runs on IO once the observer becomes active, and the LiveDataScope is
            // passed as this so that FavoriteListCoroutine can emit results to
            // MyFavouritesObserver.
            liveData(Dispatchers.IO) { homeViewModel.FavoriteListCoroutine(this, jwtToken) }
                .observe(this, MyFavouritesObserver(this))

        }catch (_:Exception){}
    }
}
