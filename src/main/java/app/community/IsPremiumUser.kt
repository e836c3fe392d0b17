/*
 * Returns true only when the stored user's subscription type id equals 1, creating the shared
 * SharePreferenceManager first if none exists. The user at index 0 is read through PreferenceUtils
 * and cast to User.
 */
package app.community

import android.content.Context
import level.game.model.onboarding.User
import level.game.session.SharePreferenceManager
import affirmation.PreferenceUtils

class IsPremiumUser(private val context: Context) : () -> Boolean {
    override fun invoke(): Boolean {
        val context1 = context
        if (SharePreferenceManager.instance == null) {
            SharePreferenceManager.instance = SharePreferenceManager(context1)
        }
        val sharedPreferencesManager = SharePreferenceManager.instance
        val currentUser = PreferenceUtils.getUser(sharedPreferencesManager, 0) as User
        return currentUser.subscription_type!!.id == 1
    }
}
