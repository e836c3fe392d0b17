/*
 * The home hub screen. onCreate binds the views, registers the update and intent-sender handling,
 * wires each click to a small action or navigation class, selects the starting tab and shows the
 * stored profile. It then observes connectivity and offline activities, asks Firebase Messaging
 * for the token, checks for an update, and either loads the onboarding meditation or starts the
 * tutorial. Much state sits in the companion object and in public fields, so the action and
 * observer classes can read and change it. Tab changes go through selectMenu, which sets the
 * bottom navigation and so triggers showTab. Network loading happens in loadHomeData, which takes
 * the connectivity state as an argument.
 */
package level.game.view.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import app.alerts.ArrayUtils
import app.alerts.InAppUpdateHelper
import app.alerts.NetworkLiveData
import app.alerts.isUnlocked
import app.alerts.loadImageIfAttached
import app.alerts.remainingXpToNextLevel
import app.alerts.startActivityWithExtras
import app.alerts.updateLevelFromXp
import app.base.BaseActivity
import app.base.ConnectivityObserver
import app.base.DfadPopupDialog
import app.base.FirebaseTokenListener
import app.base.HomeActivityItemExtras
import app.base.HomeActivityResultListener
import app.base.HomeAudioPlayerLauncher
import app.base.HomeAudioResetHandler
import app.base.HomeAudioStopHandler
import app.base.HomeAudioToggleHandler
import app.base.HomeCountdownTimer
import app.base.HomeGuideVideoLauncher
import app.base.HomeHideBadgeNavigation
import app.base.HomeIntentSenderHandler
import app.base.HomeMeditationObserver
import app.base.HomeMenuSelectNavigation
import app.base.HomeProfileObserver
import app.base.HomeRefreshLauncher
import app.base.HomeReviewListener
import app.base.HomeSourceExtras
import app.base.HomeStartNavigation
import app.base.HomeStartupHandler
import app.base.HomeStopAction
import app.base.HomeTapTargetListener
import app.base.HomeViewPauseHandler
import app.base.HomeWebViewLauncher
import app.base.HomeZaltaDexLauncher
import app.base.MyAccountAccountNavigator
import app.base.MyAccountSideMenuNavigator
import app.base.NoOpTapTargetListener
import app.base.NotificationReminderNavigation
import app.base.OfflineActivitySyncHandler
import app.base.OnBoardingPaymentExtras
import app.base.OpenStreakLeaderboardAction
import app.base.OpenZaltaDexAction
import app.base.PaymentPageNavigation
import app.base.SideMenuReminderAction
import app.base.SideMenuSettingAction
import app.base.ToolbarHistoryAction
import app.base.ToolbarReminderAction
import app.base.UpdateProgressHandler
import app.base.checkUpdateAvailability
import app.binding.ActivityHomeBinding
import app.binding.LoaderBinding
import app.binding.StreakProgressBinding
import app.callback.AudioActionListener
import app.callbacks.ActivityApi
import app.callbacks.StreakObserver
import app.callbacks.SubscriptionStatusObserver
import app.callbacks.TodayWorkoutObserver
import app.data.SearchRepository
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.data.model.Resource
import app.explore.ExploreMenuFragment
import app.network.ApiRequestRunner
import app.streak.reward.AllCategoriesFragment
import app.viewmodel.HomeViewModel
import app.viewmodel.LeaderboardViewModel
import app.viewmodel.PaymentViewModel
import app.viewmodel.ViewModelFactory
import app.viewmodel.getOnbMeditation
import app.viewmodel.updateTokenDetailsCoroutine
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.messaging.FirebaseMessaging
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import level.game.R
import level.game.feature_affirmations.presentation.activities.AffirmationActivity
import level.game.feature_body.presentation.activities.StepCounterActivity
import level.game.home.TodayTabFragment
import level.game.home.TrendingObserver
import level.game.model.ActivityResponseItem
import level.game.model.ScreensActive
import level.game.model.StreakResponse
import level.game.model.TodayResponse
import level.game.model.TrendingSectionResponse
import level.game.model.today.LanguageResponse
import level.game.service.AudioPlayerService
import level.game.session.SharePreferenceManager
import level.game.view.activity.Diary.DiaryHomeActivity
import level.game.view.activity.belreNia.BelreNiaListActivity
import level.game.view.activity.coach.CoachListActivity
import level.game.view.activity.meditation.MeditationStartActivity
import level.game.view.activity.music.MusicTabActivity
import level.game.view.activity.myData.MyHistoryActivity
import level.game.view.activity.payment.PaymentPageActivity
import level.game.view.activity.sleep.SleepListActivity
import level.game.view.activity.wisdomStory.WisdomStoryListActivity
import level.game.view.fragment.workout.WorkoutBodyActivity
import meditate.MeditateMindFragment
import viewmodel.OfflineActivityViewModel

/**
 * The home hub: the streak toolbar, the tabs of the bottom navigation (1 body, 2 mind, 3 today,
 * 4 sleep, 5 explore; body and sleep are screens of their own), the side menu, the mini player,
 * the in-app update bar and the first-day popup. Extras: "imFrom" (the caller; "OnBoarding" shows
 * the first-day popup) and "openMenu" (the tab to open).
 */
class HomeActivity : BaseActivity(), AudioActionListener {

    /**
     * These are assigned in onCreate before setContentView. Reading any of them earlier throws,
     * because they are lateinit.
     */
    lateinit var binding: ActivityHomeBinding
    lateinit var toolbarBinding: StreakProgressBinding
    lateinit var layoutLoaderBinding: LoaderBinding
    lateinit var bottomNavigation: BottomNavigationView
    // The update bar and the first-day popup are part of the home layout.
    val homeBinding get() = binding
    val dadPopupBinding get() = binding

    /**
     * Built with UpdateProgressHandler in onCreate. appUpdateManager is only another name for it.
     */
    lateinit var updateManager: InAppUpdateHelper
    val appUpdateManager get() = updateManager
    /**
     * Registered in onCreate, because AndroidX requires result launchers to be registered before
     * the activity is started.
     */
    var intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    lateinit var offlineActivityViewModel: OfflineActivityViewModel

    /**
     * These are plain JVM fields. Only appVersion is filled in this class, from the package
     * versionName.
     */
    @JvmField var firebaseToken = ""
    @JvmField var deviceId = ""
    @JvmField var appVersion = ""

    // The open tab, as the "openMenu" numbers.
    var openMenu = 3
    // Which dialog is waiting for an answer: "Update" or "DFAD Popup".
    var pendingAction = ""
    // Set once offline activities are uploaded, so they are not sent again until the next resume.
    var isActivityPaused = false
    // Time left, in ms, to keep today's streak.
    var countdownMillis = 0L
    /**
     * Replaced by each scheduleInactivityTimer call and cancelled in onDestroy.
     */
    private var inactivityTimer: HomeCountdownTimer? = null
    // The latest trending answer; each today tab lists it (the today answer shows the tab anew).
    private var trendingAnswer: LiveData<Resource<TrendingSectionResponse>>? = null

    // Asked for by the first-day popup's "remind me later"; the answer opens the payment page.
    val notificationPermissions: List<String>? =
        if (Build.VERSION.SDK_INT >= 33) listOf(Manifest.permission.POST_NOTIFICATIONS) else null
    /**
     * Any permission result with this code, granted or denied, opens the payment page.
     */
    val paymentRequestCode = 112

    /**
     * The list order maps the "openMenu" numbers 1 to 5 to menu ids. showTab turns an id back into
     * a number with indexOf + 1.
     */
    private val menuIds = listOf(R.id.menu1, R.id.menu2, R.id.menu3, R.id.menu4, R.id.menu5)

    companion object {
        // Today's first activity, offered by the first-day popup.
        var todayActivity: ActivityResponseItem? = null
        // Companion values live as long as the process, not the activity, so they carry state
        // across home screen instances.
        var todayResponse = TodayResponse()
        var imFromSource = ""
        var languageResponse = LanguageResponse()
        // Once the streak reply sets this, it is shown in place of the stored user's streak.
        var streakCountText = ""
        var screensActive: ScreensActive? = null
        var isFirstLaunchDone = false
        var isNotificationPromptShown = false
        var isBackPressedOnce = false
        // Whether an activity was completed today.
        var isSessionActive = false
        var isStreakCompletedToday = false
        var isCoachPopupEnabled = false
        var currentSongTitle = ""
        var updateDialogShown = false

        /** Offers the downloaded-or-available update in the update bar; a tap starts it. */
        fun showUpdateAvailable(activity: HomeActivity) {
            // Shows the update bar in its idle state with the "update available" text.
            updateDialogShown = true
            with(activity.binding) {
                updateLayout.visibility = View.VISIBLE
                updateIdleView.visibility = View.VISIBLE
                hiddenDuringUpdateView.visibility = View.VISIBLE
                updateProgressView.visibility = View.GONE
                updateProgressText.text = activity.getString(R.string.homeUpdate3)
            }
        }

        /** The update is downloaded: a tap on the update bar installs it. */
        fun showInstallUpdate(activity: HomeActivity) {
            // Reuses the same bar and only swaps the text for the install prompt.
            showUpdateAvailable(activity)
            activity.binding.updateProgressText.text = activity.getString(R.string.homeUpdate2)
        }

        /** Closes the side menu, bringing the home layout back. */
        fun animateLayoutIn(activity: HomeActivity) {
            // Closing the drawer is all this does.
            activity.binding.drawer.closeDrawer(GravityCompat.START)
        }

        /** Shows the time left to keep the streak, as h:mm:ss. */
        fun updateCountdown(activity: HomeActivity) {
            // Splits the time into hours, minutes and seconds. For example, 3,723,000 ms is 3723
            // s, which shows as "1:02:03".
            val seconds = activity.countdownMillis / 1000
            activity.toolbarBinding.boosterTimerText.text =
                String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        }

        /** Offers [item] as today's first activity in the first-day popup. */
        fun showTodayActivity(activity: HomeActivity, item: ActivityResponseItem) {
            // Kept for openMeditationOrPayment, which does nothing while this is null.
            todayActivity = item
            activity.binding.popupTitleText.text = item.name
            activity.binding.popupLayout.visibility = View.VISIBLE
        }

        /** The last tutorial step: the reminder in the toolbar. */
        fun showReminderTutorial(activity: HomeActivity) {
            // A one-step sequence with target id 4. The listener ignores all its events.
            TapTargetSequence(activity)
                .targets(TapTarget.forView(activity.toolbarBinding.reminderLayout, "Reminder", "Set your daily reminder here").id(4))
                .listener(NoOpTapTargetListener())
                .start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        toolbarBinding = binding.layoutToolbar
        layoutLoaderBinding = binding.layoutLoader
        bottomNavigation = binding.bottomNavigation
        setContentView(binding.root)
        // Stored in the companion, where other classes can read which screen opened home.
        imFromSource = intent.getStringExtra("imFrom").orEmpty()
        // versionName can be null, and orEmpty turns that into an empty string.
        appVersion = packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()
        offlineActivityViewModel = ViewModelProvider(this)[OfflineActivityViewModel::class.java]
        updateManager = InAppUpdateHelper(this, UpdateProgressHandler(this))
        intentSenderLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(), HomeActivityResultListener(this)
        )
        setClickActions()
        // The listener is set before selectMenu below, so selecting the starting tab runs showTab.
        bottomNavigation.setOnItemSelectedListener { showTab(it.itemId) }
        // Body and sleep are screens of their own: today stays open under them.
        val menu = intent.getIntExtra("openMenu", 3)
        // With "openMenu" 4, today is selected first and shown. Selecting 4 then starts
        // SleepListActivity, and showTab returns false, so the bottom navigation keeps today
        // highlighted under that screen.
        if (menu == 1 || menu == 4) selectMenu(3)
        selectMenu(menu)
        refreshProfileUi()

        // Each connectivity change and each offline-activity list is handed to the matching
        // handler's invoke.
        NetworkLiveData(application).observe(this, ConnectivityObserver(this)::invoke)
        offlineActivityViewModel.activities.observe(this, OfflineActivitySyncHandler(this)::invoke)
        // Any exception thrown while setting up the token request is ignored, and home goes on
        // loading.
        try {
            val tokenListener = FirebaseTokenListener(this)
            FirebaseMessaging.getInstance().token.addOnCompleteListener { tokenListener.onComplete(it) }
        } catch (e: Exception) {
        }
        // Runs in lifecycleScope, so the check is cancelled when the activity is destroyed.
        lifecycleScope.launch { checkUpdateAvailability() }
        // Only a caller marked "OnBoarding" gets the loader and the meditation request. Every
        // other caller gets the tutorial instead.
        if (imFromSource == "OnBoarding") {
            // The first-day popup offers the onboarding meditation.
            layoutLoaderBinding.root.visibility = View.VISIBLE
            liveData<Resource<Any?>>(Dispatchers.IO) {
                getOnbMeditation(SearchRepository(ApiServiceHolder(ApiClient.mainApi)), signedToken())
            }.observe(this, HomeMeditationObserver(this))
        } else {
            startTutorial()
        }
    }

    private fun setClickActions() {
        toolbarBinding.userImageCard.setOnClickListener { binding.drawer.openDrawer(GravityCompat.START) }
        // Each click builds a new action object bound to this activity and invokes it at once.
        toolbarBinding.reminderLayout.setOnClickListener { ToolbarReminderAction(this)() }
        toolbarBinding.progressLevelLayout.setOnClickListener { ToolbarHistoryAction(this)() }
        toolbarBinding.streakLayout.setOnClickListener {
            // The leaderboard opens only after today's data has arrived.
            if (todayResponse.isNotEmpty()) OpenStreakLeaderboardAction(this)()
        }
        binding.zaltaDexButton.setOnClickListener { OpenZaltaDexAction(this)() }
        binding.updateLayout.setOnClickListener { HomeIntentSenderHandler(this)() }

        binding.miniPlayer.setOnClickListener { HomeAudioPlayerLauncher(this)() }
        binding.playButton.setOnClickListener { HomeAudioToggleHandler(this)() }
        binding.pauseButton.setOnClickListener { HomeAudioStopHandler(this)() }
        binding.closePlayerButton.setOnClickListener { HomeAudioResetHandler(this)() }

        binding.popupBeginButton.setOnClickListener { HomeStartNavigation(this)() }
        binding.popupRemindButton.setOnClickListener { NotificationReminderNavigation(this)() }
        binding.popupTodayButton.setOnClickListener { HomeMenuSelectNavigation(this)() }
        binding.popupCloseButton.setOnClickListener { HomeHideBadgeNavigation(this)() }

        // After any item is handled, the drawer closes. Returning true marks the item as selected.
        binding.sideMenu.setNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.sideMenuProfile -> MyAccountSideMenuNavigator(this)()
                R.id.sideMenuAccount -> MyAccountAccountNavigator(this)()
                R.id.sideMenuReminder -> SideMenuReminderAction(this)()
                R.id.sideMenuSetting -> SideMenuSettingAction(this)()
                R.id.sideMenuPremium -> PaymentPageNavigation(this)()
                R.id.sideMenuZaltaDex -> HomeZaltaDexLauncher(this)()
                R.id.sideMenuReligione -> HomeWebViewLauncher(this)()
                R.id.sideMenuGuide -> HomeGuideVideoLauncher(this)()
                R.id.sideMenuRate -> requestReview()
                R.id.sideMenuSupport -> HomeStartupHandler(this)()
                R.id.sideMenuClose -> HomeRefreshLauncher(this)()
            }
            animateLayoutIn(this)
            true
        }
    }

    /** Shows the tab of [itemId]; body and sleep open their own screens and keep the open tab. */
    private fun showTab(itemId: Int): Boolean {
        when (itemId) {
            // Body and sleep start their own screens and return false below, so the open tab stays
            // the same.
            R.id.menu1 -> startActivityWithExtras(WorkoutBodyActivity::class.java, ImFromExtraA("Home"))
            R.id.menu4 -> startActivityWithExtras(SleepListActivity::class.java, ImFromExtraB("Home"))
            else -> {
                // Any full-screen fragment is cleared before the new tab replaces the container.
                popAllFragments()
                // For example, menu5 is at index 4, so openMenu becomes 5. Body and sleep never
                // reach this line and never change openMenu.
                openMenu = menuIds.indexOf(itemId) + 1
                // A new today tab observes the last trending answer straight away, so it lists
                // items even when showTrending ran before the tab existed.
                val tab = when (itemId) {
                    R.id.menu2 -> MeditateMindFragment()
                    R.id.menu5 -> ExploreMenuFragment()
                    else -> TodayTabFragment().also { trendingAnswer?.observe(it, TrendingObserver(it)) }
                }
                // Added with "Replace" and no back stack entry, so back never returns to an
                // earlier tab.
                ArrayUtils.addFragment("Replace", this, tab, binding.fragmentContainer.id, false, 0, null)
                return true
            }
        }
        return false
    }

    /** Selects tab [menu] (an "openMenu" number); an unknown number selects today. */
    fun selectMenu(menu: Int) {
        // getOrElse also handles 0 or negative numbers. For example, selectMenu(7) and
        // selectMenu(0) both select today.
        bottomNavigation.selectedItemId = menuIds.getOrElse(menu - 1) { R.id.menu3 }
    }

    /** Lists [answer] (today's trending items) on the today tab shown now and on each one shown later. */
    fun showTrending(answer: LiveData<Resource<TrendingSectionResponse>>) {
        // Keeping the answer lets today tabs created later observe it. The line below attaches it
        // to the today tabs already present.
        trendingAnswer = answer
        supportFragmentManager.fragments.filterIsInstance<TodayTabFragment>().forEach { answer.observe(it, TrendingObserver(it)) }
    }

    /** Closes the full-screen fragments shown over the tabs. */
    fun popAllFragments() {
        // Pops every back stack entry. These come only from openFullScreenFragment, so the tabs
        // themselves stay.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        binding.container.visibility = View.GONE
    }

    /** Shows the category list full screen over the tabs; [source] is the tab that opened it. */
    fun openFullScreenFragment(source: String) {
        // Added with a back stack entry, so onBackPressed sees a count above zero and closes it
        // through popAllFragments.
        binding.container.visibility = View.VISIBLE
        ArrayUtils.addFragment(
            "Replace", this, AllCategoriesFragment(), binding.container.id, true, 0, bundleOf("imFrom" to source)
        )
    }

    /** Opens what a tile titled [title] on tab [source] names. */
    fun navigateByTitle(title: String, source: String) {
        trackButtonClick(title, source, "")
        // Titles are compared with localized strings, and the first matching branch wins.
        // "History" is a literal, and any other title opens ComingSoonActivity.
        val target: Class<*> = when (title) {
            // The three tab titles and the two web pages return early and skip the generic start
            // below.
            getString(R.string.workout) -> { selectMenu(1); return }
            getString(R.string.meditation) -> { selectMenu(2); return }
            getString(R.string.sleepStoryMenu) -> { selectMenu(4); return }
            getString(R.string.blogs) -> { startActivityWithExtras(WebViewActivity::class.java, BlogExtras(title)); return }
            getString(R.string.faq) -> { startActivityWithExtras(WebViewActivity::class.java, FaqExtras(title)); return }
            getString(R.string.journal) -> DiaryHomeActivity::class.java
            getString(R.string.affirmation) -> AffirmationActivity::class.java
            getString(R.string.belrenia) -> BelreNiaListActivity::class.java
            getString(R.string.music) -> MusicTabActivity::class.java
            getString(R.string.wisdom) -> WisdomStoryListActivity::class.java
            getString(R.string.steps) -> StepCounterActivity::class.java
            getString(R.string.coaches) -> CoachListActivity::class.java
            "History" -> MyHistoryActivity::class.java
            else -> ComingSoonActivity::class.java
        }
        startActivityWithExtras(target, ImFromExtraC(source))
    }

    /** Loads the home data when online; offline, offers the offline screen. */
    fun loadHomeData(isConnected: Boolean) {
        // When offline, this shows the popup dialog and makes none of the requests below.
        if (!isConnected) {
            DfadPopupDialog(this)()
            return
        }
        // One ActivityApi is shared by the today and subscription observers and by the three send
        // calls.
        val api = ActivityApi()
        val factory = ViewModelFactory(ApiServiceHolder(ApiClient.mainApi))
        val homeViewModel = ViewModelProvider(this, factory)[HomeViewModel::class.java]
        homeViewModel.getTodayActivities(signedToken()).observe(this, TodayWorkoutObserver(this, api))
        // The profile as the server holds it (name, premium, streak) replaces the stored user.
        ApiRequestRunner.execute<Resource<Any>>(Dispatchers.IO) { updateTokenDetailsCoroutine(homeViewModel, signedToken()) }
            .observe(this, HomeProfileObserver(this))
        // The payment status comes from the payment API client. The other calls use the main API.
        ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.paymentApi)))[PaymentViewModel::class.java]
            .fetchPaymentStatus(signedToken()).observe(this, SubscriptionStatusObserver(this, api))
        api.sendTimeZone(this)
        api.syncUserUuid(this)
        api.sendLanguage(this)
    }

    /** Refreshes the toolbar: the stored profile now, the streak from the server. */
    fun refreshHome(view: View?) {
        refreshProfileUi()
        ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi)))[LeaderboardViewModel::class.java]
            .getLeaderboard(signedToken()).observe(this, StreakObserver(this, ActivityApi()))
    }

    /** Shows the stored user in the toolbar: picture, level, XP and streak. */
    fun refreshProfileUi() {
        // Without a stored user, the toolbar keeps its current values.
        val user = SharePreferenceManager.getInstance(this).getUserLogin()?.firstOrNull() ?: return
        loadImageIfAttached(toolbarBinding.profileImage, user.image_url, R.drawable.no_user_default_profile)
        // The level is derived from the stored XP, and the text shows how much XP is left to reach
        // the next level.
        val level = updateLevelFromXp(this, user.xpoints.toString())
        toolbarBinding.levelText.text = "LEVEL $level"
        toolbarBinding.remainingXpText.text = "${remainingXpToNextLevel(this)} XP TO LEVEL ${level + 1}"
        toolbarBinding.earnedXpText.text = "${user.xpoints} ${getString(R.string.xp)}"
        toolbarBinding.currentStreakDaysText.text = streakCountText.ifEmpty { user.user_streak.toString() }
        // The today tab's greeting names the stored user: composed anew, it greets the user just stored.
        binding.fragmentContainer.findViewById<ComposeView>(R.id.autoScrollComposeView)?.disposeComposition()
    }

    fun updateStreak(streakResponse: StreakResponse) {
        // Also kept in the companion, so refreshProfileUi shows this value over the stored one.
        streakCountText = streakResponse.streak.toString()
        toolbarBinding.currentStreakDaysText.text = streakCountText
    }

    /** Nothing done today yet: counts down to midnight, when today's streak is lost. */
    fun scheduleInactivityTimer() {
        // Cancelling first means at most one countdown timer from this activity runs.
        inactivityTimer?.cancel()
        // Tomorrow at 00:00:00, but the milliseconds are not reset. At 22:30:00, countdownMillis
        // comes out at about 5,400,000 ms, which is 1.5 hours.
        val midnight = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }
        countdownMillis = midnight.timeInMillis - System.currentTimeMillis()
        binding.countdownTimer.apply {
            // A count-down chronometer reaches zero when elapsedRealtime reaches its base, so this
            // base lands on midnight.
            base = SystemClock.elapsedRealtime() + countdownMillis
            isCountDown = true
            visibility = View.VISIBLE
            start()
        }
        // Runs alongside the chronometer, with the same remaining time.
        inactivityTimer = HomeCountdownTimer(countdownMillis, this).also { it.start() }
    }

    /** Starts today's first activity, or the payment page when it is locked. */
    fun openMeditationOrPayment() {
        val item = todayActivity ?: return
        // The item is locked when isPaid is nonzero and premiumTill does not unlock it.
        if (item.isPaid != 0 && !isUnlocked(premiumTill)) {
            startActivityWithExtras(PaymentPageActivity::class.java, HomeSourceExtras)
        } else {
            startActivityWithExtras(MeditationStartActivity::class.java, HomeActivityItemExtras)
        }
    }

    /** Opens a mail to support, with the user's and the device's details filled in. */
    fun sendSupportEmail() {
        val message = "Here are my details \nName : $userName \nEmail : $email \nPhone : $phoneNumber" +
            "  \n\n Device Details: \n Manufacturer :${Build.MANUFACTURER} \nModel :${Build.MODEL}" +
            " \nVersion :${Build.VERSION.RELEASE} \nSdkVersion :${Build.VERSION.SDK_INT} \n\n Issue I'm facing: \n"
        // The subject and body are passed as extras to a blank mailto: intent.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf("support@app.example"))
            .putExtra(Intent.EXTRA_SUBJECT, "Support")
            .putExtra(Intent.EXTRA_TEXT, message)
        // Without an app that handles mailto:, startActivity throws, and the exception is ignored.
        try {
            startActivity(intent)
        } catch (e: Exception) {
        }
    }

    private fun requestReview() {
        val reviewManager = ReviewManagerFactory.create(this)
        val reviewListener = HomeReviewListener(reviewManager, this)
        // The listener gets the review flow result, whether it succeeded or failed.
        reviewManager.requestReviewFlow().addOnCompleteListener { reviewListener.onComplete(it) }
    }

    /** The home tutorial, once: the side menu, then the XP and streak, then the reminder. */
    private fun startTutorial() {
        val preferences = SharePreferenceManager.getInstance(this)
        if (preferences.getBooleanValue("homeTutorialShown")) return
        // The flag is set before the tutorial shows, so an interrupted tutorial is never shown
        // again.
        preferences.putBooleanValue("homeTutorialShown", true)
        // Posted so the toolbar is laid out before the tap target measures it.
        binding.root.post {
            TapTargetSequence(this)
                .targets(TapTarget.forView(toolbarBinding.userImageCard, "Menu", "Your account, reminders and settings").id(1))
                .listener(HomeTapTargetListener(this))
                .start()
        }
    }

    /**
     * Has the same claims and prefix as the affirmation screen's token, with no extra claims.
     */
    private fun signedToken() = "auth " + Jwts.builder()
        .claim("auth_token", authToken)
        .claim("user_id", userId)
        .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET".toByteArray())
        .compact()

    override fun onPositive() {
        // Any other pendingAction value does nothing.
        when (pendingAction) {
            "Update" -> HomeIntentSenderHandler(this)()
            "DFAD Popup" -> startActivityWithExtras(DfadActivity::class.java, OnBoardingExtrasA)
        }
    }

    override fun onNegative() {}

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Other request codes are ignored.
        if (requestCode == paymentRequestCode) {
            startActivityWithExtras(PaymentPageActivity::class.java, OnBoardingPaymentExtras)
        }
    }

    override fun onResume() {
        super.onResume()
        isActivityPaused = false
        // The mini player shows only while the service holds a player. The paused flag set by the
        // play and pause buttons picks which button is visible.
        val playing = AudioPlayerService.player != null
        binding.miniPlayer.visibility = if (playing) View.VISIBLE else View.GONE
        if (playing) {
            currentSongTitle = AudioPlayerService.currentName.toString()
            binding.songTitleText.text = currentSongTitle
            binding.playButton.visibility = if (AudioPlayerService.paused) View.GONE else View.VISIBLE
            binding.pauseButton.visibility = if (AudioPlayerService.paused) View.VISIBLE else View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        HomeViewPauseHandler(this)()
    }

    override fun onBackPressed() {
        // Back closes the drawer first, then any full-screen fragments, and only then leaves the
        // screen.
        when {
            binding.drawer.isDrawerOpen(GravityCompat.START) -> animateLayoutIn(this)
            supportFragmentManager.backStackEntryCount > 0 -> popAllFragments()
            else -> super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Stops the streak countdown before the stop action runs.
        inactivityTimer?.cancel()
        HomeStopAction(this)()
        super.onDestroy()
    }
}
