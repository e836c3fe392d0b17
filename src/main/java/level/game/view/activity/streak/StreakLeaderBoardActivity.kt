/*
 * Shows the streak leaderboard screen. It inflates the layout, wires the tabs, buttons and scroll
 * view to action and listener objects, and starts two requests whose results arrive through
 * observers. Both requests carry an "auth " prefixed token, signed with HS256 over the auth token
 * and user id claims. bindLeaderBoard fills the list and the user's own rank row, then hides the
 * loader that onCreate shows. Between 20:00 and 23:50, if today's streak is not completed and no
 * recovery is available, a save-streak banner appears with a countdown to 23:59:59 that onDestroy
 * cancels.
 */
package level.game.view.activity.streak

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.alerts.AppConstants
import app.alerts.applyInsetListener
import app.alerts.firstName
import app.alerts.loadCircleImage
import app.alerts.setDebouncedClickListener
import app.alerts.setupLayoutManager
import app.alerts.updateLevelFromXp
import app.base.BaseActivity
import app.binding.LoaderBinding
import app.binding.StreakLeaderBoardBinding
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.callback.StreakDayListener
import app.network.ApiRequestRunner
import app.ui.adapter.StreakAdapter
import app.ui.adapter.StreakLeaderboardAdapter
import app.viewmodel.LeaderboardViewModel
import app.viewmodel.getStreakLeaderBoardDaily
import app.viewmodel.StreakViewModel
import app.viewmodel.ViewModelFactory
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import java.text.SimpleDateFormat
import java.time.LocalTime
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.model.StreakLeaderBoardData
import level.game.model.StreakLeaderBoardResponse
import level.game.session.SharePreferenceManager
import level.game.view.activity.HomeActivity
import streak.DismissLeaderBoardAction
import streak.FinishLeaderBoardAction
import streak.LeaderBoardResultObserver
import streak.LoadLeaderBoardDataAction
import streak.PopulateAllTimeViewAction
import streak.RecoveryCheckAction
import streak.StreakDataObserver
import streak.StreakScrollChangeListener
import streak.ToggleCalendarViewAction

/**
 * getStreakLeaderBoardBinding and getLayoutLoaderBinding return lateinit bindings, so any caller,
 * including the companion helpers, must run after onCreate has assigned them, or the access
 * throws.
 */
class StreakLeaderBoardActivity : BaseActivity(), StreakDayListener{

    var isCalendarVisible = false
    /**
     * Read in onCreate from the "StreakCommited" preference key, which is spelled as it stands; an
     * absent key yields whatever getIntValue defaults to.
     */
    var streakCommitted = 0
    private lateinit var streakLeaderBoardBinding : StreakLeaderBoardBinding
    private lateinit var layoutLoaderBinding : LoaderBinding
    lateinit var viewModel: StreakViewModel
    private var countDownTimer: CountDownTimer? = null
    var leaderBoardResponses: ArrayList<StreakLeaderBoardResponse> = ArrayList()
    /**
     * Holds date strings in yyyy/MM/dd form, which getCalendarDates turns into Calendar objects.
     */
    val streakDates = ArrayList<String>()
    /**
     * Stays -1 until bindLeaderBoard finds the user in a response; -1 means the user is not in the
     * returned list.
     */
    var userRankIndex = -1
    var activityListItems: ArrayList<ActivityResponseItem> = ArrayList()
    private lateinit var listAdapter: StreakLeaderboardAdapter
    private lateinit var streakDaysAdapter: StreakAdapter
    val avatarResId = R.drawable.no_user_default_profile
    /**
     * Recomputed from xpoints on every read, so it follows the current xpoints rather than a value
     * cached at creation.
     */
    val level get() = updateLevelFromXp(this, xpoints)
    companion object {
        const val ZERO_VALUE = 0

        // Reads the total and remaining recovery counts from preferences and shows them as text,
        // so 1 remaining of 3 reads "1/3 remaining". It returns the stored recovery-availability
        // flag, and the text is updated no matter what that flag is.
        fun updateRecoveryRemaining(activity: StreakLeaderBoardActivity): Boolean {
            // Update the recovery remaining text
            val totalRecoveries = SharePreferenceManager.getInstance(activity).getIntValue(AppConstants.totalRecoveryKey)
            val remainingRecoveries = SharePreferenceManager.getInstance(activity).getIntValue(AppConstants.recoveryRemainingKey)
            val streakRecoveryAvailable = SharePreferenceManager.getInstance(activity).getBooleanValue(AppConstants.streakRecoveryAvailableKey)

            activity.getStreakLeaderBoardBinding().txtRecoveryRemaining.text = "$remainingRecoveries/$totalRecoveries remaining"

            return streakRecoveryAvailable
        }

        // Refreshes the list adapter, locates the user by uuid, fills the user's own row (avatar
        // with the default drawable as fallback, name, level, current streak) and finally hides
        // the loader.
        fun bindLeaderBoard(activity: StreakLeaderBoardActivity, data: StreakLeaderBoardResponse){
            val leaderBoardItems = data.streak_leaderboard
            leaderBoardItems.let { activity.listAdapter.updateData(it, 1) }

            // Find the index of the user in the new list
            activity.userRankIndex = activity.findUserRankIndex(data.streak_leaderboard)
            loadCircleImage(activity.getStreakLeaderBoardBinding().imgUserProfileAdapter, activity.imageUrl, activity.avatarResId)
            activity.getStreakLeaderBoardBinding().txtUserNameAdapter.text = activity.userName
            activity.getStreakLeaderBoardBinding().txtUserLevelAdapter.text = "Level "+activity.level
            // A user absent from the returned entries gets "100+". For example, if userId matches
            // no uuid, indexOfFirst gives -1 and this branch runs.
            if(activity.userRankIndex==-1){
                activity.getStreakLeaderBoardBinding().txtStreakRank.text = "100+"
            }else{
                // The rank shown is the entry's own rank field, not the list position, so the two
                // can differ if the server's ranks are not position plus one.
                activity.getStreakLeaderBoardBinding().txtStreakRank.text = data.streak_leaderboard[activity.userRankIndex].rank.toString()
            }
            activity.getStreakLeaderBoardBinding().txtUserStreakAdapter.text = data.current_streak.toString()
            activity.getStreakLeaderBoardBinding().txtUserStreak.text = data.current_streak.toString()
            activity.getStreakLeaderBoardBinding().txtMyStreakCopy.text = "My Current Streak"

            activity.getLayoutLoaderBinding().root.visibility = GONE
        }
    }

    /**
     * Converts each streakDates string to a Calendar in the same order. If a string fails to
     * parse, the exception is swallowed and that entry keeps the moment Calendar.getInstance was
     * called, so the output always has as many items as streakDates.
     */
    fun getCalendarDates(): ArrayList<Calendar> {
        val calendarDates = ArrayList<Calendar>()
        if(streakDates.size>0){
            for(streakDate in streakDates){
                val df = SimpleDateFormat("yyyy/MM/dd")
                val date: Date
                val myCalendar = Calendar.getInstance()
                try {
                    date = df.parse(streakDate)!!
                    myCalendar.time = date
                } catch (e: java.lang.Exception) {

                }
                calendarDates.add(myCalendar)
            }
        }
        return calendarDates
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is inflated before setContentView, and every later getter call depends on
        // this assignment happening first.
        streakLeaderBoardBinding = StreakLeaderBoardBinding.bind(layoutInflater.inflate(R.layout.activity_streak_leader_board,null,false))

        setContentView(getStreakLeaderBoardBinding().root)
        // The loader is part of the main layout, so it can only be taken after the main binding
        // exists.
        layoutLoaderBinding = getStreakLeaderBoardBinding().layoutLoader

        applyInsetListener(getStreakLeaderBoardBinding().root, arrayListOf( getStreakLeaderBoardBinding().mainLayout))

        trackPageVisit("Streak Leaderboard",intent?.getStringExtra("imFrom").toString(),"")

        streakCommitted = SharePreferenceManager.getInstance(this).getIntValue("StreakCommited")

        val days = SharePreferenceManager.getInstance(this).getIntValue("StreakDays")

        activityListItems = intent.getSerializableExtra("activityListItem") as ArrayList<ActivityResponseItem>

        // Set the maximum date as today
        getStreakLeaderBoardBinding().calendarView.maximumDate = Calendar.getInstance()

        getLayoutLoaderBinding().root.visibility = VISIBLE
        val loaderMessage = getString(R.string.streakLeaderoard1)

        // The Today tab starts as the selected one, matching the daily request fired further down.
        updateTabSelection()

        // Set up leaderboard
        setupLayoutManager(this, getStreakLeaderBoardBinding().recvStreakLeaderboard, "vertical")
        listAdapter = StreakLeaderboardAdapter(this)
        getStreakLeaderBoardBinding().recvStreakLeaderboard.setAdapter(listAdapter)

        // Set up streak days
        setupLayoutManager(this, getStreakLeaderBoardBinding().recvStreakCompletedDays, "horizontal")
        streakDaysAdapter = StreakAdapter(this)
        getStreakLeaderBoardBinding().recvStreakCompletedDays.setAdapter(streakDaysAdapter)


        getStreakLeaderBoardBinding().btnRecoverStreak.setDebouncedClickListener (RecoveryCheckAction(this))

        getStreakLeaderBoardBinding().btnSaveStreak.setDebouncedClickListener (FinishLeaderBoardAction(this))

        getStreakLeaderBoardBinding().backButton.setDebouncedClickListener(DismissLeaderBoardAction(this))

        getStreakLeaderBoardBinding().nestedScrollView.setOnScrollChangeListener(StreakScrollChangeListener(this))

        getStreakLeaderBoardBinding().txtToday.setDebouncedClickListener(LoadLeaderBoardDataAction(this))

        getStreakLeaderBoardBinding().txtAllTime.setDebouncedClickListener(PopulateAllTimeViewAction(this))

        getStreakLeaderBoardBinding().streakCalendar.setDebouncedClickListener(ToggleCalendarViewAction(this))

        // Both view models use the same factory type over ApiClient.mainApi; this one serves the
        // daily leaderboard request below.
        viewModel = ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi)))[StreakViewModel::class.java]

        // Exceptions from building the token or subscribing are swallowed here, so the daily
        // request after this block still runs even if this one fails.
        try{
            val leaderBoardViewModel = ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi)))[LeaderboardViewModel::class.java]

            // Get a single random message and set it.
            val messages = resources.getStringArray(R.array.loaderRandomMessages)
            getLayoutLoaderBinding().messageText.text = messages.random()

            getLayoutLoaderBinding().root.visibility = VISIBLE
            // The JWT claims are the session's authToken and userId. The compact string is
            // prefixed with "auth " to form the header value passed to the view model.
            val token = "auth " + Jwts.builder()
                .claim("auth_token", authToken)
                .claim("user_id", userId)
                .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET_KEY".toByteArray())
                .compact()
            leaderBoardViewModel.getLeaderboard(token).observe(this,StreakDataObserver(this))
        }
        catch (e: Exception){

        }

        getLayoutLoaderBinding().root.visibility = VISIBLE

        val token = "auth " + Jwts.builder().claim("auth_token", authToken).claim("user_id", userId)
            .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET_KEY".toByteArray()).compact()
        // The daily call runs on Dispatchers.IO through ApiRequestRunner, and its Resource result
        // is delivered to LeaderBoardResultObserver while this activity's lifecycle is active.
        ApiRequestRunner.execute<app.data.model.Resource<Any?>>(Dispatchers.IO) { viewModel.getStreakLeaderBoardDaily(this, token) }.observe(this,
            LeaderBoardResultObserver(this)
        )

        val streakRecoveryAvailable1 = HomeActivity.isStreakCompletedToday

        val streakRecoveryAvailable = SharePreferenceManager.getInstance(this).getBooleanValue(AppConstants.streakRecoveryAvailableKey)

        // The banner is considered only when today's streak is not yet completed and no recovery
        // is stored as available. Otherwise layoutSaveYourStreak keeps its layout-defined
        // visibility.
        if(!streakRecoveryAvailable1 && !streakRecoveryAvailable){
            val currentTime = LocalTime.now()
            val startTime = LocalTime.of(20, 0) // 8:00 PM
            val endTime = LocalTime.of(23, 50)

            // Both bounds are exclusive, so exactly 20:00:00 and exactly 23:50:00 fall into the
            // hide branch.
            if (currentTime.isAfter(startTime) && currentTime.isBefore(endTime)) {
                getStreakLeaderBoardBinding().txtSaveStreakDescription
                    .setText(firstName(userName) +", You might lose your streak soon \u26A0\uFE0F" +
                            " complete an activity to keep it going! \uD83C\uDFC3\u200D\u2642\uFE0F\uD83D\uDCAA")
                getStreakLeaderBoardBinding().layoutSaveYourStreak.visibility = VISIBLE
                // Any label other than "Recover Streak" drives the save-streak timer and layout.
                startCountdown("Save Streak")
            }else{
                getStreakLeaderBoardBinding().layoutSaveYourStreak.visibility = GONE

            }
        }

    }
    /**
     * Day selections reported through StreakDayListener have no effect on this screen.
     */
    override fun onDaysSelected(days: Int, position: Int) {
    }
    fun getLayoutLoaderBinding():LoaderBinding{
        return layoutLoaderBinding
    }
    override fun onVisibilityChanged(isVisible: Boolean) {

    }

    fun getStreakLeaderBoardBinding():StreakLeaderBoardBinding{
        return streakLeaderBoardBinding
    }

    fun findUserRankIndex(leaderBoardItems: ArrayList<StreakLeaderBoardData>): Int {
        // Find the index of the user in the new list
        return leaderBoardItems.indexOfFirst { it.uuid == userId }
    }

    /**
     * Colours Today as selected and All Time as unselected, and shows only the Today underline.
     */
    fun updateTabSelection() {
        // Update selected/unselected state for the tabs.
        getStreakLeaderBoardBinding().txtAllTime.setTextColor(ContextCompat.getColor(this, R.color.homeContent))
        getStreakLeaderBoardBinding().txtToday.setTextColor(ContextCompat.getColor(this, R.color.home_icon_selected))
        getStreakLeaderBoardBinding().lineToday.visibility = VISIBLE
        getStreakLeaderBoardBinding().lineAllTime.visibility = GONE
    }


    /**
     * Counts down from now to 23:59:59 of the current day. Milliseconds are left unchanged, so the
     * duration is whole seconds. For example, at 21:30:00 the duration is 8,999,000 ms and the
     * first tick reads "02:29:59".
     */
    fun startCountdown(value: String) {
        val currentTimeMillis = System.currentTimeMillis()
        val endCalendar = Calendar.getInstance().apply {
            timeInMillis = currentTimeMillis
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }

        val endTimeMillis = endCalendar.timeInMillis
        val millisUntilSix = endTimeMillis - currentTimeMillis

        // Ticks every 1000 ms. A second call would replace the reference without cancelling the
        // earlier timer, so only the latest one is cancelled in onDestroy.
        countDownTimer = object : CountDownTimer(millisUntilSix, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                // Update UI with the remaining time
                val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                // Hours come from the total, while minutes and seconds are reduced modulo 60. For
                // example, 8,999,000 ms gives 2 hours, 149 % 60 = 29 minutes and 8999 % 60 = 59
                // seconds.
                val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60

                // The label picks which text view is updated: "Recover Streak" uses the recovery
                // timer, and any other label uses the save-streak timer.
                if(value == "Recover Streak")
                    getStreakLeaderBoardBinding().txtRecoveryTimer.text = String.format("%02d:%02d:%02d", hours, minutes, seconds)
                else
                    getStreakLeaderBoardBinding().txtSaveStreakTimer.text = String.format("%02d:%02d:%02d", hours, minutes, seconds)

           }

            override fun onFinish() {
                // Timer finished, hide the matching layout
                if(value == "Recover Streak")
                    getStreakLeaderBoardBinding().layoutRecovery.visibility = GONE
                else
                    getStreakLeaderBoardBinding().layoutSaveYourStreak.visibility = GONE

            }
        }

        countDownTimer?.start()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops ticks that would otherwise keep writing to the binding of a destroyed activity.
        countDownTimer?.cancel()
        // Cancel timer when activity is destroyed
    }
}
