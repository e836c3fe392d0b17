/*
 * Picks the next screen for WebViewActivity from the query parameters of a resolved dynamic link.
 * The keys sharableLink, openPage and referalUserId are tried in that order. Each value is split
 * at underscores into fields that are stored on the activity before routing. When the data is
 * null, no key matches or any step throws, the user goes to the home or login screen.
 */
package app.base

import android.net.Uri
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.protobuf.InvalidProtocolBufferException
import java.net.URL
import app.alerts.EmptyBundleInit
import app.alerts.EmptyBundleInitAlt
import app.alerts.navigateToHomeOrLogin
import app.alerts.parseQueryString
import app.alerts.startActivityNewTask
import app.alerts.startActivityWithExtras
import level.game.feature_gift_subscription.ZaltaLioActivity
import level.game.session.SharePreferenceManager
import level.game.view.activity.HomeActivity
import level.game.view.activity.Onboarding.OnbLoginOptionsActivity
import level.game.view.activity.WebViewActivity

class DynamicLinkHandler(
    private val activity: WebViewActivity
) : (PendingDynamicLinkData?) -> Unit {
    override fun invoke(pendingData: PendingDynamicLinkData?) {
        if (pendingData != null) {
            val deepLink = pendingData.link?.toString()?.run { Uri.parse(this) }
            try {
                // A null deep link becomes the text "null", which URL rejects by throwing, so
                // control lands in the catch below.
                val query = with(activity) { URL(deepLink.toString()).query }
                val params = query.parseQueryString()
                // Later keys are tried only when this lookup yields null. A value without an
                // underscore makes index 1 throw, and the outer catch sends the user home or to
                // login. Example: "abc_42" routes with "abc" and stores "42".
                params["sharableLink"]?.let { link ->
                    val senderId = link.split("_")[0]
                    val link2 = link.split("_")[1]
                    activity.referralSenderId = link2
                    WebViewActivity.routeToScreen(senderId, activity)
                } ?: params["openPage"]?.let { page ->
                    val openPage = page.split("_")[1]
                    activity.referralSenderId = openPage
                    with(activity) {
                        try {
                            // The preference singleton is created on demand. If construction
                            // throws, instance stays null, so the !! below throws and the outer
                            // handler falls back.
                            if (SharePreferenceManager.instance == null) {
                                SharePreferenceManager.instance = SharePreferenceManager(activity)
                            }
                        } catch (e: InvalidProtocolBufferException) {
                            // Ignore
                        }
                        when (SharePreferenceManager.instance!!.getBooleanValue("islogin")) {
                            true -> {
                                // For a logged-in user, a field such as "3" from "menu_3" opens
                                // HomeActivity with openMenu 3. Other values go on to the raw page
                                // check.
                                when (referralSenderId) {
                                    "1", "2", "3", "4", "5" -> {
                                        startActivityWithExtras(
                                            HomeActivity::class.java
                                        ) { putInt("openMenu", referralSenderId.toInt()) }
                                    }

                                    else -> {
                                        // This matches on the whole raw value, so "gift_Page" gets
                                        // here because its field "Page" is not a menu id.
                                        when (page) {
                                            "gift_Page" -> {
                                                activity.startActivityWithExtras(ZaltaLioActivity::class.java, extras = EmptyBundleInit)

                                            }
                                            else -> {
                                                WebViewActivity.routeToScreen(referralSenderId, activity)
                                            }
                                        }
                                    }
                                }
                                // This runs after each logged-in route. The logged-out branch
                                // leaves the activity open.
                                activity.finish()
                            }

                            else -> activity.startActivityNewTask(OnbLoginOptionsActivity::class.java, EmptyBundleInitAlt)
                        }

                    }
                } ?: params["referalUserId"]?.let { referral ->
                    val text = referral.split("_")[0]
                    // Example: "t_l" stores "t" as pending text and "l" as pending label before
                    // the waiting room or login opens.
                    activity.pendingText = text
                    val label = referral.split("_")[1]
                    activity.pendingLabel = label
                    WebViewActivity.openWaitingRoomOrLogin(activity)
                } ?: activity.navigateToHomeOrLogin()
            } catch (e: Exception) {
                activity.navigateToHomeOrLogin()
            }
        } else {
            activity.navigateToHomeOrLogin()
        }
    }
}
