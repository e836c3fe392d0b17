/*
 * Runs one 2x2 grid onboarding screen in two modes. The intent extra "imFrom" equal to
 * "ResearchSays" gives a mood picker; any other value, or no extra, gives a goal picker. onCreate
 * sets the header text and progress, fills the grid through setMoodOptions or setGoalOptions, and
 * binds each cell, the back arrow and Continue to action objects through debounced listeners. Each
 * action object is built with this activity. The public fields, saveGoal, saveMoodAndSubmit and
 * showProgress carry the chosen values into shared preferences and, for logged-in users, into a
 * signed request through HomeViewModel.
 */
package level.game.view.activity.Onboarding

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import app.base.BaseActivity
import app.binding.SetMoodOrGoalBinding
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.viewmodel.HomeViewModel
import app.viewmodel.ViewModelFactory
import app.alerts.todayDateString
import app.alerts.toSlashDate
import app.alerts.nowPlusFiveMinutes
import app.alerts.setDebouncedClickListener

import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm

import level.game.R
import level.game.session.SharePreferenceManager

import onboarding.CommonResponseObserver
import onboarding.FocusGoalSelectAction
import onboarding.SetGoalHabitsAction
import onboarding.SetGoalRelaxAction
import onboarding.SetGoalClarityAction
import onboarding.NoOpGoalAction
import onboarding.SetMoodGreatAction
import onboarding.MoodHappySelectedAction
import onboarding.MoodMehSelectedAction
import onboarding.MoodLowSelectedAction
import onboarding.MoodSetNoOpAction
import onboarding.MoodSelectionAction
import onboarding.MoodOpenLanguageAction

class OnbSetMoodOrGoalActivity : BaseActivity() {

    /**
     * Assigned in onCreate. Calling any method below that touches it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onbSetMoodOrGoalBinding: SetMoodOrGoalBinding
    /**
     * moodName and goalName are written to preferences exactly as they stand when
     * saveMoodAndSubmit or saveGoal runs, so they must be set before those calls.
     */
    var moodName = ""
    var goalName = ""
    /**
     * Holds the decimal text of the last index passed to saveGoal, for example "2" after
     * saveGoal(2).
     */
    var goalId = ""
    /**
     * Stays "" when the extra is absent, which routes onCreate into the goal branch.
     */
    var imFrom = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onbSetMoodOrGoalBinding = SetMoodOrGoalBinding.inflate(layoutInflater)
        setContentView(onbSetMoodOrGoalBinding.root)

        // Handle incoming mode
        if (intent.getStringExtra("imFrom") != null) {
            // The null check above keeps toString from ever turning a missing extra into the text
            // "null".
            imFrom = intent?.getStringExtra("imFrom").toString()
        }

        // Only an exact, case-sensitive match on "ResearchSays" selects mood mode.
        when (imFrom) {
            "ResearchSays" -> {
                onbSetMoodOrGoalBinding.txtNotSure.visibility = View.VISIBLE
                onbSetMoodOrGoalBinding.txtHead.text =
                    getString(R.string.onboardingSetMood1)
                onbSetMoodOrGoalBinding.txtBody.text =
                    getString(R.string.onboardingSetMood2)

                // The mood step starts at 42 % and the goal step at 14 %. saveGoal later moves the
                // bar to 33 %.
                onbSetMoodOrGoalBinding.itemProgressbar.progress = 42f
                onbSetMoodOrGoalBinding.txtProgress.text = "42 %"

                // Resets all four cells to their unselected look before any listener can react to
                // a tap.
                setMoodOptions() // Sets mood-specific images and texts

                // Button actions for mood
                setDebouncedClickListener(onbSetMoodOrGoalBinding.layoutGridElement00, SetMoodGreatAction(this))

                setDebouncedClickListener(onbSetMoodOrGoalBinding.layoutGridElement01, MoodHappySelectedAction(this))

                setDebouncedClickListener(onbSetMoodOrGoalBinding.layoutGridElement10, MoodMehSelectedAction(this))

                setDebouncedClickListener(onbSetMoodOrGoalBinding.layoutGridElement11, MoodLowSelectedAction(this))

                setDebouncedClickListener(onbSetMoodOrGoalBinding.imgBackArrow, MoodSetNoOpAction(this))

                // txtNotSure is visible and clickable only in this mode. The goal branch hides it
                // and attaches no listener to it.
                setDebouncedClickListener(onbSetMoodOrGoalBinding.txtNotSure, MoodSelectionAction(this))

            }

            else -> {
                onbSetMoodOrGoalBinding.txtNotSure.visibility = View.GONE
                onbSetMoodOrGoalBinding.txtHead.text =
                    getString(R.string.top_priority_right_now)
                onbSetMoodOrGoalBinding.txtBody.text =
                    getString(R.string.priority_change)

                onbSetMoodOrGoalBinding.itemProgressbar.progress = 14f
                onbSetMoodOrGoalBinding.txtProgress.text = "14 %"

                setGoalOptions() // Sets goal-specific images and texts

                // Button click listeners
                setDebouncedClickListener(onbSetMoodOrGoalBinding.layoutGridElement00, FocusGoalSelectAction(this))
                setDebouncedClickListener(onbSetMoodOrGoalBinding.layoutGridElement01, SetGoalHabitsAction(this))
                setDebouncedClickListener(onbSetMoodOrGoalBinding.layoutGridElement10, SetGoalRelaxAction(this))
                setDebouncedClickListener(onbSetMoodOrGoalBinding.layoutGridElement11, SetGoalClarityAction(this))
                setDebouncedClickListener(onbSetMoodOrGoalBinding.imgBackArrow, NoOpGoalAction(this))
            }
        }

        // Continue button action
        setDebouncedClickListener(onbSetMoodOrGoalBinding.btnContinue, MoodOpenLanguageAction(this))

    }

    /**
     * Hides every tick mark and gives each cell its unselected goal image, white text at 14sp and
     * a string-resource label. Calling it again clears any selected look the cells had.
     */
    fun setGoalOptions() {
        onbSetMoodOrGoalBinding.apply {
            onbSetMoodOrGoalBinding.imgTick00.visibility = View.GONE
            onbSetMoodOrGoalBinding.imgTick01.visibility = View.GONE
            onbSetMoodOrGoalBinding.imgTick10.visibility = View.GONE
            onbSetMoodOrGoalBinding.imgTick11.visibility = View.GONE
            onbSetMoodOrGoalBinding.imgGrid00.setImageResource(R.drawable.onboarding_set_goal_target_not_selected)
            onbSetMoodOrGoalBinding.txtGrid00.setTextColor(getColor(R.color.white))

            val text1 = getString(R.string.onboardingSetGoal1)
            onbSetMoodOrGoalBinding.txtGrid00.text = text1
            onbSetMoodOrGoalBinding.txtGrid00.setTextSize(14f)

            onbSetMoodOrGoalBinding.imgGrid01.setImageResource(R.drawable.onboarding_set_goal_notebook_not_selected)
            onbSetMoodOrGoalBinding.txtGrid01.setTextColor(getColor(R.color.white))
            val text2 = getString(R.string.onboardingSetGoal2)
            onbSetMoodOrGoalBinding.txtGrid01.text = text2
            onbSetMoodOrGoalBinding.txtGrid01.setTextSize(14f)

            onbSetMoodOrGoalBinding.imgGrid10.setImageResource(R.drawable.onboarding_set_goal_man_not_selected)
            onbSetMoodOrGoalBinding.txtGrid10.setTextColor(getColor(R.color.white))
            val text3 = getString(R.string.onboardingSetGoal3)
            onbSetMoodOrGoalBinding.txtGrid10.text = text3
            onbSetMoodOrGoalBinding.txtGrid10.setTextSize(14f)

            onbSetMoodOrGoalBinding.imgGrid11.setImageResource(R.drawable.onboarding_set_goal_magnifier_not_selected)
            onbSetMoodOrGoalBinding.txtGrid11.setTextColor(getColor(R.color.white))
            val text4 = getString(R.string.onboardingSetGoal4)
            onbSetMoodOrGoalBinding.txtGrid11.text = text4
            onbSetMoodOrGoalBinding.txtGrid11.setTextSize(14f)
        }
    }

    /**
     * Mirrors setGoalOptions for moods, but uses fixed English labels at 18sp instead of string
     * resources.
     */
    fun setMoodOptions() {
        onbSetMoodOrGoalBinding.apply {
            onbSetMoodOrGoalBinding.imgTick00.visibility = View.GONE
            onbSetMoodOrGoalBinding.imgTick01.visibility = View.GONE
            onbSetMoodOrGoalBinding.imgTick10.visibility = View.GONE
            onbSetMoodOrGoalBinding.imgTick11.visibility = View.GONE

            onbSetMoodOrGoalBinding.imgGrid00.setImageResource(R.drawable.onboarding_set_mood_great_not_selected)
            onbSetMoodOrGoalBinding.txtGrid00.setTextColor(getColor(R.color.white))
            onbSetMoodOrGoalBinding.txtGrid00.text = "Great"
            onbSetMoodOrGoalBinding.txtGrid00.setTextSize(18f)

            onbSetMoodOrGoalBinding.imgGrid01.setImageResource(R.drawable.onboarding_set_mood_happy_not_selected)
            onbSetMoodOrGoalBinding.txtGrid01.setTextColor(getColor(R.color.white))
            onbSetMoodOrGoalBinding.txtGrid01.text = "Happy"
            onbSetMoodOrGoalBinding.txtGrid01.setTextSize(18f)

            onbSetMoodOrGoalBinding.imgGrid10.setImageResource(R.drawable.onboarding_set_mood_meh_not_selected)
            onbSetMoodOrGoalBinding.txtGrid10.setTextColor(getColor(R.color.white))
            onbSetMoodOrGoalBinding.txtGrid10.text = "Meh"
            onbSetMoodOrGoalBinding.txtGrid10.setTextSize(18f)

            onbSetMoodOrGoalBinding.imgGrid11.setImageResource(R.drawable.onboarding_set_mood_low_not_selected)
            onbSetMoodOrGoalBinding.txtGrid11.setTextColor(getColor(R.color.white))
            onbSetMoodOrGoalBinding.txtGrid11.text = "Low"
            onbSetMoodOrGoalBinding.txtGrid11.setTextSize(18f)
        }
    }

    /**
     * Stores the index as text under "Goal", the current goalName under "GoalName", and sets
     * progress to 33 %. It returns the message for indexes 1 to 4. For example, index 3 stores "3"
     * and returns onbGoalMsg3, while index 0 or 5 still stores the number but returns "".
     */
    fun saveGoal(index: Int): String {
        val goal = index.toString()
        goalId = goal
        SharePreferenceManager.getInstance(this).putStringValue("Goal", goalId)
        SharePreferenceManager.getInstance(this).putStringValue("GoalName", goalName)
        onbSetMoodOrGoalBinding.itemProgressbar.progress = 33f
        onbSetMoodOrGoalBinding.txtProgress.text = "33 %"
        return when (index) {
            1 -> getString(R.string.onbGoalMsg1)
            2 -> getString(R.string.onbGoalMsg2)
            3 -> getString(R.string.onbGoalMsg3)
            4 -> getString(R.string.onbGoalMsg4)
            else -> ""
        }
    }

    /**
     * Preference writes always happen. The network submission happens only when the "islogin" flag
     * is true. "visiblityDate" is stored with the key spelled as shown, so readers must use the
     * same spelling.
     */
    fun saveMoodAndSubmit(moodIndex: Int) {
        val mood = moodIndex.toString()
        SharePreferenceManager.getInstance(this).putStringValue("moodId", mood)
        SharePreferenceManager.getInstance(this).putStringValue("moodName", moodName)
        SharePreferenceManager.getInstance(this).putStringValue("visiblityDate", todayDateString())

        if (SharePreferenceManager.getInstance(this).getBooleanValue("islogin")) {
            // When "islogin" is true, getUserLogin must return a non-null value with at least one
            // element. Both lookups sit outside the try block, so a failure here is not caught by
            // the catch below.
            val user = SharePreferenceManager.getInstance(this).getUserLogin()!!
            val userID = user[0].uuid

            try {
                // The provider is scoped to this activity, so repeated calls return the same
                // HomeViewModel instance instead of creating a new one.
                val onbmoodModel = ViewModelProvider(
                    this, ViewModelFactory(
                        ApiServiceHolder(ApiClient.mainApi)
                    )
                ).get(HomeViewModel::class.java)
                // Converts today's date into the slash form used for the completed_at claim.
                val date = toSlashDate(todayDateString())
                nowPlusFiveMinutes()
                // Builds a compact HS256-signed JWT carrying the user id, fixed xp, activity and
                // level claims, and the date. The "auth " prefix is prepended to the compact token
                // string.
                val jwtToken = "auth " + Jwts.builder().claim("auth_token", authToken)
                    .claim("user_id", userID)
                    .claim("xp", 10)
                    .claim("activity_id", 12)
                    .claim("activity_type", 12)
                    .claim("completed_at", date)
                    .claim("level", "1")
                    .signWith(SignatureAlgorithm.HS256, "REPLACE_WITH_YOUR_JWT_SIGNING_SECRET_KEY".toByteArray())
                    .compact()
                // The response is observed with this activity as lifecycle owner, and
                // CommonResponseObserver receives the activity to act on the result.
                onbmoodModel.loadUserMobile(jwtToken)
                    .observe(this, CommonResponseObserver(this@OnbSetMoodOrGoalActivity))
            } catch (e: Exception) {
            }
        }
    }

    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }

    companion object {
        /**
         * Makes the post-selection layout visible on the given activity. Its binding must already
         * be inflated, and no code in this class hides the layout again.
         */
        fun showProgress(activity: OnbSetMoodOrGoalActivity) {
            activity.onbSetMoodOrGoalBinding.layoutPostSelection.visibility = View.VISIBLE
        }
    }

}
