/*
 * Returns the stored logged-in user's name, creating the shared SharePreferenceManager first if
 * none exists. An absent user list or a null name yields an empty string.
 */
package app.community

import android.content.Context
import level.game.model.onboarding.User
import level.game.session.SharePreferenceManager

class CurrentUserName(private val context: Context) : () -> String {
    override fun invoke(): String {
        var userName = ""
        val context1 = context
        if (SharePreferenceManager.instance == null) {
            SharePreferenceManager.instance = SharePreferenceManager(context1)
        }
        val user = SharePreferenceManager.instance!!.userLogin?.get(0) as User?
        userName = user?.name?: ""
        return userName
    }
}
