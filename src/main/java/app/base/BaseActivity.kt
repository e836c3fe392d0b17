package app.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.webengage.sdk.android.WebEngage
import level.game.session.SharePreferenceManager
import level.game.utils.LevelAppApplication

/**
 * Base of the app's screens. On creation it copies the signed-in user (the first stored login)
 * into the fields below; without a stored login each of them holds the text "null". It also holds
 * the analytics calls the screens share.
 */
open class BaseActivity : AppCompatActivity() {

    /**
     * Shared by every screen for the whole process, not kept per activity.
     */
    companion object {
        // Number of the notification the app was opened from; 0 when it was opened otherwise.
        var reminderCount = 0
    }

    // Session token of the user, sent as the "auth_token" claim of the signed requests.
    var authToken = ""
    // The user's uuid, sent as the "user_id" claim.
    var userId = ""
    var userName = ""
    var email = ""
    var phoneNumber = ""
    var countryCode = ""
    var premiumTill = ""
    var imageUrl = ""
    var language = ""
    var mindExperience = ""
    var bodyExperience = ""
    var xpoints = ""
    var emailChecked = ""
    var phoneVerified = ""
    // How many items the plan lets the user download.
    var downloadLimit = 0
    // Whether the plan's download feature (and so its limit) applies.
    var isDownloadLimited = false
    // The Google Play plan ("YEARLY", ...; "free" when there is none).
    var subscriptionType = ""
    // How many items are downloaded now; each screen sets it from its downloads list.
    var downloadCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No stored login and an empty list both give a null user.
        val user = SharePreferenceManager.getInstance(this).getUserLogin()?.firstOrNull()
        // toString() also turns a single null field into "null", even when a user exists.
        authToken = user?.jwt_token.toString()
        userId = user?.uuid.toString()
        userName = user?.name.toString()
        email = user?.email.toString()
        phoneNumber = user?.contact_number.toString()
        countryCode = user?.country_code.toString()
        premiumTill = user?.premium_till.toString()
        imageUrl = user?.image_url.toString()
        language = user?.language.toString()
        mindExperience = user?.mind_experience.toString()
        bodyExperience = user?.body_experience.toString()
        xpoints = user?.xpoints.toString()
        emailChecked = user?.email_checked.toString()
        phoneVerified = user?.phone_verified.toString()
        // These three fall back to 0, false and "free" instead of the text "null".
        downloadLimit = user?.features?.download?.limit ?: 0
        isDownloadLimited = user?.features?.download?.status ?: false
        subscriptionType = user?.google_subscription?.subscription_type ?: "free"
    }

    /**
     * Ends the session: clears the stored data, signs out and opens the login screen. [from] names
     * the caller ("fromAPI" when the server asked for the logout); it does not change what happens.
     */
    fun initUserSession(from: String) {
        SharePreferenceManager.getInstance(this).logout2(this)
    }

    /**
     * Reports a page visit. The sub-section is not sent: the page name stands for it.
     */
    fun trackPageVisit(pageName: String, source: String, subSection: String) {
        level.game.compose_utils.trackPageVisit(pageName, source)
    }

    fun trackButtonClick(buttonName: String, pageName: String, componentName: String) {
        level.game.compose_utils.trackButtonClick(buttonName, pageName, componentName)
    }

    /**
     * Reports one step of a played activity (started, completed, recovered, ...) under [eventName]
     * to WebEngage and CleverTap; a tracking failure is only printed.
     */
    fun trackActivity(
        eventName: String,
        eventSource: String?,
        activityType: String?,
        onClickName: String?,
        activityId: String?,
        activityTitle: String?,
        activityUrl: String?,
        category: String?,
        progress: String?,
        durationSpent: String?,
        percentageProgress: String?
    ) {
        try {
            // Null values stay in the map as null; platform is always added.
            val eventData = mapOf<String, Any?>(
                "eventSource" to eventSource,
                "activityType" to activityType,
                "onClickName" to onClickName,
                "activityId" to activityId,
                "activityTitle" to activityTitle,
                "activityUrl" to activityUrl,
                "category" to category,
                "progress" to progress,
                "durationSpent" to durationSpent,
                "percentageProgress" to percentageProgress,
                "platform" to "Android"
            )
            WebEngage.get().analytics().track(eventName, eventData)
            // Both calls share one try, so if WebEngage throws, CleverTap gets nothing.
            LevelAppApplication.cleverTapDefaultInstance.pushEvent(eventName, eventData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
