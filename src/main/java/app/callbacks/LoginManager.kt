/*
 * Drives what happens after sign-in. handleOnboardingResponse stores the user and flags, then
 * either opens the onboarding questions or starts a login that sends a signed token to a
 * mood-points check. The LiveData result of that check is observed by an activity or fragment
 * observer, which caches the mood and goal choices in SharePreferenceManager and then calls
 * navigateAfterLogin. navigateAfterLogin opens HomeActivity only when the islogin flag is set.
 * saveDownload separately inserts a downloaded item through MyDownloadsViewModel. Each public
 * method wraps its work in a try/catch that discards exceptions, so any failure ends the call
 * without a result or message.
 */
package app.callbacks

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import app.alerts.EmptyBundleInitAlt
import app.alerts.goalOptions
import app.alerts.homeEmojiOptions
import app.alerts.openActivity
import app.alerts.prepareRequest
import app.alerts.showNoInternetOnce
import app.alerts.startActivityNewTask
import app.alerts.todayDateString
import app.alerts.toSlashDate
import app.base.BaseActivity
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.data.model.Resource
import app.data.model.ResourceStatus as Status
import app.viewmodel.checkMoodPointsCoroutine
import app.viewmodel.HomeViewModel
import app.viewmodel.MyDownloadsViewModel
import app.viewmodel.ViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import level.game.model.ActivityResponseItem
import level.game.model.MoodPriorityPointResponse
import level.game.model.MyDownloadsItem
import level.game.model.onboarding.OnBoardingResponse
import level.game.model.onboarding.User
import level.game.session.SharePreferenceManager
import level.game.utils.WebEngageUserSync
import level.game.view.activity.HomeActivity
import level.game.view.activity.Onboarding.OnbQuestionsActivity
import app.network.ApiRequestRunner

/**
 * Has no fields, so each call can use a fresh instance.
 */
class LoginManager {

    /**
     * Scopes HomeViewModel to the fragment and observes the result with the fragment as lifecycle
     * owner, so delivery stops once that lifecycle is destroyed. context must be non-null and a
     * stored login list must exist; otherwise a !! throws, the catch ends the call, and no
     * observer is attached.
     */
    fun loginFromFragment(
        fragment: Fragment,
        context: Context?,
        userId: String,
        loginFrom: String?
    ) {
        try {
            prepareRequest()
            val viewModel =
                ViewModelProvider(fragment, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi))).get(
                    HomeViewModel::class.java
                )

            // Signed token carrying the stored session token, user id and completion date
            val jwtBuilder = Jwts.builder()
            // The resulting value is the literal prefix "auth " followed by a compact HS256 JWT.
            // auth_token is taken from the first saved login entry, and completed_at is today's
            // date passed through toSlashDate. The same claims and signing key are built in
            // loginFromActivity, so both must change together.
            val jwtToken =
                "auth " + jwtBuilder.claim(
                    "auth_token",
                    SharePreferenceManager.getInstance(context!!).getUserLogin()!![0].jwt_token
                )
                    .claim("user_id", userId)
                    .claim("completed_at", toSlashDate(todayDateString()))
                    .signWith(
                        SignatureAlgorithm.HS256,
                        "JWT_SIGNING_SECRET_PLACEHOLDER".toByteArray(Charsets.UTF_8)
                    )
                    .compact()

            (ApiRequestRunner.execute(Dispatchers.IO) { checkMoodPointsCoroutine(viewModel, jwtToken) } as LiveData<Resource<MoodPriorityPointResponse>?>)
                .observe(fragment, LoginFragmentResultObserver(fragment, context, this, loginFrom))
        } catch (ignored: Exception) {
        }
    }

    /**
     * Builds the same token as loginFromFragment, but scopes the view model to the activity and
     * observes with LoginActivityResultObserver. handleOnboardingResponse calls it with the first
     * user's uuid once onboarding is complete.
     */
    fun loginFromActivity(
        context: BaseActivity,
        userId: String,
        loginFrom: String
    ) {
        try {
            prepareRequest()
            val viewModel = ViewModelProvider(
                context,
                ViewModelFactory(ApiServiceHolder(ApiClient.mainApi))
            ).get(HomeViewModel::class.java)

            val jwtBuilder = Jwts.builder()
            // The claims and key must match the fragment path's token exactly.
            val jwtToken =
                "auth " + jwtBuilder.claim(
                    "auth_token",
                    SharePreferenceManager.getInstance(context).getUserLogin()!![0].jwt_token
                )
                    .claim("user_id", userId)
                    .claim("completed_at", toSlashDate(todayDateString()))
                    .signWith(
                        SignatureAlgorithm.HS256,
                        "JWT_SIGNING_SECRET_PLACEHOLDER".toByteArray(Charsets.UTF_8)
                    )
                    .compact()

            (ApiRequestRunner.execute(Dispatchers.IO) { checkMoodPointsCoroutine(viewModel, jwtToken) } as LiveData<Resource<MoodPriorityPointResponse>?>)
                .observe(context, LoginActivityResultObserver(context, this, loginFrom))
        } catch (ignored: Exception) {
        }
    }

    /**
     * Saves the user list under userDate and the experience-onboarding flag before branching, so
     * both are stored even when onboarding is unfinished. An unfinished onboarding opens
     * OnbQuestionsActivity with loginFrom in its extras and starts no login request.
     */
    fun handleOnboardingResponse(
        onboardingResponse: OnBoardingResponse,
        context: BaseActivity,
        loginFrom: String
    ) {
        try {
            val user: List<User> = onboardingResponse.user
            SharePreferenceManager.getInstance(context).saveUserLogin("userDate", user)
            SharePreferenceManager.getInstance(context).putBooleanValue(
                "isGoalMBLevelSet",
                onboardingResponse.experience_onboardingCompleted
            )
            // islogin is written before loginFromActivity runs because navigateAfterLogin, reached
            // from the observer, opens HomeActivity only when that flag is true.
            if (onboardingResponse.onboardingCompleted) {
                SharePreferenceManager.getInstance(context)
                    .putBooleanValue("islogin", true)
                SharePreferenceManager.getInstance(context)
                    .putBooleanValue("clearData", true)
                SharePreferenceManager.getInstance(context)
                    .putBooleanValue("isMindExperienceVisible", true)
                SharePreferenceManager.getInstance(context)
                    .putBooleanValue("isBodyExperienceVisible", true)
                // An empty user list makes user[0] throw, and the catch then also skips the
                // profile sync on the next line.
                loginFromActivity(context, user[0].uuid.toString(), loginFrom)
                WebEngageUserSync.syncUserProfile(user, "UpdateProfile")
            } else {
                context.openActivity(OnbQuestionsActivity::class.java) {
                    putString("loginFrom", loginFrom)
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Mirrors LoginActivityResultObserver for fragment logins. It uses the passed context rather
     * than the fragment for preferences and navigation, and every use goes through context!!, so a
     * null context throws inside onChanged, which has no catch.
     */
    internal class LoginFragmentResultObserver(
        private val fragment: Fragment,
        private val context: Context?,
        private val loginManager: LoginManager,
        private val loginFrom: String?
    ) : Observer<Resource<MoodPriorityPointResponse>?> {

        override fun onChanged(it: Resource<MoodPriorityPointResponse>?) {
            if (it == null) return
            when (it.status) {
                Status.SUCCESS -> {
                    val value = it.data
                    if (value != null) {
                        // Uses the same rule as the activity observer: the writes are skipped only
                        // for an id that prints as "1", and navigation follows for any non-null
                        // data.
                        if ("${value.id}" != "1") {
                            SharePreferenceManager.getInstance(context!!).putBooleanValue(
                                "moodTrackerPointGot",
                                true
                            )
                            SharePreferenceManager.getInstance(context!!).putStringValue(
                                "moodId",
                                value.mood_id.toString()
                            )
                            SharePreferenceManager.getInstance(context!!).putStringValue(
                                "visiblityDate",
                                todayDateString()
                            )
                            val emojiOptions = homeEmojiOptions()
                            // putIntValue takes the value first and the key second, and when
                            // several emoji entries match, the last match sets moodPos and
                            // moodImg.
                            emojiOptions.forEachIndexed { position, emojiItem ->
                                if (value.mood_id == emojiOptions[position].id) {
                                    SharePreferenceManager.getInstance(context!!).putIntValue(
                                        position,
                                        "moodPos"
                                    )
                                    SharePreferenceManager.getInstance(context!!).putIntValue(
                                        emojiItem.emojiImage,
                                        "moodImg"
                                    )
                                }
                            }
                            val goals = goalOptions()
                            // If no goal matches, goalPos and Goal keep their previous values.
                            goals.forEachIndexed { position, goalItem ->
                                if (value.goal == goals[position].id) {
                                    SharePreferenceManager.getInstance(context!!).putIntValue(
                                        position,
                                        "goalPos"
                                    )
                                    SharePreferenceManager.getInstance(context!!).putStringValue(
                                        "Goal",
                                        value.goal
                                    )
                                }
                            }
                        }
                        // loginFrom may be null here, and navigateAfterLogin treats null like any
                        // tag other than 1stMeditation.
                        navigateAfterLogin(context!!, loginFrom)
                    }
                }

                // Reports any error data for the fragment, then shows the alert through the
                // hosting activity, which requires the fragment to still be attached.
                Status.ERROR -> {
                    val currentFragment = fragment
                    val errorData = it.errorData
                    if (errorData != null) {
                        ActivityApi.sendFragmentErrorEmail(errorData, currentFragment)
                    }
                    showNoInternetOnce(currentFragment.requireActivity())
                }

                else -> {}
            }
        }
    }

    companion object {
        /**
         * Wraps the item and its file and thumbnail paths in MyDownloadsItem and inserts it on
         * Dispatchers.IO inside MyDownloadsViewModel's viewModelScope, so the insert is cancelled
         * if that view model is cleared. A null context does nothing. The context must be an
         * AppCompatActivity and application must be non-null, or the cast or !! throws and the
         * catch drops the save.
         */
        @JvmStatic
        fun saveDownload(
            downloaded_item: ActivityResponseItem,
            path: String,
            thumbnail_path: String,
            context: Context?,
            application: Application?
        ) {
            context?.let {
                try {
                    val viewModelFactory =
                        ViewModelProvider.AndroidViewModelFactory.getInstance(application!!)
                    val myDownloadsViewModel =
                        ViewModelProvider(it as AppCompatActivity, viewModelFactory)
                            .get(MyDownloadsViewModel::class.java)
                    val item = MyDownloadsItem(path, thumbnail_path, downloaded_item)
                    myDownloadsViewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = { myDownloadsViewModel.insertMyDownloads(item) }
                    )
                } catch (ignored: Exception) {
                }
            }
        }

        /**
         * Opens HomeActivity through startActivityNewTask only when the islogin flag is true and
         * loginFrom is anything other than 1stMeditation, including null. In every other case it
         * starts nothing, so the caller stays on its current screen. Example: with islogin true, a
         * loginFrom of "ThirdPartyLogin" opens HomeActivity, while "1stMeditation" does not.
         */
        @JvmStatic
        fun navigateAfterLogin(context: Context, loginFrom: String?) {
            try {
                if (SharePreferenceManager.getInstance(context)
                        .getBooleanValue("islogin")
                ) {
                    if (loginFrom != "1stMeditation") {
                        startActivityNewTask(
                            context,
                            HomeActivity::class.java,
                            EmptyBundleInitAlt.instance
                        )
                    }
                } else if (loginFrom == "ThirdPartyLogin") {
                    // do nothing
                }
            } catch (ignored: Exception) {
            }
        }
    }
}
