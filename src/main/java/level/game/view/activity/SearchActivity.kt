/*
 * Runs a search screen that takes a query from the intent, a tapped goal chip or the keyboard's
 * enter key, and asks the backend for activities in one category. onCreate reads the extras, maps
 * the "imFrom" value to a category id, fills the goal chips for "Mind" or "Body" and wires the two
 * adapters. getData then signs a JWT, runs the global search on the IO dispatcher and observes the
 * result. The etSearchText field is shared state: the text watcher, the enter key and goal taps
 * all write it, and getData reads it, so it must be set before each getData call.
 */
package level.game.view.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import app.viewmodel.getGlobalSearchData
import app.network.ApiRequestRunner
import app.viewmodel.HomeViewModel
import app.viewmodel.ViewModelFactory
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.model.today.GoalListItems
import app.alerts.applyInsetListener
import app.alerts.hideKeyboard
import app.alerts.nowPlusFiveMinutes
import app.alerts.openActivityForItem
import app.alerts.setDebouncedClickListener
import app.alerts.setupLayoutManager
import app.alerts.showNoInternetOnce
import app.ui.adapter.ActivityAdapter2
import app.ui.adapter.ActivityFilter
import app.ui.adapter.GoalListAdapter
import app.ui.adapter.ItemFilter
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.data.model.ResourceStatus as ApiStatus
import app.callbacks.ActivityApi
import app.binding.BgCardBinding
import binding.SearchBinding
import app.binding.ToolbarBinding
import app.base.BaseActivity
import app.callback.ActivityActionCallback
import app.callback.GoalSelectCallback
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.liveData
import androidx.core.content.ContextCompat

/**
 * Serves as the goal chip callback through onGoalSelect and as the result row callback through
 * onItemAction for the two adapters created in onCreate.
 */
class SearchActivity : BaseActivity(), GoalSelectCallback, ActivityActionCallback {

    lateinit var searchBinding: SearchBinding
    lateinit var layoutToolbarBinding: ToolbarBinding
    private lateinit var skeletonLayoutTaskDetails: BgCardBinding

    /**
     * Holds the "imFrom" extra, which picks the category id, the chip set and the colour scheme.
     */
    private var from = ""
    /**
     * Holds the category id string. getData sends it as the activity_type claim and uses it to
     * pick the matching group from the response. It stays empty when from is empty.
     */
    private var activityNamePosition = ""
    /**
     * Holds the latest edit text, written by the text watcher. It is read only for local filtering
     * when the response is empty.
     */
    var searchText = ""
    /**
     * Holds the query that getData sends. It is set from the "imFor" extra, from goal taps, from
     * the enter key and on every text change.
     */
    private var etSearchText = ""

    private var goalItems = ArrayList<GoalListItems>()
    private lateinit var listAdapter: GoalListAdapter

    /**
     * Backs searchedListAdapter. The "activityListItem" extra may replace it, and each non-empty
     * matching response clears and refills it.
     */
    private var activityList = ArrayList<ActivityResponseItem>()
    private lateinit var searchedListAdapter: ActivityAdapter2

    /**
     * Opens the tapped result, passing "Search" as the from value.
     */
    override fun onItemAction(item: ActivityResponseItem, position: Int, taskTime: String) {
        openActivityForItem(this, item, position, from = "Search")
    }

    /**
     * Runs on the no-match, empty-response and error paths. It hides the placeholder and the
     * results and shows the empty state.
     */
    private fun hideSkeltonView() {
        skeletonLayoutTaskDetails.layout.visibility = View.GONE
        searchBinding.layoutSearchResult.visibility = View.GONE
        searchBinding.emptyLayout.visibility = View.VISIBLE
    }

    /**
     * Runs before getData on the goal tap and enter key paths. It hides both the results and the
     * empty state while the request runs.
     */
    private fun showSkeltonView() {
        skeletonLayoutTaskDetails.layout.visibility = View.VISIBLE
        searchBinding.layoutSearchResult.visibility = View.GONE
        searchBinding.emptyLayout.visibility = View.GONE
    }


    /**
     * Starts one search for the current etSearchText. Each call registers a new observer on its
     * own result.
     */
    private fun getData() {

        try {

            // Get ViewModel and setup observer
            val homeViewModel = ViewModelProvider(
                this,
                ViewModelFactory(ApiServiceHolder(ApiClient.meditationApi))
            )[HomeViewModel::class.java]

            val expirationTime = nowPlusFiveMinutes()
            // The three claims carry the session auth token, the user id and the category id.
            val builder = Jwts.builder()
                .claim("auth_token", authToken)
                .claim("user_id", userId)
                .claim("activity_type", activityNamePosition)
            val signatureAlgorithm = SignatureAlgorithm.HS256
            val secreteString: String = "YOUR_JWT_SECRET"
            val key: ByteArray = secreteString.toByteArray(Charsets.UTF_8)
            // Signs with HS256 over the UTF-8 bytes of the key string, then prefixes "auth " to
            // form the value passed to getGlobalSearchData.
            val jwtToken = "auth " + builder.signWith(signatureAlgorithm, key).compact()

            // Runs the request on the IO dispatcher, while the observer below is bound to this
            // activity as lifecycle owner.
            ApiRequestRunner.execute(Dispatchers.IO) { getGlobalSearchData(homeViewModel, jwtToken, etSearchText) }.observe(
                this@SearchActivity
            ) {
                it?.let { resource ->
                    when (resource.status) {
                        // If data is null, no view changes here, so whatever layout was visible
                        // stays as it is.
                        ApiStatus.SUCCESS -> {
                            resource.data?.let { apiResponse ->

                                if (apiResponse.size > 0)
                                {
                                    // The response is a list of groups, and only the group whose
                                    // id equals activityNamePosition is shown. For example, from
                                    // "Sleep" maps to "5", so only the group with id "5" fills the
                                    // list.
                                    skeletonLayoutTaskDetails.layout.visibility = View.GONE
                                    searchBinding.layoutSearchResult.visibility = View.VISIBLE
                                    searchBinding.emptyLayout.visibility = View.GONE
                                    activityList.clear()

                                    val activityData =
                                        apiResponse?.find { it.id == activityNamePosition }

                                    activityData?.let { data ->
                                        activityList.addAll(activityData.data)
                                        activityList.reversed()
                                        // Clears the recycled view pool so view holders bound to
                                        // old rows are dropped before the new list is submitted.
                                        searchBinding.recyclerViewMorning.recycledViewPool.clear()
                                        searchedListAdapter.submitList(activityList)
                                    } ?: run {
                                        // No group matched the category, so the empty state is
                                        // shown even though the response had entries.
                                        hideSkeltonView()
                                    }

                                } else {

                                    // On an empty response, the current edit text is applied as a
                                    // local filter to both adapters, and then the empty state is
                                    // shown.
                                    ItemFilter(listAdapter).filter(searchText)
                                    ActivityFilter(searchedListAdapter).filter(searchText)
                                    hideSkeltonView()
                                }
                            }

                        }

                        // Any error payload is reported through sendErrorEmail, and then the
                        // offline notice is shown via showNoInternetOnce.
                        ApiStatus.ERROR -> {
                            hideSkeltonView()

                            resource.errorData?.let {
                                ActivityApi.sendErrorEmail(it, this@SearchActivity)
                            }
                            showNoInternetOnce(this@SearchActivity)
                        }

                        // Nothing changes during loading, so the layout set before the call stays
                        // in place.
                        ApiStatus.LOADING -> {

                        }
                    }
                }
            }

        } catch (_: Exception) {

        }
    }


    // Goal Adapter
    override fun onGoalSelect(item: GoalListItems) {
        // The chip label becomes the query. For example, tapping "Focus" searches for "Focus".
        etSearchText = item!!.name
        showSkeltonView()
        getData()
    }

    /**
     * Resets the toolbar title before closing. Both the try and the catch end in finish.
     */
    override fun onBackPressed() {
        layoutToolbarBinding.pageTitleText.text = getString(R.string.search)
        try {
            finish()
        } catch (ex: Exception) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bindings must be assigned here, before setContentView and before any helper touches
        // the skeleton or search views.
        searchBinding = SearchBinding.inflate(layoutInflater)
        layoutToolbarBinding = searchBinding.layoutToolbar
        skeletonLayoutTaskDetails = searchBinding.skeletonLayoutTaskDetails
        setContentView(searchBinding.root)
        applyInsetListener(searchBinding.root, arrayListOf<ViewGroup>(searchBinding.layoutSearchMain))

        from = intent?.getStringExtra("imFrom").toString()
        etSearchText = intent.getStringExtra("imFor") ?: ""

        if (from != "") {
            // Maps the caller name to a category id string. For example, "Music" gives "3", both
            // "Belrenia" and "Breathe" give "4", and any unlisted name gives "2".
            activityNamePosition = when (from) {
                "journal" -> 6.toString()
                "Sleep" -> 5.toString()
                "Music" -> 3.toString()
                "Belrenia" -> 4.toString()
                "Breathe" -> 4.toString()
                "Wisdom" -> 21.toString()
                "Body" -> 1.toString()
                "Mind" -> 2.toString()

                else -> 2.toString()
            }
        }

        // A list handed over by the caller is submitted below, so it shows before any search runs.
        if (intent.getSerializableExtra("activityListItem") != null) {
            activityList =
                intent.getSerializableExtra("activityListItem") as ArrayList<ActivityResponseItem>
        }

        skeletonLayoutTaskDetails.layout.visibility = View.GONE

        // Records the visit under "Search", with from as the source.
        trackPageVisit(
            "Search",
            from,
            ""
        )

        // Only "Mind" and "Body" get goal chips, and any other value hides the chip row. Each
        // entry holds an id, a label and an unselected flag, and the two sets reuse ids with
        // different labels.
        if (from == "Mind") {
            goalItems.clear()
            goalItems.add(GoalListItems("12", "Free", false))
            goalItems.add(GoalListItems("1", "Exams", false))
            goalItems.add(GoalListItems("2", "Focus", false))
            goalItems.add(GoalListItems("3", "Memory", false))
            goalItems.add(GoalListItems("4", "Walking", false))
            goalItems.add(GoalListItems("6", "Sleep", false))
            goalItems.add(GoalListItems("7", "Confidence", false))
            goalItems.add(GoalListItems("8", "Future", false))
            goalItems.add(GoalListItems("9", "Creativity", false))
            goalItems.add(GoalListItems("10", "Chakra", false))
            goalItems.add(GoalListItems("11", "Emotions", false))

        } else if (from == "Body") {
            goalItems.clear()
            goalItems.add(GoalListItems("11", "Free", false))
            goalItems.add(GoalListItems("1", "Endurance", false))
            goalItems.add(GoalListItems("2", "HIIT", false))
            goalItems.add(GoalListItems("3", "Workout", false))
            goalItems.add(GoalListItems("4", "Shoulder", false))
            goalItems.add(GoalListItems("5", "Legs", false))
            goalItems.add(GoalListItems("7", "Beginners", false))
            goalItems.add(GoalListItems("8", "Joints", false))
            goalItems.add(GoalListItems("9", "Stretch", false))
            goalItems.add(GoalListItems("10", "Sleep", false))
            goalItems.add(GoalListItems("12", "Yoga", false))

        } else {
            searchBinding.layoutTagList.visibility = View.GONE
        }

        // "Sleep" uses a dark scheme, with a white back icon, title and not-found text on the
        // sleepMainBG background. Every other caller gets a white background with homeContent
        // text.
        if (from == "Sleep") {
            searchBinding.layoutSearchMain.setBackgroundColor(resources.getColor(R.color.sleepMainBG))
            layoutToolbarBinding.customBackBtn.setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            layoutToolbarBinding.pageTitleText.setTextColor(resources.getColor(R.color.white))

            searchBinding.txtSearchNotFound.setTextColor(getColor(R.color.white))
        } else {
            searchBinding.layoutSearchMain.setBackgroundColor(resources.getColor(R.color.white))
            layoutToolbarBinding.pageTitleText.setTextColor(resources.getColor(R.color.homeContent))

            searchBinding.txtSearchNotFound.setTextColor(getColor(R.color.homeContent))
        }

        // Lays the goal chips out in a horizontal row.
        setupLayoutManager(this, searchBinding.recyclerView, "horizontal")

        listAdapter = GoalListAdapter(this, this)
        searchBinding.recyclerView.adapter = listAdapter
        // A selectedPosition of -1 means no chip starts selected. The full and filtered lists both
        // receive the same goal items, so filtering starts from the whole set.
        listAdapter.selectedPosition = -1
        listAdapter.goalListItems.clear()
        listAdapter.filteredListItems.clear()
        listAdapter.goalListItems.addAll(goalItems)
        listAdapter.filteredListItems.addAll(goalItems)
        listAdapter.notifyDataSetChanged()

        // Lays the search results out vertically, with ActivityAdapter2 labelled by the search
        // string.
        setupLayoutManager(this, searchBinding.recyclerViewMorning, "vertical")
        searchedListAdapter = ActivityAdapter2(this, this, getString(R.string.search))
        searchBinding.recyclerViewMorning.adapter = searchedListAdapter
        searchedListAdapter.submitList(activityList)

        // A query from "imFor" runs at once and hides the chips. Unlike the goal tap and enter key
        // paths, this path calls getData without showSkeltonView, so the placeholder stays hidden
        // while loading.
        if (etSearchText != "") {
            searchBinding.layoutTagList.visibility = View.GONE

            layoutToolbarBinding.pageTitleText.text = etSearchText
            searchBinding.etSearch.setText(etSearchText)
            getData()
        } else {
            layoutToolbarBinding.pageTitleText.text = getString(R.string.search)
            // With no query, the chips show unless the category id is "3" or "5" (from "Music" or
            // "Sleep"). This also overrides the earlier hide for callers that have no chips.
            if (!(activityNamePosition == "3" || activityNamePosition == "5"))
                searchBinding.layoutTagList.visibility = View.VISIBLE
            else {
                searchBinding.layoutTagList.visibility = View.GONE
            }
            searchBinding.etSearch.requestFocus()
        }

        // The debounced listener routes the toolbar back icon through onBackPressed so the title
        // reset also runs.
        setDebouncedClickListener(layoutToolbarBinding.customBackBtn) { onBackPressed() }

        searchBinding.etSearch.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                    (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)
                ) {
                    etSearchText = searchBinding.etSearch.text.toString()
                    if (etSearchText != "") {
                        showSkeltonView()
                        getData()
                    }
                    hideKeyboard(searchBinding.etSearch, this@SearchActivity)
                    return true
                }
                // Other keys and key-up events fall through to default handling.
                return false
            }
        })

        searchBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // No action needed
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Each keystroke overwrites both fields but starts no request. A search runs only
                // from the enter key, a goal tap or the "imFor" extra.
                searchText = s.toString()
                etSearchText = s.toString()
            }

            override fun afterTextChanged(s: Editable) {

            }

        })
    }
}
