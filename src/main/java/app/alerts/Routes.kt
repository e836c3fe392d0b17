@file:JvmName("ActivityHelpersKt")
@file:JvmMultifileClass

package app.alerts

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.ActivityApi
import level.game.feature_body.presentation.activities.WorkoutDetailActivity
import level.game.feature_body.presentation.activities.WorkoutSeriesDetailActivity
import level.game.feature_mind.presentation.activities.BelreniaDetailsActivity
import level.game.model.ActivityResponseItem
import level.game.model.AlertMessageResponseItem
import level.game.service.AudioPlayerService
import level.game.session.SharePreferenceManager
import level.game.view.activity.Diary.DiaryHomeActivity
import level.game.view.activity.HomeActivity
import level.game.view.activity.Onboarding.OnbLoginOptionsActivity
import level.game.view.activity.WebViewActivity
import level.game.view.activity.Affirmation.AffirmationActivity
import level.game.view.activity.meditation.MeditationDetailsActivity
import level.game.view.activity.meditation.SeriesListActivity
import level.game.view.activity.music.AudioPlayerActivity
import level.game.view.activity.myData.MyDownloadsActivity
import level.game.view.activity.payment.PaymentPageActivity
import level.game.view.activity.sleep.SleepStoryStartActivity
import level.game.view.activity.wisdomStory.WisdomStoryDetailsActivity
import level.game.view.activity.wisdomStory.WisdomStorySeriesActivity

/** Base of the links that open shared content in the app (read back by the splash deep-link handler). */
private const val SHARE_LINK_BASE = "https://app-share.example/api/share.php"

// ---- Home and login ----

/** Opens home when a user is signed in, else the login options, as a fresh task. */
fun navigateToHomeOrLogin(context: Context) {
    // A missing "islogin" flag reads as signed out and leads to the login options.
    val signedIn = SharePreferenceManager.getInstance(context).getBooleanValue("islogin")
    startActivityNewTask(context, if (signedIn) HomeActivity::class.java else OnbLoginOptionsActivity::class.java)
}

@JvmName("navigateToHomeOrLoginFrom")
fun Context.navigateToHomeOrLogin() = navigateToHomeOrLogin(this)

// ---- Content items ----

/**
 * Opens the screen that plays [item], by its activity type: 1 workout, 2 meditation, 3 music,
 * 4 breathwork, 5 sleep story, 6 journal, 9 affirmation, 21 wisdom story. A paid item opens the
 * payment page instead unless the user's premium is valid. [from] names the calling screen
 * ("imFrom"); [position] is the item's place in the caller's list.
 */
fun openActivityForItem(context: Context, item: ActivityResponseItem, position: Int, from: String) {
    // With no stored user or no premium_till, premiumTill is null, which isUnlocked treats as not
    // premium.
    val premiumTill = SharePreferenceManager.getInstance(context).getUserLogin()?.firstOrNull()?.premium_till
    // A free item (isPaid 0) opens whatever premium says.
    if (item.isPaid != 0 && !isUnlocked(premiumTill)) {
        startActivityWithExtras(context, PaymentPageActivity::class.java) { putString("imFrom", from) }
        return
    }
    // A row of a series (series_id not 0) opens its series screen, as the workout cards and the splash do.
    val series = item.series_id != 0
    // An unlisted activity type falls back to the meditation details screen rather than opening
    // nothing.
    val target = when (item.activity_type) {
        1 -> if (series) WorkoutSeriesDetailActivity::class.java else WorkoutDetailActivity::class.java
        2 -> if (series) SeriesListActivity::class.java else MeditationDetailsActivity::class.java
        3 -> AudioPlayerActivity::class.java
        4 -> BelreniaDetailsActivity::class.java
        5 -> SleepStoryStartActivity::class.java
        6 -> DiaryHomeActivity::class.java
        9 -> AffirmationActivity::class.java
        21 -> if (series) WisdomStorySeriesActivity::class.java else WisdomStoryDetailsActivity::class.java
        else -> MeditationDetailsActivity::class.java
    }
    startActivityWithExtras(context, target) {
        putString("imFrom", from)
        putInt("position", position)
        // The id is passed as text, as the detail screens read it.
        putString("activityId", item.id.toString())
        when (item.activity_type) {
            // The music player takes a playlist and the index to start at.
            3 -> {
                // A one-item playlist started at index 0.
                putSerializable("activityListItem", arrayListOf(item))
                putInt("playedItemPosition", 0)
            }
            else -> putSerializable("activityListItem", item)
        }
        // The workout series screen reads its row under this key.
        if (target == WorkoutSeriesDetailActivity::class.java) putSerializable("ActivityResponseItem", item)
    }
}

@JvmName("openActivityForItemFrom")
fun Context.openActivityForItem(item: ActivityResponseItem, position: Int, from: String) =
    openActivityForItem(this, item, position, from)

/** The same as [openActivityForItem]. */
fun openActivityItem(context: Context, item: ActivityResponseItem, position: Int, from: String) =
    openActivityForItem(context, item, position, from)

/**
 * Opens what a home alert points to: the payment page, a web page ([AlertMessageResponseItem.url]),
 * or the meditation, workout or breathwork it names.
 */
fun Context.openAlertTarget(alert: AlertMessageResponseItem) {
    // The order decides: a payment page wins over a URL, and a URL wins over the activity type. An
    // alert with none of these, or another type, opens nothing.
    when {
        alert.payment_page_type != 0 ->
            startActivityWithExtras(this, PaymentPageActivity::class.java) { putString("imFrom", "TodayAlert") }
        // A blank URL, spaces only, counts as none.
        alert.url.isNotBlank() ->
            startActivityWithExtras(this, WebViewActivity::class.java) {
                putString("url", alert.url)
                putString("title", alert.web_title)
            }
        // The meditation screen reads the id under "contentId"; the workout and breathwork screens
        // read it under "activityId".
        alert.activity_type == 2 ->
            startActivityWithExtras(this, MeditationDetailsActivity::class.java) {
                putString("imFrom", "TodayAlert")
                putString("contentId", alert.activity_id.toString())
            }
        alert.activity_type == 1 ->
            startActivityWithExtras(this, WorkoutDetailActivity::class.java) {
                putString("imFrom", "TodayAlert")
                putString("activityId", alert.activity_id.toString())
            }
        alert.activity_type == 4 ->
            startActivityWithExtras(this, BelreniaDetailsActivity::class.java) {
                putString("imFrom", "TodayAlert")
                putString("activityId", alert.activity_id.toString())
            }
    }
}

/** Offers the downloads screen when playback cannot go on without a connection. */
fun showDownloadsDialog(activity: Activity) {
    // The same finishing-activity guard as showCustomDialog.
    if (!isActivityAlive(activity)) return
    AlertDialog.Builder(activity)
        .setTitle("You are offline")
        .setMessage("Connect to the internet to keep playing, or listen to your downloads.")
        .setPositiveButton("My Downloads") { _, _ ->
            startActivityWithExtras(activity, MyDownloadsActivity::class.java) { putString("imFrom", "Offline") }
        }
        .setNegativeButton("Close", null)
        .show()
}

// ---- Sharing ----

/**
 * Shares a link to content [contentId] of kind [analytics] ("Mind", "BodySeries", ...) with its
 * [itemName], then reports the share for [userId].
 */
fun shareContent(
    context: Context,
    activity: AppCompatActivity,
    analytics: String,
    itemType: Int,
    itemName: String,
    userId: String?,
    contentId: String
) {
    // The content kind and id are joined by an underscore, e.g. analytics "Mind" and contentId
    // "42" give sharableLink=Mind_42 on the share link base.
    val link = "$SHARE_LINK_BASE?sharableLink=${analytics}_$contentId"
    // The name goes on the first line and the link on the second.
    shareText(context, "$itemName\n$link")
    // Reported after the share sheet opens, whether or not the user completes the share.
    ActivityApi().sendDeepLinkActivity(activity, userId, link, itemType.toString(), contentId)
}

/**
 * Renamed on the JVM to avoid clashing with shareContent(Context, ...).
 */
@JvmName("shareContentFrom")
fun Context.shareContent(
    activity: AppCompatActivity,
    analytics: String,
    itemType: Int,
    itemName: String,
    userId: String?,
    contentId: String
) = shareContent(this, activity, analytics, itemType, itemName, userId, contentId)

/** Invites friends into group meditation room [roomId] ([title]) that [userId] hosts. */
fun shareMeditationRoom(context: Context, activity: AppCompatActivity, title: String, roomId: String, userId: String) {
    // Room and host are joined by an underscore, e.g. room 7 and user 15 give referalUserId=7_15.
    val link = "$SHARE_LINK_BASE?referalUserId=${roomId}_$userId"
    shareText(context, "Join me to meditate together: $title\n$link")
    ActivityApi().sendDeepLinkActivity(activity, userId, link, "GroupMeditation", roomId)
}

// ---- Audio service ----

/** Whether the background audio player service is running. */
fun isAudioServiceRunning(context: Context): Boolean {
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    @Suppress("DEPRECATION") // still returns the app's own services
    return activityManager.getRunningServices(Int.MAX_VALUE)
        .any { it.service.className == AudioPlayerService::class.java.name }
}

/**
 * Checks only that the service runs, not that sound is playing.
 */
fun isAudioPlaying(context: Context): Boolean = isAudioServiceRunning(context)

/**
 * The same service check as isAudioServiceRunning.
 */
fun isPlayerActive(context: Context): Boolean = isAudioServiceRunning(context)
