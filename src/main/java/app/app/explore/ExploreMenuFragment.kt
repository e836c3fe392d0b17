/*
 * Builds the Explore tab. It inflates a layout and checks that each required child view exists. It
 * then builds a binding by hand, wires toolbar controls and six recycler views, and fills them
 * with fixed menu entries. Tag chips come from focusConcernOptions at view creation and again on
 * every resume. The fragment passes itself to every adapter, and its two listener callbacks either
 * open GlobalSearchActivity with a tag name or hand an entry title to
 * HomeActivity.navigateByTitle.
 */
package app.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings.findChildViewById
import app.alerts.focusConcernOptions
import app.alerts.setupGridRecycler
import app.alerts.setupLayoutManager
import app.alerts.startActivityWithExtras
import app.binding.ExploreMenuFragmentBinding
import app.binding.SearchScreenBinding
import app.ui.adapter.ConcernListAdapter
import app.ui.adapter.SettingListAdapter2
import app.ui.adapter.SettingsMenuAdapter
import com.skydoves.elasticviews.ElasticImageView
import com.skydoves.elasticviews.ElasticLayout
import level.game.R
import level.game.model.SettingListItems
import level.game.model.today.ConcernListItems
import level.game.utils.LockableNestedScrollView
import level.game.view.activity.GlobalSearchActivity
import level.game.view.activity.HomeActivity
import app.callback.ConcernItemClickListener
import app.callback.SettingSelectListener

/**
 * Acts as its own listener for both adapter kinds. Both callbacks cast the host to HomeActivity,
 * so they work only while the fragment is attached to that activity.
 */
class ExploreMenuFragment : Fragment(), SettingSelectListener,
    ConcernItemClickListener {

    /**
     * Set in onCreateView from the included toolbar binding. Reading any lateinit field here
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var etSearch: AppCompatEditText
    lateinit var cvAllCategories: ElasticLayout

    /**
     * Public aliases of the binding's recycler views, reassigned each time onCreateView runs.
     */
    lateinit var recyclerViewExplore: RecyclerView
    lateinit var recyclerViewTags: RecyclerView
    lateinit var recyclerViewCategories: RecyclerView
    lateinit var recyclerViewCategoriesBody: RecyclerView
    lateinit var recyclerViewCategoriesSleep: RecyclerView
    lateinit var recyclerViewCategoriesMind: RecyclerView


    /**
     * Private toolbar controls. Each one gets a listener object built around this fragment in
     * onCreateView.
     */
    private lateinit var imgMoreArrow: ElasticImageView
    private lateinit var txtSectionTitle: AppCompatTextView
    private lateinit var imgSectionBg: AppCompatImageView
    private lateinit var btnDownload: ElasticImageView
    private lateinit var btnFavourite: ElasticImageView
    /**
     * Constructed directly from the looked-up views in onCreateView, only after every required
     * child has been found.
     */
    private lateinit var exploreMenuFragmentBinding: ExploreMenuFragmentBinding
    /**
     * Passes the entry's display title, with "Explore" as the source, to navigateByTitle, so
     * editing a title string below changes what the host receives. The cast needs a HomeActivity
     * host; any other context throws ClassCastException.
     */
    override fun onSettingItemClick(item: SettingListItems) {
        (context as HomeActivity).navigateByTitle(item!!.title, "Explore")
    }

    /**
     * Read-only accessor over the lateinit binding. Using it before onCreateView assigns the
     * binding throws.
     */
    val exploreMenuFragmentbind get() = exploreMenuFragmentBinding

    /**
     * Adapters and item lists live in the companion, so they are shared by every instance. Each
     * onCreateView replaces the adapters and rebuilds the lists, so the latest view always owns
     * them, and onDestroyView releases the adapters.
     */
    companion object {

        /**
         * Null whenever no view has created it. onResume checks this before refreshing the tags.
         */
        var tagsAdapter: ConcernListAdapter? = null


        /**
         * Adapter for the horizontal row of top-level explore links.
         */
        var exploreAdapter: SettingsMenuAdapter? = null

        /**
         * One grid adapter per section: journal, mind, sleep and body, attached to
         * recyclerViewCategories, recyclerViewCategoriesMind, recyclerViewCategoriesSleep and
         * recyclerViewCategoriesBody respectively.
         */
        var categoryAdapter: SettingListAdapter2? = null
        var categoryMindAdapter: SettingListAdapter2? = null
        var categorySleepAdapter: SettingListAdapter2? = null
        var categoryBodyAdapter: SettingListAdapter2? = null


        /**
         * Replaced as a whole by each focusConcernOptions call rather than cleared and refilled.
         */
        var concernItems: ArrayList<ConcernListItems> = ArrayList()

        /**
         * Because these lists are shared across instances, onCreateView clears each one before
         * adding. Without that, a second view creation would double every entry.
         */
        var exploreItems: ArrayList<SettingListItems> = ArrayList()
        var journalItems: ArrayList<SettingListItems> = ArrayList()
        var mindItems: ArrayList<SettingListItems> = ArrayList()
        var sleepItems: ArrayList<SettingListItems> = ArrayList()
        var bodyItems: ArrayList<SettingListItems> = ArrayList()

    }


    /**
     * Records the tap through trackButtonClick, then starts GlobalSearchActivity with the tag's
     * name packed by SearchExtrasBundle. Like onSettingItemClick, it needs a HomeActivity host for
     * the cast.
     */
    override fun onConcernItemClick(item: ConcernListItems) {
        (context as HomeActivity).trackButtonClick(item.name, "Explore", "")
        startActivityWithExtras(
            activity = requireActivity(),
            cls = GlobalSearchActivity::class.java,
            extras = SearchExtrasBundle(item.name)
        )

    }


    /**
     * Every lookup must succeed before anything is wired. A missing view throws
     * NullPointerException naming its resource. For example, if recyclerViewCategoriesMind is
     * absent, the categories and body checks pass and the throw names that id, so no field or
     * adapter is set for this view.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflated without attaching, because the framework adds the returned view to container
        // itself.
        val view = inflater.inflate(R.layout.fragment_menu_explore, container, false)
        val id = R.id.nestedScrollView
        // Only verifies that the scroll view exists. The found view is neither kept nor passed to
        // the binding.
        findChildViewById<LockableNestedScrollView>(view, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id))
        )

        // Lookups nest in a fixed order: categories, body, mind, sleep, explore, toolbar. The else
        // branches below unwind in reverse, and each one throws for the single id whose check
        // failed.
        val id1 = R.id.recyclerViewCategories
        val findChild = findChildViewById<RecyclerView>(view, id1)
        if (findChild != null) {
            val id2 = R.id.recyclerViewCategoriesBody
            val findChild2 = findChildViewById<RecyclerView>(view, id2)
            if (findChild2 != null) {
                val id3 = R.id.recyclerViewCategoriesMind
                val findChild3 = findChildViewById<RecyclerView>(view, id3)
                if (findChild3 != null) {
                    val id4 = R.id.recyclerViewCategoriesSleep
                    val findChild4 = findChildViewById<RecyclerView>(view, id4)
                    if (findChild4 != null) {
                        val id5 = R.id.recyclerViewExplore
                        val findChild5 = findChildViewById<RecyclerView>(view, id5)
                        if (findChild5 != null) {
                            val id6 = R.id.sectionWiseToolBar
                            val findChild6 = findChildViewById<View>(view, id6)
                            if (findChild6 != null) {
                                // The root cast assumes the layout's top view is a RelativeLayout
                                // and throws ClassCastException otherwise. The toolbar view is
                                // bound separately as its own SearchScreenBinding.
                                exploreMenuFragmentBinding = ExploreMenuFragmentBinding(
                                    view as RelativeLayout,
                                    findChild,
                                    findChild2,
                                    findChild3,
                                    findChild4,
                                    findChild5,
                                    SearchScreenBinding.bind(findChild6)
                                )

                                // Unlike the click callbacks, the page visit is tracked only after
                                // a type check, so a different host skips tracking instead of
                                // failing.
                                if (activity is HomeActivity) {
                                    (activity as HomeActivity).trackPageVisit("Explore", "", "")
                                }

                                // Copies toolbar controls out of the nested binding so the wiring
                                // below uses the short fields.
                                recyclerViewTags =
                                    exploreMenuFragmentbind.sectionWiseToolBar.recyclerViewTags
                                etSearch = exploreMenuFragmentbind.sectionWiseToolBar.etSearch
                                cvAllCategories =
                                    exploreMenuFragmentbind.sectionWiseToolBar.cvAllCategories
                                imgMoreArrow = exploreMenuFragmentbind.sectionWiseToolBar.moreArrow
                                txtSectionTitle =
                                    exploreMenuFragmentbind.sectionWiseToolBar.txtSectionTitle
                                imgSectionBg =
                                    exploreMenuFragmentbind.sectionWiseToolBar.imgSectionBg

                                btnFavourite =
                                    exploreMenuFragmentbind.sectionWiseToolBar.btnFavourite
                                btnDownload =
                                    exploreMenuFragmentbind.sectionWiseToolBar.btnDownload

                                recyclerViewCategories = exploreMenuFragmentbind.recyclerViewCategories
                                recyclerViewCategoriesBody = exploreMenuFragmentbind.recyclerViewCategoriesBody
                                recyclerViewCategoriesMind = exploreMenuFragmentbind.recyclerViewCategoriesMind
                                recyclerViewCategoriesSleep = exploreMenuFragmentbind.recyclerViewCategoriesSleep
                                recyclerViewExplore = exploreMenuFragmentbind.recyclerViewExplore

                                // The shared toolbar layout is customised per screen with this
                                // title and background image.
                                txtSectionTitle.setText("Explore")
                                imgSectionBg.setImageResource(R.drawable.toolbar_bg_explore)

                                // One touch listener for the search field and one click listener
                                // per toolbar button, each built around this fragment.
                                SearchTouchListener(this).let { etSearch.setOnTouchListener(it) }
                                AllCategoriesClick(this).let {
                                    cvAllCategories.setOnClickListener(
                                        it
                                    )
                                }
                                ExploreToolbarClick(this).let {
                                    imgMoreArrow.setOnClickListener(
                                        it
                                    )
                                }
                                DownloadsClick(this).let { btnDownload.setOnClickListener(it) }
                                FavouritesClick(this).let { btnFavourite.setOnClickListener(it) }


                                //TAGS TOP
                                setupLayoutManager(requireContext(), recyclerViewTags, "horizontal")

                                // The adapter is stored in the companion before it is attached, so
                                // onResume refreshes this same instance.
                                tagsAdapter = ConcernListAdapter(requireActivity(), this)
                                recyclerViewTags.adapter = tagsAdapter
                                // The -1 first argument is also passed in onResume, so the refresh
                                // repeats the initial load with fresh options.
                                concernItems = focusConcernOptions()
                                tagsAdapter!!.setItems(-1, concernItems)


                                //EXPLORE

                                setupLayoutManager(requireContext(), recyclerViewExplore, "horizontal")

                                exploreAdapter = SettingsMenuAdapter(requireActivity(), this)
                                recyclerViewExplore.adapter = exploreAdapter
                                // Clearing first keeps the shared list at five entries however
                                // many times the view is recreated. Without it the list would grow
                                // by five on each recreation.
                                exploreItems.clear()
                                // By id string, the list order here is 6, 5, 3, 1, 2, so an
                                // entry's position does not match its id.
                                exploreItems.add(
                                    SettingListItems(
                                        "6",
                                        requireActivity().getString(R.string.blogs),
                                        R.drawable.explore_blogs,
                                        false
                                    )
                                )
                                exploreItems.add(
                                    SettingListItems(
                                        "5",
                                        requireActivity().getString(R.string.podcast),
                                         R.drawable.explore_podcats,
                                        false
                                    )
                                )
                                exploreItems.add(
                                    SettingListItems(
                                        "3",
                                        "Coaches",
                                        R.drawable.explore_coaches,
                                        false
                                    )
                                )
                                exploreItems.add(
                                    SettingListItems(
                                        "1",
                                        "History",
                                        R.drawable.explore_history,
                                        false
                                    )
                                )
                                exploreItems.add(
                                    SettingListItems(
                                        "2",
                                        requireActivity().getString(R.string.faq),
                                        R.drawable.explore_faq,
                                        false
                                    )
                                )
                                exploreAdapter!!.setItems(exploreItems)


                                // JOURNAL
                                setupGridRecycler(requireContext(), recyclerViewCategories, 2)

                                // Each section follows the same steps: setupGridRecycler called
                                // with 2, a new adapter, attach, clear the list, add entries, then
                                // setItems.
                                categoryAdapter = SettingListAdapter2(requireActivity(), this)
                                recyclerViewCategories.adapter = categoryAdapter
                                journalItems.clear()
                                journalItems.add(
                                    SettingListItems(
                                        "4",
                                        requireActivity().getString(R.string.journal),
                                        R.drawable.explore_diary,
                                        false
                                    )
                                )
                                journalItems.add(
                                    SettingListItems(
                                        "1",
                                        requireActivity().getString(R.string.affirmation),
                                        R.drawable.explore_affirmation,
                                        false
                                    )
                                )
                                // Hands the journal and affirmation entries to the journal grid in
                                // the order added.
                                categoryAdapter!!.setItems(journalItems)


                                //MIND
                                setupGridRecycler(requireContext(), recyclerViewCategoriesMind, 2)

                                categoryMindAdapter = SettingListAdapter2(requireActivity(), this)
                                recyclerViewCategoriesMind.adapter = categoryMindAdapter
                                mindItems.clear()
                                mindItems.add(
                                    SettingListItems(
                                        "1",
                                        requireActivity().getString(R.string.meditation),
                                        R.drawable.explore_meditation,
                                        false
                                    )
                                )
                                mindItems.add(
                                    SettingListItems(
                                        "3",
                                        requireActivity().getString(R.string.belrenia),
                                        R.drawable.explore_breath,
                                        false
                                    )
                                )
                                mindItems.add(
                                    SettingListItems(
                                        "4",
                                        requireActivity().getString(R.string.music),
                                        R.drawable.explore_music,
                                        false
                                    )
                                )
                                // This entry shares id "4" with the music entry above, so within
                                // the mind items only the title and image differ.
                                mindItems.add(
                                    SettingListItems(
                                        "4",
                                        requireActivity().getString(R.string.wisdom),
                                        R.drawable.explore_wisdom,
                                        false
                                    )
                                )
                                // The mind grid receives four entries, in the order meditation,
                                // breath, music, wisdom.
                                categoryMindAdapter!!.setItems(mindItems)


                                //SLEEP
                                setupGridRecycler(requireContext(), recyclerViewCategoriesSleep, 2)

                                categorySleepAdapter = SettingListAdapter2(requireActivity(), this)
                                recyclerViewCategoriesSleep.adapter = categorySleepAdapter
                                // The sleep section holds a single entry, still cleared first like
                                // the shared lists above.
                                sleepItems.clear()
                                sleepItems.add(
                                    SettingListItems(
                                        "4",
                                        requireActivity().getString(R.string.sleepStoryMenu),
                                        R.drawable.explore_sleep,
                                        false
                                    )
                                )
                                categorySleepAdapter!!.setItems(sleepItems)

                                //BODY
                                setupGridRecycler(requireContext(), recyclerViewCategoriesBody, 2)

                                categoryBodyAdapter = SettingListAdapter2(requireActivity(), this)
                                recyclerViewCategoriesBody.adapter = categoryBodyAdapter
                                // Cleared like the others before the two body entries, workout and
                                // steps, are added.
                                bodyItems.clear()

                                bodyItems.add(
                                    SettingListItems(
                                        "2",
                                        requireActivity().getString(R.string.workout),
                                        R.drawable.explore_body,
                                        false
                                    )
                                )
                                bodyItems.add(
                                    SettingListItems(
                                        "4",
                                        requireActivity().getString(R.string.steps),
                                        R.drawable.explore_steps,
                                        false
                                    )
                                )
                                categoryBodyAdapter!!.setItems(bodyItems)

                                // Returns the binding root, which is the same view inflated above.
                                return exploreMenuFragmentbind.root
                            }
                            // Reached only when the toolbar view is missing. The throw has type
                            // Nothing, so this return never completes and only satisfies the
                            // function's return type.
                            val str = "Missing required view with ID: "
                            return view.resources.getResourceName(id6).let {
                                throw NullPointerException(str.plus(it))
                            }
                        }
                        val str2 = "Missing required view with ID: "
                        return view.resources.getResourceName(id5).let {
                            throw NullPointerException(str2.plus(it))
                        }

                    }
                    val str3 = "Missing required view with ID: "
                    return view.resources.getResourceName(id4).let {
                        throw NullPointerException(str3.plus(it))
                    }
                }


                val str4 = "Missing required view with ID: "
                return view.resources.getResourceName(id3).let {
                    throw NullPointerException(str4.plus(it))
                }

            }

            val str5 = "Missing required view with ID: "
            return view.resources.getResourceName(id2).let {
                throw NullPointerException(str5.plus(it))
            }

        }

        // Outermost failure: recyclerViewCategories itself was not found, so none of the other
        // five lookups ran.
        val str6 = "Missing required view with ID: "
        return view.resources.getResourceName(id1).let { throw NullPointerException(str6.plus(it)) }

    }


    /**
     * Re-reads focusConcernOptions on every resume, so the tag row shows its current result rather
     * than the one from view creation.
     */
    override fun onResume() {
        super.onResume()

        // Skips the refresh when no adapter exists, for example after onDestroyView has nulled it
        // and before a new view is created.
        if (tagsAdapter != null) {
            concernItems = focusConcernOptions()
            tagsAdapter!!.setItems(-1, concernItems)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only adapters are nulled here. The item lists stay filled until the next onCreateView
        // clears and rebuilds them, and concernItems keeps its last value.
        tagsAdapter = null
        exploreAdapter = null
        categoryAdapter = null
        categoryMindAdapter = null
        categorySleepAdapter = null
        categoryBodyAdapter = null
    }

}
