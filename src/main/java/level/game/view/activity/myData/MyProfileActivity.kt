/*
 * Shows the profile screen. The name and picture come from the base activity, and three server
 * requests started in onCreate deliver analytics, streak and mind/body experience to observers
 * that receive this activity. Four collapsible sections share the expand and collapse helpers; the
 * mood header collapses all four before it reopens its own section. A tap on the streak opens a
 * share fragment in fragmentFrame, but only after a non-zero streak value has been stored, and
 * back navigation closes that fragment before it closes the screen.
 */
package level.game.view.activity.myData

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import app.alerts.ArrayUtils
import app.alerts.loadImage
import app.alerts.setDebouncedClickListener
import app.base.BaseActivity
import app.binding.MyProfileBinding
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.data.model.Resource
import app.network.ApiRequestRunner
import app.ui2.MindBodyExperienceObserver
import app.ui2.ProfileAnalyticsObserver
import app.ui2.ProfileBodyToggle
import app.ui2.ProfileJournalToggle
import app.ui2.ProfileMindToggle
import app.ui2.ProfileStreakObserver
import app.ui2.openSettingsAction
import app.ui2.openSubscriptionAction
import app.ui2.profileRefreshAction
import app.viewmodel.HomeViewModel
import app.viewmodel.LeaderboardViewModel
import app.viewmodel.StreakDataCoroutine
import app.viewmodel.ViewModelFactory
import app.viewmodel.getProfileAnalytics
import app.viewmodel.saveUserMindBodyExperience
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.Dispatchers
import level.game.R
import streak2.StreakShareFragment

/**
 * The user's profile: name and picture, current and longest streak (tapping it opens the streak
 * share card), total XP and, one open at a time, the mind, body, journal and mini-game XP.
 */
class MyProfileActivity : BaseActivity() {
    lateinit var myProfileBinding: MyProfileBinding
    /**
     * Open flags for the mind, body and journal sections; the matching collapse helpers reset
     * them.
     */
    var isMindExpanded = false
    var isBodyExpanded = false
    var isJournalExpanded = false
    // Set once the stored mind and body experience has been refreshed from the server.
    var responseOk = false
    // Longest and current streak as the streak observer last showed them.
    var pendingSelection = ""
    var pendingValue = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        myProfileBinding = MyProfileBinding.inflate(layoutInflater)
        setContentView(myProfileBinding.root)
        // The visit is logged with the caller's imFrom, or an empty string when it is missing.
        trackPageVisit("My Profile", intent.getStringExtra("imFrom").orEmpty(), "")
        myProfileBinding.toolbar.pageTitleText.text = getString(R.string.profile)
        myProfileBinding.toolbar.customBackBtn.setDebouncedClickListener(profileRefreshAction(this))
        myProfileBinding.userNameText.text = userName
        // Falls back to the default avatar drawable.
        myProfileBinding.userImage.loadImage(imageUrl, R.drawable.no_user_default_profile)
        myProfileBinding.mindHeader.setDebouncedClickListener(ProfileMindToggle(this))
        myProfileBinding.bodyHeader.setDebouncedClickListener(ProfileBodyToggle(this))
        myProfileBinding.journalHeader.setDebouncedClickListener(ProfileJournalToggle(this))
        myProfileBinding.moodHeader.setDebouncedClickListener {
            // Read before collapsing, because collapseMoodSection hides the content. A tap on an
            // open mood section only closes it; a tap on a closed one opens it with the other
            // three closed.
            val open = myProfileBinding.moodContent.visibility != View.VISIBLE
            collapseMindSection(); collapseBodySection(); collapseJournalSection(); collapseMoodSection()
            if (open) expand(myProfileBinding.moodContent, myProfileBinding.moodArrow, myProfileBinding.moodHeader)
        }
        myProfileBinding.settingsButton.setDebouncedClickListener(openSettingsAction(this))
        myProfileBinding.subscriptionButton.setDebouncedClickListener(openSubscriptionAction(this))
        myProfileBinding.streakLayout.setDebouncedClickListener { openStreakShare() }

        // One factory over the main API serves both view models, which are scoped to this
        // activity.
        val factory = ViewModelFactory(ApiServiceHolder(ApiClient.mainApi))
        val homeViewModel = ViewModelProvider(this, factory)[HomeViewModel::class.java]
        val leaderboardViewModel = ViewModelProvider(this, factory)[LeaderboardViewModel::class.java]
        // A signed token carrying the auth token and user id, built once and sent with all three
        // requests below.
        val token = "auth " + Jwts.builder()
            .claim("auth_token", authToken)
            .claim("user_id", userId)
            .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET".toByteArray())
            .compact()
        // Each request runs on the IO dispatcher, and its result goes to an observer tied to this
        // activity's lifecycle.
        ApiRequestRunner.execute(Dispatchers.IO) { homeViewModel.getProfileAnalytics(this, token) }
            .observe(this, ProfileAnalyticsObserver(this))
        ApiRequestRunner.execute(Dispatchers.IO) { StreakDataCoroutine(leaderboardViewModel, token) }
            .observe(this, ProfileStreakObserver(this))
        ApiRequestRunner.execute<Resource<Any>>(Dispatchers.IO) { saveUserMindBodyExperience(this, homeViewModel, token) }
            .observe(this, MindBodyExperienceObserver(this))
    }

    /**
     * Open look: content shown, arrow pointing up, header framed with the dotted yellow
     * background.
     */
    private fun expand(content: View, arrow: androidx.appcompat.widget.AppCompatImageView, header: View) {
        content.visibility = View.VISIBLE
        arrow.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
        header.background = ResourcesCompat.getDrawable(resources, R.drawable.dotted_rect_yellow, null)
    }

    /**
     * Closed look: the header background is removed, not swapped for another drawable.
     */
    private fun collapse(content: View, arrow: androidx.appcompat.widget.AppCompatImageView, header: View) {
        content.visibility = View.GONE
        arrow.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
        header.background = null
    }

    /**
     * Each collapse helper also clears its section's flag so the flag matches the hidden content;
     * the mood section has no flag.
     */
    fun collapseMindSection() {
        isMindExpanded = false
        collapse(myProfileBinding.mindContent, myProfileBinding.mindArrow, myProfileBinding.mindHeader)
    }

    fun collapseBodySection() {
        isBodyExpanded = false
        collapse(myProfileBinding.bodyContent, myProfileBinding.bodyArrow, myProfileBinding.bodyHeader)
    }

    fun collapseJournalSection() {
        isJournalExpanded = false
        collapse(myProfileBinding.journalContent, myProfileBinding.journalArrow, myProfileBinding.journalHeader)
    }

    fun collapseMoodSection() = collapse(myProfileBinding.moodContent, myProfileBinding.moodArrow, myProfileBinding.moodHeader)

    private fun openStreakShare() {
        // A tap does nothing until a non-zero count has been stored; an empty or "0" value ignores
        // it.
        if (pendingValue.isEmpty() || pendingValue == "0") return
        val args = Bundle()
        args.putString("imFrom", "MyProfileActivity")
        args.putString("streakCount", pendingValue)
        // The frame is made visible before the fragment is added into it; handleBackNavigation
        // hides it again.
        myProfileBinding.fragmentFrame.visibility = View.VISIBLE
        ArrayUtils.addFragment("Replace", this, StreakShareFragment(), myProfileBinding.fragmentFrame.id, true, 4, args)
    }

    /** Closes the streak share card when it is open, else the screen. */
    fun handleBackNavigation() {
        // Any back-stack entry is treated as the share card, so popping it also hides the frame.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            myProfileBinding.fragmentFrame.visibility = View.GONE
        } else {
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() = handleBackNavigation()
}
