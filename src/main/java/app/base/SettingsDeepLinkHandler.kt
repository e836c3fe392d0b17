/*
 * Routes a dynamic link received by the settings screen. The text after the first "=" is split on
 * "_", and the link's contents choose the mode: sharableLink gives a section key and a sender id,
 * openPage gives a page id, and anything else counts as group meditation. For a logged-in user,
 * openPage ids 1 to 5 reopen HomeActivity with that menu number, and other ids go to
 * SettingsActivity.openSettingsSection. A sharable key always goes to openSettingsSection. A null
 * link falls back to navigateToHomeOrLogin.
 */
package app.base

import android.net.Uri
import app.alerts.navigateToHomeOrLogin
import app.alerts.showToast
import app.alerts.startActivityWithExtras
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import level.game.session.SharePreferenceManager
import level.game.view.activity.HomeActivity
import level.game.view.activity.SettingsActivity

class SettingsDeepLinkHandler(private val activity: SettingsActivity) : (PendingDynamicLinkData?) -> Unit {
    override fun invoke(pendingDynamicLinkData: PendingDynamicLinkData?) {
        val context = activity
        var str = ""
        if (pendingDynamicLinkData != null) {
            val dynamicLink = pendingDynamicLinkData.getDynamicLinkData()
            val deepLink = if (dynamicLink != null) {
                dynamicLink.getDeepLink()
            } else {
                null
            }
            val parse = if (deepLink != null) {
                Uri.parse(deepLink.toString())
            } else {
                null
            }
            try {
                val uri = parse.toString()
                // Example: a link ending "?x=abc_42" gives "abc_42", so a sharableLink yields key
                // "abc" and sender "42". If there is no "=", indexOf returns -1 and the whole link
                // text is used.
                val substring = uri.substring(1 + uri.indexOf("="))
                if (uri.contains("sharableLink")) {
                    str = substring.split("_").toTypedArray()[0]
                    context.referralSenderId = substring.split("_").toTypedArray()[1]
                } else if (uri.contains("openPage")) {
                    str = "openPage"
                    context.referralSenderId = substring.split("_").toTypedArray()[1]
                    str = "openPage"
                } else {
                    str = "groupMeditation"
                    // both parts are still read, so a malformed link ends up in the catch below
                    substring.split("_").toTypedArray()[0]
                    substring.split("_").toTypedArray()[1]
                    str = "groupMeditation"
                }
            } catch (e: Exception) {
                // str keeps whatever was assigned before the throw, so a malformed link in the
                // last branch still counts as group meditation, and a sharable link that lacks "_"
                // still opens its key.
                context.showToast("errrr: " + e.message)
            }
            // Group meditation links stop here without any navigation.
            if (str != "groupMeditation") {
                if (str == "openPage") {
                    if (SharePreferenceManager.instance == null) {
                        SharePreferenceManager.instance = SharePreferenceManager(context)
                    }
                    // For a logged-out user, an openPage link navigates nowhere and the activity
                    // stays open.
                    if (SharePreferenceManager.instance!!.getBooleanValue("islogin")) {
                        if (context.referralSenderId == "1" || context.referralSenderId == "2" || context.referralSenderId == "3" || context.referralSenderId == "4" || context.referralSenderId == "5") {
                            context.startActivityWithExtras(HomeActivity::class.java) {
                                putInt("openMenu", context.referralSenderId.toInt())
                            }
                        } else {
                            SettingsActivity.openSettingsSection(context.referralSenderId, context)
                        }
                        context.finish()
                    }
                } else {
                    SettingsActivity.openSettingsSection(str, context)
                }
            }
        } else {
            context.navigateToHomeOrLogin()
        }
    }
}
