/*
 * Handles a dynamic link on the splash screen in two separately guarded passes. The first pass
 * stores the link as deepLinkUri, resolves the user id from stored login data, and sends the id,
 * the link and the device android_id through ActivityApi.sendUtmData, ignoring any failure. The
 * second pass reads the link's query and routes by the first key found: sharableLink opens shared
 * content, openPage picks a screen for logged-in users, and referalUserId opens group meditation
 * messages. Any other query, any exception or a null link goes to navigateToHomeOrLogin.
 */
package app.base

import android.net.Uri
import android.provider.Settings
import app.alerts.EmptyBundleInit
import app.alerts.parseQueryString
import app.alerts.startActivityWithExtras
import app.callbacks.ActivityApi
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import level.game.feature_gift_subscription.ZaltaLioActivity
import level.game.feature_hall_of_fame.presentation.HallOfFameActivity
import level.game.session.SharePreferenceManager
import level.game.view.activity.Diary.DiaryHomeActivity
import level.game.view.activity.HomeActivity
import level.game.view.activity.SplashActivity
import level.game.view.activity.sleep.SleepListActivity
import level.game.view.fragment.workout.WorkoutBodyActivity
import java.net.URL

class SplashDeepLinkHandler(private val activity: SplashActivity) : (PendingDynamicLinkData?) -> Unit {
    override fun invoke(pendingDynamicLinkData: PendingDynamicLinkData?) {
        val context = activity
        if (pendingDynamicLinkData != null) {
            val dynamicLink = pendingDynamicLinkData.getDynamicLinkData()
            val deepLink = if (dynamicLink != null) {
                dynamicLink.getDeepLink()
            } else {
                null
            }
            context.deepLinkUri = if (deepLink != null) {
                Uri.parse(deepLink.toString())
            } else {
                null
            }
            try {
                // This fallback id is sent when no one is logged in or the resolved id is empty.
                val userId = "NOT_LOGGED_IN"
                if (SharePreferenceManager.instance == null) {
                    SharePreferenceManager.instance = SharePreferenceManager(context)
                }
                if (SharePreferenceManager.instance!!.getBooleanValue("islogin")) {
                    if (SharePreferenceManager.instance == null) {
                        SharePreferenceManager.instance = SharePreferenceManager(context)
                    }
                    // If no login entry exists, userId becomes the text "null", because toString
                    // on a null uuid returns "null".
                    val loginData = SharePreferenceManager.instance!!.getUserLogin()?.get(0)
                    context.userId = loginData?.uuid.toString()
                } else {
                    context.userId = userId
                }
                val string = Settings.Secure.getString(context.contentResolver, "android_id")
                ActivityApi().sendUtmData(context, if (context.userId.isNotEmpty()) context.userId else userId, context.deepLinkUri.toString(), string)
            } catch (unused: Exception) {
            }
            try {
                // A link that java.net.URL cannot parse, including a null deepLinkUri that turns
                // into the text "null", throws and falls back to navigateToHomeOrLogin.
                val query = URL(context.deepLinkUri.toString()).query
                val parseQueryString = parseQueryString(query)
                val sharableLink = parseQueryString["sharableLink"]
                val openPage = parseQueryString["openPage"]
                val referalUserId = parseQueryString["referalUserId"]
                // The keys are checked in order, so a link with both sharableLink and openPage
                // follows sharableLink. Example: sharableLink=abc_42 sets pendingPartnerId to
                // "abc" and referralSenderId to "42"; a value without "_" throws and ends in the
                // fallback.
                if (sharableLink != null) {
                    context.pendingPartnerId = sharableLink.split("_").toTypedArray()[0]
                    context.referralSenderId = sharableLink.split("_").toTypedArray()[1]
                    context.openDeepLinkContent(context.pendingPartnerId, context)
                } else if (openPage != null) {
                    context.pendingPartnerId = "openPage"
                    // Unlike the other keys, a value with no second part gives an empty sender id
                    // here instead of throwing.
                    context.referralSenderId = openPage.split("_").toTypedArray().getOrElse(1) { "" }
                    if (SharePreferenceManager.instance == null) {
                        SharePreferenceManager.instance = SharePreferenceManager(context)
                    }
                    if (SharePreferenceManager.instance!!.getBooleanValue("islogin")) {
                        // Page ids 2 and 3 set openMenu from the activity's page field, not from
                        // the id just parsed.
                        if (context.referralSenderId == "2" || context.referralSenderId == "3") {
                            context.startActivityWithExtras(HomeActivity::class.java) {
                                putInt("openMenu", context.page.toInt())
                            }
                        } else if (context.referralSenderId == "1") {
                            context.startActivityWithExtras(WorkoutBodyActivity::class.java) {
                                putString("imFrom", "sharableLink")
                            }
                        } else if (context.referralSenderId == "4") {
                            context.startActivityWithExtras(SleepListActivity::class.java) {
                                putString("imFrom", "sharableLink")
                            }
                        } else if (context.referralSenderId == "5") {
                            context.startActivityWithExtras(DiaryHomeActivity::class.java) {
                                putString("imFrom", "sharableLink")
                            }
                        } else if (openPage == "gift_Page") {
                            context.startActivityWithExtras(ZaltaLioActivity::class.java, EmptyBundleInit)
                        } else if (openPage == "HallOfFame") {
                            context.startActivityWithExtras(HallOfFameActivity::class.java, EmptyBundleInit)
                        } else {
                            context.openDeepLinkContent(context.referralSenderId, context)
                        }
                        // Every logged-in openPage route finishes the splash activity; a
                        // logged-out user goes to openOnboardingLogin instead, and the activity is
                        // not finished here.
                        context.finish()
                    } else {
                        context.openOnboardingLogin()
                    }
                } else if (referalUserId != null) {
                    context.pendingPartnerId = "groupMeditation"
                    context.pendingSessionId = referalUserId.split("_").toTypedArray()[0]
                    context.pendingUserId = referalUserId.split("_").toTypedArray()[1]
                    context.openMessageFeedActivity(context)
                } else {
                    context.navigateToHomeOrLogin()
                }
            } catch (unused2: Exception) {
                context.navigateToHomeOrLogin()
            }
        } else {
            context.navigateToHomeOrLogin()
        }
    }
}
