/*
 * Shows the sleep story screen: a list of story categories, a language picker limited to ids 1 to
 * 3, four fixed concern tags and a premium card for users without an active subscription. onCreate
 * binds the views, wires the adapters and click handlers, then calls fetchSleepStories, which
 * signs a token and observes the category list from the repository view model. Both the initial
 * setup and the language picker feed the inherited language value into that fetch, so picking
 * another language reruns it. Loaded data goes into the companion listAdapter and currentStories,
 * which are shared by every instance of this activity.
 */
package level.game.view.activity.sleep

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.Dispatchers
import app.alerts.AppConstants
import app.alerts.applyInsetListener
import app.alerts.loadImageIfAttached
import app.alerts.nowPlusFiveMinutes
import app.alerts.openActivityForItem
import app.alerts.setDebouncedClickListener
import app.alerts.setupLayoutManager
import app.alerts.showNoInternetOnce
import app.alerts.startActivityWithExtras
import app.callbacks.ActivityApi
import app.base.BaseActivity
import app.binding.BgCardBinding
import app.binding.ListScreenBinding
import app.binding.SearchScreenBinding
import app.binding.TaskCardBinding
import app.callback.ConcernItemClickListener
import app.callback.LanguageSelectCallback
import app.callback.StoryCallback
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.data.model.ResourceStatus
import app.network.ApiRequestRunner
import app.sleep.ui.ActivityListBundler
import app.sleep.ui.AllCategoriesToolbarClick
import app.sleep.ui.ConcernBundler
import app.sleep.ui.DownloadsToolbarClick
import app.sleep.ui.FavouritesToolbarClick
import app.sleep.ui.AllCategoriesToolbarTap
import app.sleep.ui.SleepListPaymentOpener
import app.sleep.ui.SleepListTouchListener
import app.streak.reward.StreakRewardFragment
import app.ui.adapter.ConcernListAdapter
import app.ui.adapter.LanguageAdapter
import app.ui.adapter.StoryCategoryAdapter
import app.alerts.ArrayUtils as UiUtils
import app.viewmodel.AllCategoryStoryListFetch
import app.viewmodel.RepositoryViewModel2
import app.viewmodel.ViewModelFactory
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.model.ApiErrorDetails
import level.game.model.StoryResponse
import level.game.model.StoryResponseList
import level.game.model.today.ConcernListItems
import level.game.model.today.LanguageListItems
import level.game.session.SharePreferenceManager
import level.game.view.activity.HomeActivity
import level.game.view.activity.SearchActivity
import level.game.view.activity.SeeAllActivity

class SleepListActivity : BaseActivity(),StoryCallback, ConcernItemClickListener,
    LanguageSelectCallback {
    /**
     * Position of the saved language within languageItems; stays 0 when no item matches.
     */
    var selectedLanguageIndex=0
    lateinit var languageListAdapter: LanguageAdapter
    var concernTagsAdapter: ConcernListAdapter? = null
    lateinit var menuSleepBinding: ListScreenBinding
    lateinit var skeletonLayoutMSB:BgCardBinding
    lateinit var layoutPremiumCardBinding:TaskCardBinding
    lateinit var sectionWiseToolbar:SearchScreenBinding
    var storyResponseLists = ArrayList<StoryResponseList>()
    /**
     * Collects the music items of every loaded category; each successful fetch appends to it.
     */
    val activityItems= ArrayList<ActivityResponseItem>()
    val languageItems=ArrayList<LanguageListItems>()
    var concernItems=ArrayList<ConcernListItems>()
    /**
     * Held in the companion, so these outlive the activity instance and are replaced by whichever
     * instance last ran onCreate or a fetch.
     */
    companion object {
        lateinit var listAdapter: StoryCategoryAdapter
        var currentStories: StoryResponse = StoryResponse()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        menuSleepBinding = ListScreenBinding.inflate(layoutInflater)
        skeletonLayoutMSB=menuSleepBinding.skeletonLayoutMBS
        layoutPremiumCardBinding=menuSleepBinding.layoutPremiumCard
        sectionWiseToolbar=menuSleepBinding.sectionWiseToolBar
        setContentView(menuSleepBinding.root)
        menuSleepBinding.root.applyInsetListener(
            UiUtils.listOfViews(menuSleepBinding.sleepMainLayout)
        )
        // A missing imFrom extra is sent as the text "null", because toString on a null String?
        // returns that string.
        trackPageVisit("Sleep",intent?.getStringExtra("imFrom").toString(),"")
        // The skeleton stays visible until a fetch succeeds, or fails with error details.
        skeletonLayoutMSB.layout.visibility = View.VISIBLE

        // fall back to language "1" when the saved id is unset or above 3
        if(language=="null"|| language.toInt()>3){
            // For example a saved value of 5 becomes 1 here, keeping language inside the 1 to 3
            // range of the picker below.
            language="1"
        }
        sectionWiseToolbar.imgSectionBg.setImageResource(R.drawable.toolbar_bg_sleep)
        sectionWiseToolbar.gradientView.setBackgroundResource(R.drawable.sleep_gradient_bg)
        sectionWiseToolbar.customBackBtn.visibility = View.VISIBLE
        sectionWiseToolbar.txtSectionTitle.setText(R.string.sleepStory)
        // Calls the parent's onBackPressed directly, skipping any override of it in this class.
        sectionWiseToolbar.customBackBtn.setDebouncedClickListener {
            super.onBackPressed()
        }
        menuSleepBinding.sectionWiseToolBar.etSearch.setHint(getString(R.string.sleep2))
        sectionWiseToolbar.etSearch.setOnTouchListener(SleepListTouchListener(this))

        // Premium card is shown only without an active subscription
        val user = SharePreferenceManager.getInstance(this).getUserLogin()
        // A missing user or status counts as INACTIVE; get(0) needs the stored list to have at
        // least one entry.
        val subscriptionStatus= user?.get(0)?.google_subscription?.status ?: "INACTIVE"
        // Any status other than exactly ACTIVE, including null or a different case, shows the
        // card.
        if (subscriptionStatus != "ACTIVE") {
            layoutPremiumCardBinding.imgTask.loadImageIfAttached(AppConstants.thumbnailUrl, R.drawable.rect)
            layoutPremiumCardBinding.layoutPremiumCard.visibility = View.VISIBLE
        }else{
            layoutPremiumCardBinding.layoutPremiumCard.visibility = View.GONE
        }
        layoutPremiumCardBinding.layoutPremiumCard.setDebouncedClickListener(SleepListPaymentOpener(this))
        setupLayoutManager(this, menuSleepBinding.layoutRecyclerView.recyclerView, "vertical")
        // Assigned to the companion field, so it replaces the adapter of any earlier instance.
        listAdapter = StoryCategoryAdapter(this, this)
        menuSleepBinding.layoutRecyclerView.recyclerView.setAdapter(listAdapter)

        val languageResponse =HomeActivity.languageResponse
        // Keeps only ids 1, 2 and 3, the same range forced on language above.
        for (item in languageResponse) {
            if (item.id == "1" || item.id == "2" || item.id == "3") {
                languageItems.add(item)
            }
        }
        // If ids repeat, the last match wins; for example items with ids 1, 2, 3 and language 2
        // give index 1.
        for (item in languageItems) {
            if (item.id == language) {
                selectedLanguageIndex = languageItems.indexOf(item)
            }
        }
        setupLayoutManager(this, menuSleepBinding.recyclerViewLanguage, "horizontal")
        languageListAdapter= LanguageAdapter(this,this)
        menuSleepBinding.recyclerViewLanguage.adapter=languageListAdapter
        // The tag sleepLang comes back as selectionFor in onLanguageSelected, which reloads only
        // for that tag.
        languageListAdapter.updateItems(languageItems,selectedLanguageIndex,"sleepLang")

        setupLayoutManager(this, sectionWiseToolbar.recyclerViewTags, "horizontal")
        concernTagsAdapter= ConcernListAdapter(this, this)
        sectionWiseToolbar.recyclerViewTags.adapter=concernTagsAdapter
        // Four fixed tags with ids 1 to 4, all starting unselected; tapping one opens
        // SearchActivity through onConcernItemClick.
        val concernList=ArrayList<ConcernListItems>()
        concernList.clear()
        concernList.add(ConcernListItems("1","Ancient Wisdom",false))
        concernList.add(ConcernListItems("2","Feel Good Stories",false))
        concernList.add(ConcernListItems("3","Travel Stories",false))
        concernList.add(ConcernListItems("4","Sleep Meditations",false))
        concernItems=concernList
        concernTagsAdapter!!.setItems(-1,concernItems)

        sectionWiseToolbar.cvAllCategories.setOnClickListener(AllCategoriesToolbarClick(this))
        sectionWiseToolbar.moreArrow!!.setOnClickListener(AllCategoriesToolbarTap(this))
        sectionWiseToolbar.btnDownload.setOnClickListener(DownloadsToolbarClick(this))
        sectionWiseToolbar.btnFavourite.setOnClickListener(FavouritesToolbarClick(this))

        // Runs last, so listAdapter already exists before the observer writes into it.
        fetchSleepStories()
    }

    /**
     * Shows the skeleton, builds a signed token and observes the category list; an exception
     * during setup, such as a null stored user, ends the call with the skeleton left visible.
     */
    fun fetchSleepStories() {
        try {
            skeletonLayoutMSB.layout.visibility = View.VISIBLE
            // ViewModelProvider returns the same RepositoryViewModel2 for this activity on
            // repeated calls, so a language change reuses it.
            val viewModel = ViewModelProvider(
                this,
                ViewModelFactory(ApiServiceHolder(ApiClient.musicApi))
            )
                .get(RepositoryViewModel2::class.java)
            nowPlusFiveMinutes()
            // The token carries user_id, the current language and the stored auth token as claims,
            // signed with HS256; the value sent is that token prefixed by auth and a space.
            val jwtBuilder = Jwts.builder()
                .claim("user_id", userId)
                .claim("language", language)
            val user = SharePreferenceManager.getInstance(this).getUserLogin()!!

            val jwtToken = jwtBuilder.claim("auth_token", user[0].jwt_token)
                .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET_KEY".toByteArray())
                .compact()
            val token = "auth ${jwtToken}"

            ApiRequestRunner
                .execute(Dispatchers.IO) { viewModel.AllCategoryStoryListFetch(this, token) }
                .observe(this) {
                    // Null results are ignored.
                    if (it != null) {
                        when (it.status) {
                            ResourceStatus.SUCCESS -> {
                                skeletonLayoutMSB.layout.visibility = View.GONE
                                val data: StoryResponse? = it.data as StoryResponse?
                                if (data != null) {
                                    // Clearing before reassigning empties the previous shared
                                    // object, so any holder of that old reference sees it empty.
                                    currentStories.clear()
                                    currentStories = data
                                    skeletonLayoutMSB.layout.visibility = View.GONE

                                    storyResponseLists.clear()
                                    // data is itself the category list, so the field now refers to
                                    // the same object.
                                    storyResponseLists=data

                                    val adapter = listAdapter
                                    // The adapter's list is refilled in place and then fully
                                    // redrawn.
                                    adapter.items.clear()
                                    adapter.items.addAll(data)
                                    adapter.notifyDataSetChanged()
                                    // Flattens the music of each category into activityItems.
                                    for (items in currentStories ) {
                                        activityItems.addAll(items.music)
                                    }

                                }
                            }
                            // The skeleton hides only when error details exist, while the
                            // no-internet notice is shown in both cases.
                            ResourceStatus.ERROR -> {
                                val errorDetails: ApiErrorDetails? = it.errorData
                                if (errorDetails != null) {
                                    skeletonLayoutMSB.layout.visibility = View.GONE
                                    ActivityApi.sendErrorEmail(errorDetails,this)
                                }
                                showNoInternetOnce(this)
                            }
                            // Loading needs no action, because the skeleton was already made
                            // visible at the start of the fetch.
                            ResourceStatus.LOADING -> {

                            }
                        }
                    }
                }
        }catch (e:Exception){

        }

    }
    /**
     * Shows the full-screen container and places a StreakRewardFragment in it, passing imFrom set
     * to Sleep.
     */
    fun showSleepFragment() {
        menuSleepBinding.layoutFragmentFullScreen.container.visibility = View.VISIBLE
        val bundle = Bundle()
        bundle.putString("imFrom", "Sleep")
        val fragment = StreakRewardFragment()
        val fullScreenLayout = menuSleepBinding.layoutFragmentFullScreen!!
        UiUtils.replaceFragment(
            "Replace",
            this,
            fragment,
            fullScreenLayout.container.id,
            true,
            4,
            bundle
        )
    }
    /**
     * The item at i must be an ActivityResponseItem, or the cast throws ClassCastException.
     */
    override fun onStoryClick(i: Int, storyList: ArrayList<*>) {
        openActivityForItem(this, storyList[i] as ActivityResponseItem,0,"Sleep")
    }

    /**
     * The tapped category's items reach SeeAllActivity through the extras initializer
     * ActivityListBundler.
     */
    override fun onSeeAllClick(listItem: ArrayList<ActivityResponseItem>) {
        startActivityWithExtras(
            this,
            SeeAllActivity::class.java,
            extras = ActivityListBundler(listItem)
        )
    }

    /**
     * Logs the tap with the tag name, then opens SearchActivity with extras built from this
     * activity and the tag.
     */
    override fun onConcernItemClick(item: ConcernListItems) {
        trackButtonClick(item.name,"Sleep","Toolbar")
        startActivityWithExtras(
            this,
            SearchActivity::class.java,
            extras = ConcernBundler(this, item)
        )
    }

    /**
     * item must be non-null, or the tracking call throws. A reload happens only for the sleepLang
     * picker and when langCode differs from code; for example code 2 and langCode 1 set language
     * to the item's id and refetch the list.
     */
    override fun onLanguageSelected(item: LanguageListItems?, code: Int, selectionFor: String?, langCode: Int) {
        trackButtonClick(item!!.name,"Sleep","Language")
        if(selectionFor=="sleepLang" && langCode!=code) {
            language = item.id
            fetchSleepStories()
        }

    }

}
