/*
 * Splash screen that reads its launch extras and reports the stored engagement time as a signed
 * token. It starts the install referrer connection once, plays the Lottie animation and ends the
 * process for certain files-directory paths. navigateToTarget, its ActivityCallbacks override,
 * sends logged-in users to the home menu or a content screen from those extras. For Music and
 * Sleep it calls requestActivityAuth, whose LiveData result ResultObserver turns into a screen,
 * and otherwise it falls back to resolveLaunchIntent. resolveLaunchIntent checks for root and then
 * reads a Firebase Dynamic Link. openDeepLinkContent maps a deep-link content type to a screen and
 * reports it, using the shared fields deepLinkUri and referralSenderId.
 */
package level.game.view.activity

import android.app.KeyguardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.provider.Settings
import android.util.Log
import android.widget.Toast

import app.base.RootCheck
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.alerts.EmptyBundleInit
import app.alerts.EmptyBundleInitAlt
import app.alerts.nowPlusFiveMinutes
import app.alerts.playLottieWithEndCallback
import app.alerts.startActivityNewTask
import app.alerts.startActivityWithExtras

import app.base.BaseActivity
import app.base.InstallReferrerListener
import app.base.rootCheckCoroutine
import app.base.SplashActivityClearExtras as SplashBreatheExtras
import app.base.SplashActivityClearExtras as SplashBelreniaExtras
import app.base.SplashCoachExtras
import app.base.SplashDeepLinkHandler
import app.base.SplashGroupClearExtras
import app.base.SplashGroupMeditationExtras
import app.base.SplashSharableExtras as SplashMeditationExtras
import app.base.SplashClearSharableExtras as SplashMeditationSeriesExtras
import app.base.SplashObserver
import app.base.SplashOpenMenuExtras
import app.base.SplashSharableContentExtras
import app.base.SplashClearExtras as SplashWisdomSeriesExtras
import app.base.SplashSharableLinkOpener as SplashWisdomStoryExtras
import app.base.SplashActivityIdExtras as SplashWorkoutExtras
import app.base.SplashSharableClearExtras as SplashWorkoutSeriesExtras

import app.billing.NavScreens
import app.billing.NavScreens.Screen

import app.binding.LottieBinding

import app.callbacks.ActivityApi
import app.callbacks.CommonResponseObserver

import app.color.SplashSuccessHandler

import app.data.model.ApiClient
import app.data.model.ApiServiceHolder

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks as DynamicLinks

import app.listeners.SplashFailureListener

import app.navigation.ActivityCallbacks

import app.network.ApiRequestRunner

import app.referrer.InstallReferrerHelper

import app.viewmodel.DeepLinkAnalysisMonitorCoroutine
import app.viewmodel.HomeViewModel
import app.viewmodel.SaveEngagementTimeCoroutine
import app.viewmodel.ViewModelFactory

import level.game.feature_affirmations.presentation.activities.AffirmationActivity
import level.game.feature_body.presentation.activities.WorkoutDetailActivity
import level.game.feature_body.presentation.activities.WorkoutSeriesDetailActivity
import level.game.feature_mind.presentation.activities.BelreniaDetailsActivity
import level.game.session.SharePreferenceManager
import level.game.view.activity.Onboarding.OnbLoginOptionsActivity
import level.game.view.activity.coach.CoachWiseTaskActivity
import level.game.view.activity.meditation.MeditationDetailsActivity
import level.game.view.activity.meditation.MeditationWaitingRoomActivity
import level.game.view.activity.meditation.SeriesListActivity
import level.game.view.activity.music.MusicTabActivity
import level.game.view.activity.myData.MyAccountActivity
import level.game.view.activity.payment.PaymentPageActivity
import level.game.view.activity.wisdomStory.WisdomStoryDetailsActivity
import level.game.view.activity.wisdomStory.WisdomStorySeriesActivity

class SplashActivity : BaseActivity(), ActivityCallbacks {

    /**
     * onCreate counts PATH_DELIMITER ('.') characters in the files directory path, and more than 3
     * of them, or any occurrence of BAD_PATH_SUBSTRING, ends the process.
     */
    val MAX_SLASH_COUNT = 3
    val BAD_PATH_SUBSTRING = "999"
    val PATH_DELIMITER = '.'
    /**
     * Request code for the device-credential prompt started in onActivityResult; only an OK result
     * with this code lets navigation continue.
     */
    val SECURITY_ERROR_CODE = 241
    /**
     * Turned into the deep_link claim in openDeepLinkContent; a null Uri becomes the text "null".
     */
    var deepLinkUri: Uri? = null
    /**
     * Created only while the isInstallReferrerCalled preference is false, and kept so the started
     * connection stays referenced.
     */
    var installReferrerClient: InstallReferrerHelper? = null
    /**
     * Loaded from the engagement_time preference, defaulting to 0, and sent as a JWT claim.
     */
    var engagementTime: Long = 0
    lateinit var splashBinding: LottieBinding

    var pendingPartnerId: String = ""
    var pendingSessionId: String = ""
    var pendingUserId: String = ""
    /**
     * Stored as ReferralSenderId for "Referral" links, and also used as the content id in the
     * deep-link report and in requestActivityAuth calls.
     */
    var referralSenderId: String = ""
    val navScreens = NavScreens()

    /**
     * Copied from the launch extras in onCreate, each defaulting to empty; navigateToTarget treats
     * "-1" in page or series_id as "not set".
     */
    var activityId: String = ""
    var activityType: String = ""
    var series_id: String = ""
    var page: String = ""

    companion object {
        /**
         * Default for the notificationNumber extra, so a launch without it yields 0.
         */
        const val NO_ERROR = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        splashBinding = LottieBinding.inflate(layoutInflater)
        setContentView(splashBinding.root)


        reminderCount = intent.getIntExtra("notificationNumber", NO_ERROR)
        activityId = intent.getStringExtra("activity_id") ?: ""
        activityType = intent.getStringExtra("activity_type") ?: ""
        series_id = intent.getStringExtra("series_id") ?: ""
        page = intent.getStringExtra("page") ?: ""


        // The engagement report runs only when a last-time string is stored; the value sent is the
        // separate long engagement_time.
        if ((SharePreferenceManager.getInstance(this).getStringValue("engagement_Last_time") != null)) {
            val saveEngagementTime = SharePreferenceManager.getInstance(this).getStringValue("engagement_Last_time")
            engagementTime =
                SharePreferenceManager.getInstance(this).prefs!!.getLong("engagement_time".toString(), 0)

            // Any exception while building the token or request is swallowed, so the splash
            // carries on without the report.
            try {
                // The provider returns the same HomeViewModel for this activity every time it is
                // asked, so requestActivityAuth and openDeepLinkContent share this instance.
                val viewModel = ViewModelProvider(
                    this,
                    ViewModelFactory(ApiServiceHolder(ApiClient.mainApi))
                ).get(HomeViewModel::class.java)

                nowPlusFiveMinutes()

                // Claims carry the session auth token, the user id and the stored engagement time,
                // signed HS256 with a fixed key string.
                val pushCountJwt = Jwts.builder()
                    .claim("auth_token", authToken)
                    .claim("user_id", userId)
                    .claim("engagement_time", engagementTime)
                    .signWith(
                        SignatureAlgorithm.HS256,
                        "YOUR_JWT_SIGNING_KEY".toByteArray()
                    )
                    .compact()

                // The compact JWS gets the "auth " prefix expected by the request coroutine.
                val token = "auth " + pushCountJwt

                // Runs SaveEngagementTimeCoroutine on the IO dispatcher and observes its result
                // with SplashObserver for as long as this activity is alive.
                ApiRequestRunner.execute(
                    Dispatchers.IO,
                    SaveEngagementTimeCoroutine(
                        viewModel,
                        token,
                    )
                ).observe(
                    this,
                    SplashObserver(this)
                )
            } catch (e: Exception) {
            }
        }
        val sharePreferenceManager = SharePreferenceManager.getInstance(this)

        // Skipped once isInstallReferrerCalled is true, so the referrer is queried at most until
        // that flag is set.
        if (!sharePreferenceManager.getBooleanValue("isInstallReferrerCalled")) {
            // The device ANDROID_ID is handed to the listener together with this activity.
            val android_id = Settings.Secure.getString(
                contentResolver,
                Settings.Secure.ANDROID_ID
            )

            installReferrerClient = InstallReferrerHelper(this)

            installReferrerClient!!.startConnection(InstallReferrerListener(android_id, this))
        }
        // Passes this activity as the end-of-animation callback target, so navigation follows the
        // animation rather than onCreate itself.
        splashBinding.lottieSplash.playLottieWithEndCallback(this)

        // Quit when the files path contains BAD_PATH_SUBSTRING or more than MAX_SLASH_COUNT dots
        val deviceDir = filesDir
        // The path check runs after the animation and referrer setup have already started, so a
        // failing path kills the process mid-startup.
        val devicePath = deviceDir.path
        var slashCount = 0
        // finish() followed by killProcess ends the process at once; the return keeps the scan
        // below from running.
        if (devicePath.contains(BAD_PATH_SUBSTRING)) {
            finish()
            Process.killProcess(Process.myPid())
            return
        }
        // The scan stops as soon as the count passes 3, because the result is fixed by then. For
        // example, "/data/data/a.b.c.d.e/files" reaches 4 at the fourth dot and quits.
        for (curChar in devicePath.toCharArray()) {
            if (slashCount > MAX_SLASH_COUNT) {
                break
            }
            if (curChar == PATH_DELIMITER) {
                slashCount++
            }
        }
        if (slashCount > MAX_SLASH_COUNT) {
            finish()
            Process.killProcess(Process.myPid())
            return
        }
    }

    override fun onResume() {
        super.onResume()
    }

    // Opens the screen for a deep link content type and reports the opened link
    fun openDeepLinkContent(contentType: String, activity: SplashActivity) {
        // One shared empty-extras object serves every branch that needs no ids.
        val data = EmptyBundleInitAlt.instance
        // Each branch opens its screen, login or home, and yields the activity type id reported
        // below. For example, "Body" opens WorkoutDetailActivity when logged in (onboarding login
        // otherwise) and reports "1". Unknown types go home or to login and report "0".
        val activityTypeId = when (contentType) {
            "Wisdom" -> {
                // A logged-out "Wisdom" link opens no screen, yet "21" is still reported.
                if (SharePreferenceManager.getInstance(activity).getBooleanValue("islogin")) {
                    startActivityNewTask(
                        activity,
                        WisdomStoryDetailsActivity::class.java,
                        SplashWisdomStoryExtras(activity)
                    )
                }
                "21"
            }
            "Coaches" -> {
                if (SharePreferenceManager.getInstance(activity).getBooleanValue("islogin")) {
                    startActivityWithExtras(
                        activity,
                        CoachWiseTaskActivity::class.java,
                        SplashCoachExtras(activity)
                    )
                } else {
                    activity.navigateToHomeOrLogin()
                }
                "18"
            }
            "Belrenia" -> {
                if (SharePreferenceManager.getInstance(activity).getBooleanValue("islogin")) {
                    startActivityNewTask(
                        activity,
                        BelreniaDetailsActivity::class.java,
                        SplashBelreniaExtras(activity)
                    )
                } else {
                    activity.openOnboardingLogin()
                }
                "4"
            }
            "Referral" -> {
                // The sender id is stored whether or not the user is logged in;
                // navigateToHomeOrLogin then chooses home or login.
                SharePreferenceManager.getInstance(activity)
                    .putStringValue("ReferralSenderId", activity.referralSenderId)
                activity.navigateToHomeOrLogin()
                "Referral"
            }
            "14" -> {
                if (SharePreferenceManager.getInstance(activity).getBooleanValue("islogin")) {
                    startActivityNewTask(activity, ReferralActivity::class.java, data)
                } else {
                    activity.navigateToHomeOrLogin()
                }
                "Referral"
            }
            "17" -> {
                if (SharePreferenceManager.getInstance(activity).getBooleanValue("islogin")) {
                    startActivityNewTask(activity, MyAccountActivity::class.java, data)
                } else {
                    activity.navigateToHomeOrLogin()
                }
                "17"
            }
            "Body" -> {
                if (SharePreferenceManager.getInstance(activity).getBooleanValue("islogin")) {
                    startActivityNewTask(
                        activity,
                        WorkoutDetailActivity::class.java,
                        SplashWorkoutExtras(activity)
                    )
                } else {
                    activity.openOnboardingLogin()
                }
                "1"
            }
            "Mind" -> {
                if (SharePreferenceManager.getInstance(activity).getBooleanValue("islogin")) {
                    startActivityNewTask(
                        activity,
                        MeditationDetailsActivity::class.java,
                        SplashMeditationExtras(activity)
                    )
                } else {
                    activity.openOnboardingLogin()
                }
                "2"
            }
            "Music" -> {
                if (SharePreferenceManager.getInstance(activity).getBooleanValue("islogin")) {
                    // Music and Sleep need server data first: requestActivityAuth fetches it, and
                    // ResultObserver opens the player or sleep story.
                    activity.requestActivityAuth("3", activity.referralSenderId)
                } else {
                    activity.openOnboardingLogin()
                }
                "3"
            }
            "Sleep" -> {
                if (SharePreferenceManager.getInstance(activity).getBooleanValue("islogin")) {
                    activity.requestActivityAuth("5", activity.referralSenderId)
                } else {
                    activity.openOnboardingLogin()
                }
                "5"
            }
            "Affirmation" -> {
                if (SharePreferenceManager.getInstance(activity).getBooleanValue("islogin")) {
                    startActivityWithExtras(
                        activity,
                        AffirmationActivity::class.java,
                        EmptyBundleInit.instance
                    )
                } else {
                    activity.navigateToHomeOrLogin()
                }
                "9"
            }
            "MindSeries" -> {
                if (SharePreferenceManager.getInstance(activity).getBooleanValue("islogin")) {
                    startActivityWithExtras(
                        activity,
                        SeriesListActivity::class.java,
                        SplashMeditationSeriesExtras(activity)
                    )
                } else {
                    activity.openOnboardingLogin()
                }
                "0"
            }
            "Payment" -> {
                if (SharePreferenceManager.getInstance(activity).getBooleanValue("islogin")) {
                    startActivityNewTask(activity, PaymentPageActivity::class.java, data)
                } else {
                    activity.navigateToHomeOrLogin()
                }
                "Payment"
            }
            "Breathe" -> {
                // Opens the same screen with the same extras class as "Belrenia" and reports the
                // same id "4".
                if (SharePreferenceManager.getInstance(activity).getBooleanValue("islogin")) {
                    startActivityNewTask(
                        activity,
                        BelreniaDetailsActivity::class.java,
                        SplashBreatheExtras(activity)
                    )
                } else {
                    activity.openOnboardingLogin()
                }
                "4"
            }
            "BodySeries" -> {
                Log.d("content", activity.referralSenderId)
                if (SharePreferenceManager.getInstance(activity).getBooleanValue("islogin")) {
                    startActivityWithExtras(
                        activity,
                        WorkoutSeriesDetailActivity::class.java,
                        SplashWorkoutSeriesExtras(activity)
                    )
                } else {
                    activity.openOnboardingLogin()
                }
                "0"
            }
            "WisdomSeries" -> {
                if (SharePreferenceManager.getInstance(activity).getBooleanValue("islogin")) {
                    startActivityWithExtras(
                        activity,
                        WisdomStorySeriesActivity::class.java,
                        SplashWisdomSeriesExtras(activity)
                    )
                } else {
                    activity.openOnboardingLogin()
                }
                "0"
            }
            else -> {
                activity.navigateToHomeOrLogin()
                "0"
            }
        }

        // The report below runs after navigation for every content type, including unknown ones.
        val activityApi = ActivityApi()
        // toString on a null deepLinkUri yields "null" rather than throwing.
        val deepLink = activity.deepLinkUri.toString()
        val contentId = activity.referralSenderId
        try {
            val viewModel = ViewModelProvider(
                activity,
                ViewModelFactory(ApiServiceHolder(ApiClient.mainApi))
            ).get(HomeViewModel::class.java)

            nowPlusFiveMinutes()
            // A null or empty stored login makes this line throw; the catch below then skips the
            // report, but navigation has already happened.
            val userLogin = SharePreferenceManager.getInstance(activity).userLogin!!
            // user_id is always the literal "Not Logged In Yet", and activity_id is
            // referralSenderId, whatever screen was opened.
            val analysisJwt = Jwts.builder()
                .claim("auth_token", userLogin[0].jwt_token)
                .claim("deep_link", deepLink)
                .claim("user_id", "Not Logged In Yet")
                .claim("activity_id", contentId)
                .claim("activity_type", activityTypeId)
                .signWith(
                    SignatureAlgorithm.HS256,
                    "YOUR_JWT_SIGNING_KEY".toByteArray()
                )
                .compact()

            val token = "auth " + analysisJwt
            // DeepLinkAnalysisMonitorCoroutine runs on the IO dispatcher, and its response goes to
            // CommonResponseObserver for this activity.
            ApiRequestRunner.execute(
                Dispatchers.IO,
                DeepLinkAnalysisMonitorCoroutine(viewModel, token)
            ).observe(
                activity,
                CommonResponseObserver(activity, activityApi)
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Routing order: a logged-out user goes to home or login. A page extra opens the home menu,
     * and full content extras open that content. Anything else falls back to the dynamic-link
     * path.
     */
    override fun navigateToTarget() {
        val sharePreferenceManager = SharePreferenceManager.getInstance(this)
        if (sharePreferenceManager.getBooleanValue("islogin")) {
            // A real page wins over any content extras, and the return skips content routing.
            if (page.isNotEmpty() && page != "-1") {
                startActivityWithExtras(
                    this,
                    HomeActivity::class.java,
                    SplashOpenMenuExtras(this)
                )
                return
            }
            // if activityType, activityId, series_id are not empty then open activity according to their data
            if (activityType.isNotEmpty() && activityId.isNotEmpty() && series_id.isNotEmpty()) {
                val activityType = activityType
                val activityId = activityId
                val seriesId = series_id

                // Determine target activity from the page and activity type
                val targetActivity = if (page.isEmpty() || page == "-1") Screen.Activity else Screen.Page
                val isActivityPage = targetActivity == Screen.Activity

                val targetActivityClass = if (!isActivityPage) {
                    null
                } else {
                    // Instances are built only for their javaClass. A series id other than "-1"
                    // selects the series screen: type "2" with series "7" gives
                    // SeriesListActivity, and with "-1" it gives MeditationDetailsActivity.
                    // Unlisted types give null and start nothing.
                    when (activityType) {
                        "1" -> if (seriesId != "-1") WorkoutSeriesDetailActivity() else WorkoutDetailActivity()
                        "2" -> if (seriesId != "-1") SeriesListActivity() else MeditationDetailsActivity()
                        "3" -> MusicTabActivity()
                        "4" -> BelreniaDetailsActivity()
                        "5" -> null
                        "9" -> AffirmationActivity()
                        "21" -> if (seriesId != "-1") WisdomStorySeriesActivity() else WisdomStoryDetailsActivity()
                        else -> null
                    }
                }


                // Types "3" and "5" never launch from the map above; they take the API path that
                // ResultObserver finishes.
                if(activityType !="5" && activityType !="3") {
                    targetActivityClass?.let { activity ->

                        startActivityWithExtras(
                            this,
                            activity.javaClass,
                            SplashSharableContentExtras(this)
                        )
                    }
                }else{
                    // need to call api to give data for Sleep and Music
                    requestActivityAuth(activityType, activityId)

                }
            } else {
                // if any item is empty then go to normal flow
                resolveLaunchIntent()
            }
        } else{

            // A logged-out user goes straight to navigateToHomeOrLogin, which leads to login
            // options.
            navigateToHomeOrLogin()

        }
    }


    /**
     * All failures while building the token or the request are swallowed, so a failed call leaves
     * the splash showing.
     */
    fun requestActivityAuth(activityType: String, activityId: String){
        // Getting viewModel
        // Call the data after success then after call on another activity

        try {
            val viewModel = ViewModelProvider(
                this,
                ViewModelFactory(ApiServiceHolder(ApiClient.mainApi))
            ).get(HomeViewModel::class.java)

            nowPlusFiveMinutes()
            // Prepare JWT builder
            val pushCountJwt = Jwts.builder()
                .claim("auth_token", authToken)
                .claim("activity_type", activityType)
                .claim("activity_id", activityId)
                .signWith(
                    SignatureAlgorithm.HS256,
                    "YOUR_JWT_SIGNING_KEY".toByteArray()
                )
                .compact()

            // The token carries the auth token, type and id; loadPreferences returns observable
            // data that ResultObserver reads for this activity's lifetime.
            val token = "auth " + pushCountJwt
            // get data from api
            viewModel.loadPreferences(token).observe(
                this@SplashActivity,
                ResultObserver(activityType, this)
            )
        } catch (e: Exception) {
        }

    }

    /**
     * A logged-in user with a stored uuid goes home; without one the session is cleared through
     * logout2, and a logged-out user gets login options.
     */
    fun navigateToHomeOrLogin() {
        val sharedPreferences = SharePreferenceManager.getInstance(this)
        val isLoggedIn = sharedPreferences.getBooleanValue("islogin")
        val data = EmptyBundleInitAlt.instance
        if (isLoggedIn) {
            val dataList = SharePreferenceManager.getInstance(this).userLogin
            val user_uuid = dataList?.get(0)?.uuid
            // The string comparison treats a null login list, a null first entry and a null uuid
            // alike, since each turns into "null".
            if (user_uuid.toString() == "null") {
                SharePreferenceManager.getInstance(this).logout2(this)
            } else {
                startActivityNewTask(
                    this,
                    HomeActivity::class.java,
                    data
                )
            }
        } else {
            startActivityNewTask(
                this,
                OnbLoginOptionsActivity::class.java,
                data
            )
        }
    }

    // Opens the meditation waiting room when logged in, otherwise the login options
    fun openMessageFeedActivity(activity: SplashActivity) {
        // Unlike openOnboardingLogin, the logged-out branch here passes the group extras instead
        // of empty ones.
        val sharePreferenceManager = SharePreferenceManager.getInstance(activity)

        if (sharePreferenceManager.getBooleanValue("islogin")) {
            startActivityNewTask(
                activity,
                MeditationWaitingRoomActivity::class.java,
                SplashGroupMeditationExtras(activity)
            )
        } else {
            startActivityNewTask(
                activity,
                OnbLoginOptionsActivity::class.java,
                SplashGroupClearExtras(activity)
            )
        }
    }

    // Function to resolve launch intent and decide where to navigate
    fun resolveLaunchIntent() {

        // On a rooted device the dynamic link is never read; rootCheckCoroutine alone decides what
        // happens next.
        if (RootCheck.isRooted()) {
            // Runs on the main dispatcher in lifecycleScope, so it is cancelled when the activity
            // is destroyed.
            lifecycleScope.launch(
                Dispatchers.Main,
                block = { rootCheckCoroutine(this@SplashActivity) }
            )
        } else {
            // Returns a Task that resolves once any pending dynamic link in the intent has been
            // read.
            val pendingDynamicLinkData = DynamicLinks.getInstance().getDynamicLink(intent)

            // Listeners registered with the activity are removed when it stops, so results
            // arriving later are dropped.
            pendingDynamicLinkData
                .addOnSuccessListener(this, SplashSuccessHandler(SplashDeepLinkHandler(this)))
                .addOnFailureListener(this, SplashFailureListener(this))
        }
    }

    // Open onboarding login activity
    fun openOnboardingLogin() {
        val data = EmptyBundleInitAlt.instance
        startActivityNewTask(this, OnbLoginOptionsActivity::class.java, data)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result for the credential request code continues navigation. Any other
        // result, including a cancelled prompt or another request code, shows the prompt again
        // while a secure lock exists.
        when {
            // When user is entered his credentials successfully
            resultCode == RESULT_OK && requestCode == SECURITY_ERROR_CODE -> {
                resolveLaunchIntent()
            }

            // Otherwise ask for the device credentials
            else -> {
                val keyguardManager =
                    getSystemService(KEYGUARD_SERVICE) as KeyguardManager

                // Check if a screen lock is set up
                if (keyguardManager.isKeyguardSecure) {
                    // This is reached only when a secure lock is set up, so the call has a lock
                    // screen to confirm against.
                    val ingIntent: Intent = keyguardManager.createConfirmDeviceCredentialIntent(
                        "Unlock your growth with Level SuperMind",
                        "Confirm your screen lock pattern, PIN or password"
                    )
                    startActivityForResult(ingIntent, SECURITY_ERROR_CODE)
                } else {
                    // Without any screen lock the user is told so and navigation continues without
                    // confirmation.
                    Toast.makeText(
                        this,
                        "No any security setup done by user(pattern or password or pin or fingerprint",
                        Toast.LENGTH_SHORT
                    ).show()

                    resolveLaunchIntent()
                }
            }
        }
    }

}
