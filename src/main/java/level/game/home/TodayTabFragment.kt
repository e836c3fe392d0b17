/*
 * Builds the Today tab of the home screen. It inflates the layout, fills a Compose banner,
 * connects four lists to their adapters and seeds a fixed explore menu. It then starts two signed
 * requests, one handled by TodayActivityObserver and one by AlertObserver. The adapters and item
 * lists live in the companion object, so they outlive any single view, and onResume pushes the
 * stored morning and afternoon lists back into the adapters. Taps in the lists come back through
 * the three callback interfaces and go either to openActivityItem or to
 * HomeActivity.navigateByTitle.
 */
package level.game.home

import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder as ApiRepository
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import java.util.TimeZone
import app.viewmodel.AlertMessageViewModel
import app.viewmodel.HomeViewModel
import app.viewmodel.ViewModelFactory
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.model.SettingListItems
import level.game.session.SharePreferenceManager
import level.game.view.activity.HomeActivity
import app.alerts.openActivityItem
import app.alerts.prepareApiCall
import app.alerts.setupRecyclerView
import app.base.BaseActivity
import app.ui.adapter.ActivityListAdapter
import app.ui.adapter.SettingsMenuAdapter as ExploreAdapter
import app.ui.adapter.TaskDetailsAdapter as TodayActivityAdapter
import app.ui.adapter.TodayTrendingAdapter as TrendingActivityAdapter
import app.callback.ActivityActionCallback
import app.callback.SettingSelectListener
import app.callback.TrendingSelectCallback as TrendingItemListener
import app.ui.adapter.ActivityListAdapter7
import app.ui.adapter.SettingsMenuAdapter
import app.ui.adapter.TaskDetailsAdapter
import app.ui.adapter.TodayTrendingAdapter
import app.callback.TrendingSelectCallback
import app.network.ApiRequestRunner
import app.viewmodel.AlertMessageListFetch
import kotlinx.coroutines.Dispatchers
import app.binding.PaddedLayoutBinding
import app.binding.TodayTabTodayBinding

/**
 * Each adapter created in onCreateView gets this fragment as its callback, so every list tap
 * returns to one of the three override methods below.
 */
class TodayTabFragment : Fragment(), ActivityActionCallback, TrendingSelectCallback, SettingSelectListener {

    lateinit var recyclerViewMorning: RecyclerView
    lateinit var recyclerViewAfternoon: RecyclerView
    lateinit var recyclerViewTrendingSection: RecyclerView
    lateinit var recyclerViewExplore: RecyclerView

    lateinit var updateAlertCard: MaterialCardView
    lateinit var alertMsgText: AppCompatTextView
    lateinit var exploreMainLayout: LinearLayout
    lateinit var label1: AppCompatTextView
    lateinit var label2: AppCompatTextView
    lateinit var alertBgImage: AppCompatImageView

    lateinit var todayTabTodayBinding: TodayTabTodayBinding
    lateinit var skeletonLayoutToday: PaddedLayoutBinding

    /**
     * Shared by every instance of the fragment for as long as the process lives. Each onCreateView
     * replaces the four adapters and rebuilds exploreListItems. In this class, morningItems and
     * afternoonItems are read only in onResume.
     */
    companion object {
        var todayAdapter: TaskDetailsAdapter? = null
        var afternoonAdapter: ActivityListAdapter7? = null
        var trendingAdapter: TodayTrendingAdapter? = null
        var exploreAdapter: SettingsMenuAdapter? = null
        val morningItems = ArrayList<ActivityResponseItem>()
        val afternoonItems = ArrayList<ActivityResponseItem>()
        val exploreItems = ArrayList<ActivityResponseItem>()
        var exploreListItems = ArrayList<SettingListItems>()
    }

    /**
     * Opens the tapped item with the source tag "Today", passing its position i through unchanged.
     * The isAdded check drops taps that arrive after the fragment has left its activity, where
     * requireActivity would throw.
     */
    override fun onItemAction(item: ActivityResponseItem, i: Int, taskTime: String) {
        if (isAdded) {
            openActivityItem(requireActivity(), item, i, "Today")
        }
    }

    /**
     * Does the same as onItemAction but tags the source as "Trending".
     */
    override fun onTrendingItemClick(item: ActivityResponseItem, i: Int) {
        if (isAdded) {
            openActivityItem(requireActivity(), item, i, "Trending")
        }
    }

    /**
     * The title is one of the five explore strings added in onCreateView, and the source is tagged
     * "Today". The host context must be a HomeActivity, or the cast throws.
     */
    override fun onSettingItemClick(item: SettingListItems) {

        (context as HomeActivity).navigateByTitle(item!!.title, "Today")
    }

    override fun onResume() {
        super.onResume()
        // Each time the tab resumes, this pushes the current contents of the shared lists into the
        // adapters. It is skipped until onCreateView has created both adapters.
        if (todayAdapter != null && afternoonAdapter != null) {
            todayAdapter!!.setItems(morningItems)
            afternoonAdapter?.setItems(afternoonItems)
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?
    ): View {
        // The view is inflated without attaching it to viewGroup, because the fragment manager
        // attaches the root that onCreateView returns.
        todayTabTodayBinding = TodayTabTodayBinding.bind(
            layoutInflater.inflate(
                R.layout.fragment_today_tab_today, viewGroup, false
            )
        )
        // The composition is disposed when the view tree's lifecycle is destroyed rather than on
        // detach, so the banner lives exactly as long as this fragment's view.
        todayTabTodayBinding.autoScrollComposeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        todayTabTodayBinding.autoScrollComposeView.setContent {
            // Each of the four banner actions keeps a reference to this fragment so it can act on
            // it when tapped.
            TodayBannerSection(
                onFirst = HallOfFameClickAction(this@TodayTabFragment),
                onSecond = StreakInfoClickAction(this@TodayTabFragment),
                onThird = ZaltaLioClickAction(this@TodayTabFragment),
                onFourth = WhatsAppCommunityClickAction(this@TodayTabFragment)
            )
        }
        // The visit's source names the reminder notification only when the count is above zero, so
        // a count of 0 gives an empty source; with any other host activity no visit is reported.
        if (this.activity is HomeActivity) {
            val toolbarTitle =
                if (BaseActivity.reminderCount > 0) "Notification Reminder " + BaseActivity.reminderCount else ""
            val homeActivity = this.activity as HomeActivity
            homeActivity.trackPageVisit("Today", toolbarTitle, "")
        }
        skeletonLayoutToday = todayTabTodayBinding.skeletonLayoutToday!!
        // The skeleton placeholder becomes visible at the start of every view build.
        skeletonLayoutToday.root.visibility = View.VISIBLE
        (if (context != null) context else null) as HomeActivity?

        recyclerViewMorning = todayTabTodayBinding.recyclerViewMorning
        recyclerViewAfternoon = todayTabTodayBinding.recyclerViewAfternoon
        recyclerViewTrendingSection = todayTabTodayBinding.recyclerViewTrendingSection!!
        recyclerViewExplore = todayTabTodayBinding.recyclerViewExplore!!

        alertMsgText = todayTabTodayBinding.layoutAlertMsgBinding!!.txtAlertMsg
        updateAlertCard = todayTabTodayBinding.layoutAlertMsgBinding!!.crdUpdateAlert
        exploreMainLayout = todayTabTodayBinding.layoutAlertMsgBinding!!.layoutExploreMain
        label1 = todayTabTodayBinding.lbl1
        label2 = todayTabTodayBinding.lbl2
        alertBgImage = todayTabTodayBinding.layoutAlertMsgBinding!!.imgBg


        // A TextView marquee scrolls only while the view is selected, so this line starts the
        // scrolling trending title.
        todayTabTodayBinding.txtScrollingTrending!!.isSelected = true
        val resources = resources
        // The gradient runs vertically from y 0 to 100 pixels, from homeContent to white. CLAMP
        // repeats the end colours outside that range, so any text below 100 pixels is plain white.
        val textShader: Shader = LinearGradient(
            0f, 0f, 0f,
            100f, resources.getColor(R.color.homeContent), resources.getColor(R.color.white),
            Shader.TileMode.CLAMP
        )
        todayTabTodayBinding.txtScrollingTrending!!.paint.setShader(textShader)

        // The orientation string tells setupRecyclerView how to lay out each list. Here morning,
        // trending and explore are horizontal, and afternoon is vertical.
        setupRecyclerView(requireContext(), recyclerViewMorning, "horizontal")
        todayAdapter = TaskDetailsAdapter(requireActivity(), this)
        recyclerViewMorning.adapter = todayAdapter

        setupRecyclerView(requireContext(), recyclerViewAfternoon, "vertical")
        afternoonAdapter = ActivityListAdapter7(requireActivity(), this,"afternoon")
        recyclerViewAfternoon.adapter = afternoonAdapter


        setupRecyclerView(requireContext(), recyclerViewTrendingSection, "horizontal")
        trendingAdapter = TodayTrendingAdapter(requireActivity(), this)
        recyclerViewTrendingSection.adapter = trendingAdapter

        setupRecyclerView(requireContext(), recyclerViewExplore, "horizontal")
        exploreAdapter = SettingsMenuAdapter(requireActivity(), this)
        recyclerViewExplore.adapter = exploreAdapter


        val hostActivity = requireActivity()
        // The list is static, so without this clear every new view would append five more entries.
        // Items appear in the order they are added (ids 1, 5, 2, 3, 4), not in id order.
        exploreListItems.clear()
        exploreListItems.add(SettingListItems("1", hostActivity.getString(R.string.meditation), R.drawable.explore_meditation, false))
        exploreListItems.add(SettingListItems("5", hostActivity.getString(R.string.affirmation), R.drawable.explore_affirmation, false))
        exploreListItems.add(SettingListItems("2", hostActivity.getString(R.string.sleepStoryMenu), R.drawable.explore_sleep, false))
        exploreListItems.add(SettingListItems("3", hostActivity.getString(R.string.workout), R.drawable.explore_body, false))
        exploreListItems.add(SettingListItems("4", hostActivity.getString(R.string.journal), R.drawable.explore_diary, false))
        exploreAdapter!!.setItems(exploreListItems)
        // Handler() posts to the looper of the current thread, which is the main thread here.
        // After 500 ms it asks the host to refresh. The safe cast does nothing if the fragment is
        // detached by then or the host is another activity.
        Handler().postDelayed({
            (activity as? HomeActivity)?.refreshHome(null)
        }, 500)

        try {
            // The ViewModel is scoped to the activity, so it is shared with the activity's other
            // fragments and survives this view being rebuilt.
            val homeViewModel = ViewModelProvider(
                requireActivity(),
                ViewModelFactory(ApiRepository(ApiClient.mainApi))
            )[HomeViewModel::class.java]
            prepareApiCall()
            // Signed request token carrying the user's session and time zone
            val jwtToken = "auth " + Jwts.builder()
                .claim(
                    "auth_token",
                    SharePreferenceManager.getInstance(requireContext()).userLogin!![0].jwt_token
                )
                .claim(
                    "user_id",
                    SharePreferenceManager.getInstance(requireContext()).userLogin?.get(0)?.uuid.toString()
                )
                .claim("time_zone", TimeZone.getDefault().id.toString())
                .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SIGNING_KEY".toByteArray())
                .compact()
            // Observed against the view's lifecycle, so the observer is removed when this view is
            // gone.
            homeViewModel.getTodayActivities(jwtToken)
                .observe(viewLifecycleOwner, TodayActivityObserver(this))
        } catch (e: Exception) {
        }

        // The stored language value is read as a string and turned into the code sent with the
        // alert request.
        val language = SharePreferenceManager.getInstance(requireContext()).getStringValue("Language")
        // Language codes above 2 are sent as "1"
        val languageCode = if (language != null && language.toInt() > 2) "1" else language
        try {
            val alertMessageViewModel = ViewModelProvider(
                requireActivity(),
                ViewModelFactory(ApiRepository(ApiClient.mainApi))
            )[AlertMessageViewModel::class.java]
            prepareApiCall()
            // This token uses the same two user claims as the first one, but carries the language
            // code where the first carried the time zone.
            val jwtToken = "auth " + Jwts.builder()
                .claim(
                    "user_id",
                    SharePreferenceManager.getInstance(requireContext()).userLogin?.get(0)?.uuid.toString()
                )
                .claim(
                    "auth_token",
                    SharePreferenceManager.getInstance(requireContext()).userLogin!![0].jwt_token
                )
                .claim("language", languageCode)
                .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SIGNING_KEY".toByteArray())
                .compact()
            // The alert list is fetched on Dispatchers.IO, and its result is observed against the
            // view's lifecycle, so AlertObserver stops receiving updates once this view is
            // destroyed.
            ApiRequestRunner.execute(Dispatchers.IO) { AlertMessageListFetch(this, alertMessageViewModel.repository, jwtToken) }
                .observe(viewLifecycleOwner, AlertObserver(this))
        } catch (e: Exception) {
        }

        // Returns the inflated root, to which the fragment manager attaches this fragment's view.
        return todayTabTodayBinding.root
    }

}
