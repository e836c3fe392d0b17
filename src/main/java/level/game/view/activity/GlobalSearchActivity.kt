/*
 * Runs a search for one term and shows the results grouped by category in a vertical list.
 * onCreate sets up the bindings and the adapter, then reads the term from the launching intent. If
 * there is a term, it searches at once; if not, it focuses the input field. Pressing Enter in that
 * field stores the typed term and calls searchItems. searchItems shows a skeleton placeholder,
 * signs a token with userId and authToken, runs the request on the IO dispatcher and observes the
 * result. On success it replaces favouriteItems and shows or hides the empty view.
 */
package level.game.view.activity

import app.account.FavoriteSeeAllFragment
import app.ui.adapter.FavoriteCategoryAdapter
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import app.base.BaseActivity
import app.base.SearchResultsBundleWriter
import app.binding.ActivityDataBinding
import app.binding.BgCardBinding
import app.binding.RecyclerBinding
import app.binding.ToolbarBinding
import app.callbacks.ActivityApi
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.Dispatchers
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.model.MyFavoriteResponseItem
import app.callback.FavoriteCategoryCallback
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.data.model.ResourceStatus as Status
import app.alerts.applyInsetListener
import app.alerts.hideKeyboard
import app.alerts.nowPlusFiveMinutes
import app.alerts.openActivityForItem
import app.alerts.setDebouncedClickListener
import app.alerts.setupLayoutManager
import app.alerts.showNoInternetOnce
import app.alerts.startActivityWithExtras
import app.viewmodel.getGlobalSearchData
import app.network.ApiRequestRunner
import app.viewmodel.HomeViewModel
import app.viewmodel.ViewModelFactory

/**
 * The adapter is built with this activity as its callback, so clicks on list items and "see all"
 * links come back through onItemClick and onSeeAllClick.
 */
class GlobalSearchActivity : BaseActivity(), FavoriteCategoryCallback {
    private lateinit var activityDataBinding: ActivityDataBinding

    fun getActivityDataBinding(): ActivityDataBinding = activityDataBinding
    lateinit var listAdapter: FavoriteCategoryAdapter
    var imFrom : String = ""
    /**
     * Holds the latest results. Each successful search clears it and refills it, so results never
     * pile up across searches.
     */
    val favouriteItems: ArrayList<MyFavoriteResponseItem> = ArrayList()
    override  fun onItemClick(item: ActivityResponseItem, position: Int) {
        openActivityForItem(this, item, position, "Favourites")
    }
    /**
     * The term sent to the search call. It comes from the "imFor" extra or from the field when
     * Enter is pressed, and it is empty when no search has been asked for.
     */
    var selectedSearchItemName : String = ""
    lateinit var layoutRecyclerviewBinding: RecyclerBinding
    lateinit var layoutToolbarBinding: ToolbarBinding
    lateinit var skeletonLayoutTaskDetails: BgCardBinding

    /*Api*/
    fun searchItems() {
        // The placeholder stays visible through LOADING and is hidden only when SUCCESS or ERROR
        // arrives.
        skeletonLayoutTaskDetails.layout.visibility = View.VISIBLE
            try {
                val factory = ViewModelFactory(ApiServiceHolder(ApiClient.meditationApi))
                // With this activity as owner, the provider returns the same HomeViewModel on
                // later calls, so the factory is used only on the first search.
                val viewModel = ViewModelProvider(this, factory)[HomeViewModel::class.java]
                nowPlusFiveMinutes()
                // The token carries the user_id and auth_token claims, is signed with HS256 and
                // gets an "auth " prefix before it is passed to getGlobalSearchData.
                val jwtToken = "auth " + Jwts.builder()
                    .claim("user_id", userId)
                    .claim("auth_token", authToken)
                    .signWith(
                        SignatureAlgorithm.HS256,
                        "YOUR_JWT_SECRET_KEY".toByteArray(
                            Charsets.UTF_8
                        )
                    )
                    .compact()

                // The observer is bound to this activity's lifecycle, so it stops receiving
                // results once the activity is destroyed.
                ApiRequestRunner.execute(Dispatchers.IO) { getGlobalSearchData(viewModel, jwtToken, selectedSearchItemName) }.observe(this, Observer { resource ->
                    resource?.let {
                        when (it.status) {
                            Status.SUCCESS -> {
                                skeletonLayoutTaskDetails.layout.visibility = View.GONE
                                val resultData = it.data
                                resultData?.let {
                                    try {
                                        val items = it
                                        favouriteItems.clear()
                                        favouriteItems.addAll(items)
                                        // The adapter gets the new list before the empty check, so
                                        // an empty result also clears the old rows.
                                        listAdapter.setItems(favouriteItems)
                                        // With zero results, for example, layoutEmpty is shown
                                        // over the empty list. Any other count hides it.
                                        if(favouriteItems.size==0){
                                            getActivityDataBinding().layoutEmpty.visibility=View.VISIBLE
                                        }
                                        else{
                                            getActivityDataBinding().layoutEmpty.visibility=View.GONE
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                            }

                            Status.ERROR -> {
                                // Error details, when present, are passed to
                                // ActivityApi.sendErrorEmail before the placeholder is hidden and
                                // the no-internet notice is shown.
                                it.errorData?.let { it1 -> ActivityApi.sendErrorEmail(it1,this) }
                                skeletonLayoutTaskDetails.layout.visibility = View.GONE
                                showNoInternetOnce(this)
                            }

                            Status.LOADING -> {}
                        }
                    }
                })

            } catch (e: Exception) {
            }

    }


    /**
     * Opens SeeAllActivity with the chosen category's items wrapped in a
     * SearchResultsBundleWriter.
     */
    override fun onSeeAllClick(item: ArrayList<ActivityResponseItem>, category: String) {
        startActivityWithExtras(
            this, SeeAllActivity::class.java, SearchResultsBundleWriter(item as ArrayList<ActivityResponseItem>)
        )
    }

    override fun onBackPressed() {
        try {

            // Checks what is showing in the full-screen host, which sits over the search list.
            val fragment = supportFragmentManager.findFragmentById(R.id.nav_host_full_screen_fragment)

            if (fragment != null) {
                // Only FavoriteSeeAllFragment is treated as an overlay. Back hides its host,
                // removes it with a right-slide animation and pops the top back-stack entry, so
                // the search screen stays open.
                if (fragment is FavoriteSeeAllFragment) {
                    getActivityDataBinding().navHostFullScreenFragment.visibility=View.GONE
                    val transaction = supportFragmentManager.beginTransaction().apply {
                        // Slide the overlay fragment out to the right
                        setCustomAnimations(
                            R.anim.fragment_slide_right_enter,
                            R.anim.fragment_slide_right_exit,
                            0,
                            0
                        )
                        remove(fragment)
                    }
                    transaction.commit()
                    supportFragmentManager.popBackStack(null, 0)
                } else {
                    super.onBackPressed()
                }

            } else {
                // When no fragment is hosted, back closes the activity directly.
                finish()
            }
        } catch (ex: Exception) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The child bindings must be assigned here, because the fields are lateinit and
        // searchItems later in this method reads skeletonLayoutTaskDetails.
        activityDataBinding = ActivityDataBinding.inflate(layoutInflater)
        layoutToolbarBinding = activityDataBinding.layoutToolbar
        layoutRecyclerviewBinding = activityDataBinding.layoutRecyclerView
        skeletonLayoutTaskDetails = activityDataBinding.skeletonLayoutTaskDetails
        setContentView(activityDataBinding.root)
        activityDataBinding.root.applyInsetListener(listOf(activityDataBinding.mainLayout))


        // Starts hidden, so the placeholder appears only while a search is running.
        skeletonLayoutTaskDetails.layout.visibility=View.GONE


        setupLayoutManager(this,layoutRecyclerviewBinding.recyclerView,"vertical")

        // The activity is passed both as context and as the click callback.
        listAdapter = FavoriteCategoryAdapter(this, this,"Global Search")
        layoutRecyclerviewBinding.recyclerView.adapter = listAdapter

        layoutToolbarBinding.customBackBtn.setDebouncedClickListener() {
            onBackPressed()
        }

        // Missing extras become empty strings, which leads to the no-term branch below.
        imFrom = intent.getStringExtra("imFrom") ?: ""
        selectedSearchItemName = intent.getStringExtra("imFor") ?: ""

        // With a term, the title and field are filled in and the search runs right away. Without
        // one, the page shows the generic Search title and opens the keyboard on the field.
        if(selectedSearchItemName !="") {
            layoutToolbarBinding.pageTitleText.text = selectedSearchItemName
            activityDataBinding.etSearch.setText(selectedSearchItemName)
            searchItems()
        }
        else {
            layoutToolbarBinding.pageTitleText.text = getString(R.string.search)
            activityDataBinding.etSearch.requestFocus()

            val editText = activityDataBinding.etSearch

            val imm =
                this.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, 1)
        }

        // Records the visit, with imFrom as the screen the user came from.
        trackPageVisit("Global Search","${imFrom}","")
        /*Search on enter key*/
        activityDataBinding.etSearch.setOnKeyListener { _, keyCode, event ->
            if (event.action === KeyEvent.ACTION_DOWN) {
                // Only ACTION_DOWN is handled, so a single Enter press triggers one search and not
                // a second one on key up.
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                        selectedSearchItemName = activityDataBinding.etSearch.text.toString()
                        // Empty text starts no search, but the keyboard is still hidden and the
                        // key is still consumed.
                        if(selectedSearchItemName!="")
                        {
                            searchItems()
                        }
                        hideKeyboard(activityDataBinding.etSearch,this)
                        return@setOnKeyListener true
                    }

                }
            }
            // Other keys return false, so the field still handles normal typing.
            false
        }
    }

    override fun onResume() {
        // Adds nothing beyond the superclass behaviour.
        super.onResume()
    }
}
