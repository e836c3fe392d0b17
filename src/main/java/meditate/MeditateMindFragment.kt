/*
 * Builds the meditation screen hosted by HomeActivity and fetches its list of meditation sections.
 * onCreateView inflates the layout, caches the views, and sets up the premium card, explore grid,
 * language and duration filters, concern tags and click listeners. It also starts the first
 * request through loadMeditations. loadMeditations builds a signed token, runs the fetch on the IO
 * dispatcher and observes the result, refilling the shared allMeditationItems list and the
 * MindAdapter. onCreateView must run before the callbacks, onResume or a reload, because it
 * assigns the lateinit views and adapters they read. A new language choice is saved to the
 * "Language" preference and then triggers another load.
 */
package meditate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.skydoves.elasticviews.ElasticImageView
import com.skydoves.elasticviews.ElasticLayout

import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm

import kotlinx.coroutines.Dispatchers

import app.network.ApiRequestRunner

import app.alerts.AppConstants
import app.alerts.focusConcernOptions
import app.alerts.loadImageIfAttached
import app.alerts.nowPlusFiveMinutes
import app.alerts.openActivityForItem
import app.alerts.setDebouncedClickListener
import app.alerts.setupGridRecycler
import app.alerts.setupLayoutManager
import app.alerts.startActivityWithExtras
import app.alerts.todayDateString

import app.callbacks.ActivityApi

import app.binding.BgCardBinding
import app.binding.FragmentMeditateMindBinding

import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.data.model.Resource
import app.data.model.ResourceStatus

import app.ui.adapter.ConcernListAdapter
import app.ui.adapter.LanguageAdapter
import app.ui.adapter.MindAdapter
import app.ui.adapter.SettingsMenuAdapter

import app.viewmodel.MeditationDataFetchJob
import app.viewmodel.MediaViewModel as RepositoryViewModel3
import app.viewmodel.ViewModelFactory

import app.callback.ActivityClickListener
import app.callback.ConcernItemClickListener
import app.callback.LanguageSelectCallback
import app.callback.SettingSelectListener

import level.game.R
import level.game.model.ActivityResponseItem
import level.game.model.NewMindAllResponse
import level.game.model.NewMindAllResponseItem
import level.game.model.SettingListItems
import level.game.model.today.ConcernListItems
import level.game.model.today.LanguageListItems
import level.game.session.SharePreferenceManager
import level.game.utils.LockableNestedScrollView
import level.game.view.activity.HomeActivity
import level.game.view.activity.SearchActivity
import level.game.view.activity.SeeAllActivity

/**
 * Implements four callback interfaces so the adapters created in onCreateView can report item
 * clicks, language or duration picks, explore entries and concern tags back to this fragment.
 */
class MeditateMindFragment : Fragment(), ActivityClickListener,
    LanguageSelectCallback, SettingSelectListener,ConcernItemClickListener {
    lateinit var recyclerView: RecyclerView
    lateinit var etSearch: AppCompatEditText
    lateinit var imgTask: AppCompatImageView
    lateinit var layoutPremiumCard: MaterialCardView
    lateinit var recyclerViewExplore: RecyclerView
    lateinit var recyclerViewLanguage: RecyclerView
    lateinit var recyclerViewTimeBased: RecyclerView
    lateinit var cvAllCategories: ElasticLayout
    lateinit var imgMoreArrow: ElasticImageView
    lateinit var txtSectionTitle: AppCompatTextView
    lateinit var imgSectionBg: AppCompatImageView
    lateinit var btnDownload: ElasticImageView
    lateinit var btnFavourite: ElasticImageView
    lateinit var tagsRecyclerView: RecyclerView
    lateinit var nestedScrollView: LockableNestedScrollView
    lateinit var searchLayoutMain: LinearLayout
    private lateinit var binding: FragmentMeditateMindBinding
    private lateinit var skeletonLoaderBinding: BgCardBinding
    val mindResponse = NewMindAllResponse()
    val meditations = ArrayList<ActivityResponseItem>()
    private var languageListAdapter: LanguageAdapter? = null
    private var timeListAdapter: LanguageAdapter? = null
    private var exploreAdapter: SettingsMenuAdapter? = null
    private var tagsAdapter: ConcernListAdapter? = null
    
    /**
     * These hold the rows given to each adapter. languageItems is later assigned
     * HomeActivity.languageResponse, so it then refers to that same list object rather than a
     * copy.
     */
    private var languageItems = ArrayList<LanguageListItems>()
    private var timeItems = ArrayList<LanguageListItems>()
    private var exploreItems = ArrayList<SettingListItems>()
    private var tagItems = ArrayList<ConcernListItems>()
    private var listAdapter: MindAdapter? = null
    
    /**
     * Position of selectedLanguageId within languageItems. It stays 0 when no entry matches, so
     * the first language chip is highlighted by default.
     */
    private var selectedLanguageIndex = 0
    
    /**
     * Fixed value sent as the mind_experience claim in every request token; nothing in this class
     * changes it.
     */
    private val mindExperience: String = "5"
    /**
     * Language id kept as a string. "1" is the fallback whenever the preference is missing or
     * holds the text "null".
     */
    private var selectedLanguageId: String = "1"
    
    fun getBinding(): FragmentMeditateMindBinding = binding

    fun getSkeletonLoaderBinding(): BgCardBinding = skeletonLoaderBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        val rootView = inflater.inflate(R.layout.fragment_meditate_mind, container, false)

        binding =
            FragmentMeditateMindBinding.bind(rootView)
        // The !! makes inflation fail with a NullPointerException if the layout has no skeleton
        // loader include.
        skeletonLoaderBinding = binding.skeletonLoaderMBS!!
        // The loader starts visible and is hidden only by the success branch or by an error that
        // carries errorData in loadMeditations.
        getSkeletonLoaderBinding().layout.visibility = View.VISIBLE

        if (context != null) {
            context as HomeActivity
        }

        if (activity is HomeActivity) {
            (activity as HomeActivity).trackPageVisit("Mind", "", "")
        }

        SharePreferenceManager.getInstance(requireContext()).getUserLogin()?.get(0)?.uuid

        var sharedPreferenceManager = SharePreferenceManager.getInstance(requireContext())
        // If getStringValue returns null, the safe call short-circuits and the elvis gives "1". If
        // the stored value prints as "null", the check below catches that case instead.
        selectedLanguageId = sharedPreferenceManager?.getStringValue("Language")?.toString() ?: "1"
        if (selectedLanguageId == "null") {
            selectedLanguageId = "1"
        }
        
        // Views are cached from the nested bindings so the listeners and callbacks below can reach
        // them without going through the binding again.
        recyclerView = binding.layoutRecyclerView.recyclerView
        recyclerViewExplore = binding.layoutSearchBar.recyclerViewExplore
        cvAllCategories = binding.layoutSearchBar.sectionWiseToolBar.cvAllCategories
        imgMoreArrow = binding.layoutSearchBar.sectionWiseToolBar.moreArrow
        btnFavourite = binding.layoutSearchBar.sectionWiseToolBar.btnFavourite
        btnDownload = binding.layoutSearchBar.sectionWiseToolBar.btnDownload
        tagsRecyclerView = binding.layoutSearchBar.sectionWiseToolBar.recyclerViewTags
        recyclerViewLanguage = binding.recyclerViewLanguage
        recyclerViewTimeBased = binding.recyclerViewTimeBased
        txtSectionTitle  =binding.layoutSearchBar.sectionWiseToolBar.txtSectionTitle
        imgSectionBg=binding.layoutSearchBar.sectionWiseToolBar.imgSectionBg
        etSearch = binding.layoutSearchBar.sectionWiseToolBar.etSearch
        imgTask = binding.layoutPremiumCard.imgTask
        layoutPremiumCard = binding.layoutPremiumCard.layoutPremiumCard
        nestedScrollView = binding.nestedScrollView
        searchLayoutMain = binding.layoutSearchBar.searchLayoutMain

        //set title
        txtSectionTitle.text="Meditation"
        imgSectionBg.setImageResource(R.drawable.toolbar_bg_mind)
        etSearch.hint=getString(R.string.search)
        
        // Load meditations
        loadMeditations()

        // The premium card is shown unless the stored subscription status is exactly "ACTIVE". A
        // missing login or subscription counts as "INACTIVE", so the card is shown.
        val subscription = SharePreferenceManager.getInstance(requireContext())
            .getUserLogin()?.get(0)?.google_subscription
        val status = subscription?.status ?: "INACTIVE"
        if (status != "ACTIVE") {
            imgTask.loadImageIfAttached(AppConstants.thumbnailUrl, R.drawable.rect)
            layoutPremiumCard.visibility = View.VISIBLE
        } else {
            layoutPremiumCard.visibility = View.GONE
        }

        //explore items set
        requireContext().setupGridRecycler(recyclerViewExplore, 4)
        exploreAdapter = SettingsMenuAdapter(requireActivity(), this)
        recyclerViewExplore.adapter = exploreAdapter
        exploreItems.clear()
        // Ids "1" to "4" are only labels here; onSettingItemClick navigates by the entry's title,
        // not its id.
        exploreItems.add(
            SettingListItems(
                "1",
                getString(R.string.wisdom),
                R.drawable.explore_wisdom,
                false
            )
        )
        exploreItems.add(
            SettingListItems(
                "2",
                getString(R.string.music),
                R.drawable.explore_music,
                false
            )
        )
        exploreItems.add(
            SettingListItems(
                "3",
                getString(R.string.belrenia),
                R.drawable.explore_breath,
                false
            )
        )
        exploreItems.add(
            SettingListItems(
                "4",
                getString(R.string.coaches),
                R.drawable.explore_coaches,
                false
            )
        )
        exploreAdapter?.setItems(exploreItems)

        // Setup meditations
        requireContext().setupLayoutManager(recyclerView, "vertical")
        listAdapter = MindAdapter(requireActivity(), this)
        recyclerView.adapter = listAdapter

        // Language options filter
        languageItems = HomeActivity.languageResponse
        // Each match sets the index through indexOf, which returns the first equal element. For
        // example, with ids ["1","2","3"] and a saved id of "2", the index becomes 1.
        languageItems.forEach {
            if (it.id == selectedLanguageId) {
                selectedLanguageIndex = languageItems.indexOf(it)
            }
        }
        requireContext().setupLayoutManager(recyclerViewLanguage, "horizontal")
        languageListAdapter = LanguageAdapter(requireContext(), this)
        recyclerViewLanguage.adapter = languageListAdapter
        // The "mindLang" tag comes back as selectionFor in onLanguageSelected, which is how this
        // fragment tells the two LanguageAdapter instances apart.
        languageListAdapter?.updateItems(languageItems, selectedLanguageIndex, "mindLang")

        // Time options filter
        timeItems.clear()
        timeItems = ArrayList()
        // The "\n" splits each label over two lines, for example "5" above "Min". Index 0 in
        // updateItems preselects the five-minute chip, and picks tagged "mindTime" are ignored by
        // onLanguageSelected.
        timeItems.add(LanguageListItems("1", "", "5\nMin", false))
        timeItems.add(LanguageListItems("1", "", "10\nMin", false))
        timeItems.add(LanguageListItems("1", "", "15\nMin", false))
        timeItems.add(LanguageListItems("1", "", "20+\nMin", false))

        requireContext().setupLayoutManager(recyclerViewTimeBased, "horizontal")
        timeListAdapter = LanguageAdapter(requireContext(), this)
        recyclerViewTimeBased.adapter = timeListAdapter
        timeListAdapter?.updateItems(timeItems, 0, "mindTime")

        // Setup concern tags with horizontal scrolling
        requireContext().setupLayoutManager(tagsRecyclerView, "horizontal")
        tagsAdapter = ConcernListAdapter(requireActivity(), this)
        tagsRecyclerView.adapter = tagsAdapter
        
        // Load concern tags
        tagItems = focusConcernOptions()
        // onResume makes the same call, so the tag row is rebuilt the same way whenever the
        // fragment resumes.
        tagsAdapter?.setItems(-1, tagItems)


        //click listener
        etSearch.setOnTouchListener(SearchTouchListener(this))
        
        updateSelectedLanguageIndex()
        
        // Only the premium card uses the debounced click helper; the other toolbar controls get
        // plain listeners that each hold this fragment.
        layoutPremiumCard.setDebouncedClickListener(PremiumCardClickListener(this))
        cvAllCategories.setOnClickListener(AllCategoriesClickListener(this))
        imgMoreArrow.setOnClickListener(MoreArrowClickListener(this))
        btnDownload.setOnClickListener(DownloadClickListener(this))
        btnFavourite.setOnClickListener(FavouriteClickListener(this))

        return getBinding().root
    }
    
    /**
     * Recomputes selectedLanguageIndex after selectedLanguageId changes. With an empty list or no
     * matching id, the index keeps its previous value.
     */
    fun updateSelectedLanguageIndex() {
        if (languageItems.size > 0) {
            languageItems.forEach {
                if (it.id.equals(selectedLanguageId)) {
                    selectedLanguageIndex = languageItems.indexOf(it)
                }
            }
        }
    }

    /**
     * Can be called again at any time, for example after a language change. Each call creates a
     * new LiveData from ApiRequestRunner and observes it with the activity as lifecycle owner, so
     * delivery follows the activity's lifecycle rather than the fragment view's.
     */
    fun loadMeditations() {
        // Any exception during setup is swallowed and the skeleton loader stays visible. This
        // includes a detached fragment, where requireActivity throws, and a missing login, where
        // !! throws.
        try {
            // Show skeleton loader
            getSkeletonLoaderBinding().layout.visibility = View.VISIBLE
            
            // Setup ViewModel
            val viewModel = ViewModelProvider(
                requireActivity(),
                ViewModelFactory(
                    ApiServiceHolder(ApiClient.meditationApi)
                )
            ).get(RepositoryViewModel3::class.java)
            
            // Get user data
            val preferenceManager = SharePreferenceManager.getInstance(requireActivity())
            // Reads the preference again instead of using selectedLanguageId, so
            // onLanguageSelected must save the new language before calling this method.
            val selectedLanguage = preferenceManager.getStringValue("Language")?.toString() ?: "1"
            val languageId = if (selectedLanguage == "null") "1" else selectedLanguage
            
            // Create JWT token
            val futureDate = nowPlusFiveMinutes()

            // The token carries four claims and is signed with HS256 using the fixed key bytes;
            // compact() yields the dot-separated header.payload.signature string. If uuid is null,
            // toString() sends the text "null" as user_id.
            val userJwtClaimsProvide1 = Jwts.builder()
                .claim("language", languageId)
                .claim("mind_experience", mindExperience)
                .claim("user_id", SharePreferenceManager.getInstance(requireContext()).getUserLogin()?.get(0)?.uuid.toString())
                .claim("auth_token", SharePreferenceManager.getInstance(requireContext()).getUserLogin()!![0].jwt_token)
                .signWith(
                    SignatureAlgorithm.HS256,
                    "YOUR_JWT_SIGNING_KEY".toByteArray(Charsets.UTF_8)
                )
                .compact()

            // The server receives the token behind an "auth " prefix, passed through
            // MeditationDataFetchJob.
            val authorization = "auth $userJwtClaimsProvide1"
            
            // Execute API call
            ApiRequestRunner.execute(Dispatchers.IO) { MeditationDataFetchJob(viewModel, authorization).run(this) }.observe(
                requireActivity(),
                Observer<Resource<*>> { result ->
                    result?.let { it ->
                        when (it.status) {
                            // The loader is hidden as soon as any success arrives, even one with
                            // null data.
                            ResourceStatus.SUCCESS -> {
                                getSkeletonLoaderBinding().layout.visibility = View.GONE

                                val mApiSec = it.data as NewMindAllResponse?
                                mApiSec?.let { response ->
                                    try {
                                        if (this.isAdded && this.isAdded) {
                                            // The response, a flag and today's date are cached in
                                            // preferences. Failures there are swallowed separately
                                            // so they cannot stop the list update below.
                                            SharePreferenceManager.getInstance(requireContext())
                                                .putBooleanValue("meditationGetAllAPICalledOrNot", true)
                                            SharePreferenceManager.getInstance(requireContext())
                                                .putStringValue("meditationGetAllAPICalledDate", todayDateString())
                                            SharePreferenceManager.getInstance(requireContext())
                                                .saveSerializable(response, "meditationApiData")
                                        }
                                    } catch (ignored: Exception) {

                                    }
                                    // This separate try lets the list refresh run whether or not
                                    // the caching above succeeded.
                                    try {
                                        if (response.size > 0) {
                                            getSkeletonLoaderBinding().layout.visibility = View.GONE
                                        }
                                        // Update meditation data
                                        allMeditationItems.clear()
                                        // The shared list and the adapter items are fully
                                        // replaced, not appended to. A response with 3 sections
                                        // leaves exactly 3 entries in both, followed by a full
                                        // rebind.
                                        allMeditationItems.addAll(response)
                                        listAdapter!!.items.clear()
                                        listAdapter!!.items.addAll(allMeditationItems)
                                        listAdapter!!.notifyDataSetChanged()

                                        for (meditation in mindResponse) {
                                            meditations.addAll(meditation.meditations)
                                        }
                                    } catch (ignored: Exception) {
                                    }
                                }
                            }
                            // Only errors carrying errorData hide the loader and are forwarded,
                            // together with this fragment, to the shared error handler; other
                            // errors leave the loader visible.
                            ResourceStatus.ERROR -> {
                                it.errorData?.let { errorResult ->
                                    getSkeletonLoaderBinding().layout.visibility = View.GONE
                                    ActivityApi.sendFragmentErrorEmail(errorResult, this)
                                }
                            }
                            else -> {}
                        }
                    }
                }
            )
        } catch (ignored: Exception) {

        }
    }


    /**
     * Ignored when the fragment is not attached, because requireActivity would throw in that
     * state.
     */
    override fun onActivityItemClicked(item: ActivityResponseItem, position: Int) {
        if (this.isAdded) {
            requireActivity().openActivityForItem(item, position, "Mind")
        }

    }

    /**
     * Hands the whole clicked section list to SeeAllActivity inside a SeeAllIntentConfig.
     */
    override fun onSeeAllClicked(listItem: ArrayList<ActivityResponseItem>) {
        requireContext().startActivityWithExtras(SeeAllActivity::class.java,SeeAllIntentConfig(listItem))
    }

    /**
     * Assumes the host is HomeActivity; any other host throws a ClassCastException here.
     * Navigation is chosen by the entry's title.
     */
    override fun onSettingItemClick(item: SettingListItems) {
        (context as HomeActivity).navigateByTitle(item.title,"Mind")
    }

    companion object {
        /**
         * Held in the companion object, so this list is shared by every instance and outlives
         * fragment recreation; each successful load clears and refills it.
         */
        val allMeditationItems= ArrayList<NewMindAllResponseItem>()

    }

    /**
     * Records the click and then opens SearchActivity with the chosen tag; the cast requires
     * HomeActivity as host.
     */
    override fun onConcernItemClick(item: ConcernListItems) {
        (context as HomeActivity).trackButtonClick(item.name, "Mind", "Toolbar")
        requireActivity().startActivityWithExtras(SearchActivity::class.java,SearchIntentConfig(this, item))
    }

    /**
     * focusConcernOptions is read again on every resume. The null check skips the refresh if the
     * view was never created, since tagsAdapter is only assigned in onCreateView.
     */
    override fun onResume() {
        super.onResume()
        // Refresh concern focus tags when resuming
        if (tagsAdapter != null) {
            tagItems = focusConcernOptions()
            tagsAdapter!!.setItems(-1, tagItems)
        }
    }



    /**
     * Reacts only to the language row and only when the position changes. Re-tapping the current
     * chip, or any duration chip, does nothing.
     */
    override fun onLanguageSelected(item: LanguageListItems?, oldPosition: Int, selectionFor: String?, position: Int) {
        if (selectionFor == "mindLang") {
            if (position != oldPosition) {
                (context as HomeActivity).trackButtonClick(item!!.name, "Mind", "Language")
                // Scrolls so the list starts just below the search bar, over 250 ms, while new
                // results load.
                nestedScrollView.smoothScrollTo(0, searchLayoutMain.getBottom(), 250)
                selectedLanguageId = item.id
                val sharedPreferenceManager = SharePreferenceManager.getInstance(requireContext())
                // This must come before loadMeditations, which reads the language from this
                // preference when building the token.
                sharedPreferenceManager!!.putStringValue("Language", selectedLanguageId)
                updateSelectedLanguageIndex()
                loadMeditations()
            }
        }
    }
}
