/*
 * Handles the user profile response on the home screen. On success it saves the user list to
 * preferences and takes the streak from the first user, storing it both in a static field and in
 * preferences. It starts a session reset when that user's logout flag is "1", syncs the profile to
 * WebEngage, and copies screen statuses into HomeActivity's static flags. Only after all of that
 * does it refresh the profile UI. On error it reports any details and shows the no-internet notice
 * once.
 */
package app.base

import androidx.lifecycle.Observer
import app.alerts.showNoInternetOnce
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus
import com.google.protobuf.InvalidProtocolBufferException
import level.game.model.ApiErrorDetails
import level.game.model.AppActivityResponse
import level.game.model.onboarding.User
import level.game.session.SharePreferenceManager
import level.game.utils.WebEngageUserSync
import level.game.view.activity.HomeActivity

class HomeProfileObserver(private val activity: HomeActivity) : Observer<Resource<*>?>{
    override fun onChanged(resource: Resource<*>?) {
        if (resource != null) {
            when (resource.status) {
                ResourceStatus.SUCCESS -> if (resource.data as AppActivityResponse? != null) {
                    // Any exception in the steps below is swallowed here. A failure partway
                    // through, for example an empty user list at get(0), therefore skips the
                    // remaining steps, including refreshProfileUi.
                    try {
                        val response: AppActivityResponse? = resource.data as AppActivityResponse?
                        if (response != null) {
                            // Creates the preferences singleton lazily. If construction throws
                            // InvalidProtocolBufferException, the instance stays null, and the !!
                            // on the next line then throws into the outer catch.
                            if (SharePreferenceManager.instance == null) {
                                try {
                                    SharePreferenceManager.instance = SharePreferenceManager(activity)
                                } catch (e: InvalidProtocolBufferException) {
                                }
                            }
                            val prefs: SharePreferenceManager = SharePreferenceManager.instance!!
                            prefs.saveUserLogin("userDate", response.user)
                            val user: User = response.user.get(0) as User
                            HomeActivity.streakCountText = user.user_streak.toString()
                            if (SharePreferenceManager.instance == null) {
                                try {
                                    SharePreferenceManager.instance = SharePreferenceManager(activity)
                                } catch (e: InvalidProtocolBufferException) {
                                }
                            }
                            val streakPrefs = SharePreferenceManager.instance!!
                            val streakUser: User = response.user.get(0) as User
                            streakPrefs.putStringValue("streakCount", streakUser.user_streak.toString())
                            val user1: User = response.user.get(0) as User
                            // Compared as a string; any value other than "1", including a null
                            // flag, leaves the session alone.
                            if (user1.need_to_logout == "1") {
                                activity.initUserSession("fromAPI")
                            }
                            WebEngageUserSync.syncUserProfile(response.user, "UpdateProfile")
                            val screensStatus = response.screens_active
                            HomeActivity.screensActive = screensStatus
                            // The mind, body and today screen statuses are copied into three
                            // HomeActivity static flags that other code reads.
                            HomeActivity.isFirstLaunchDone = screensStatus.mind.status
                            HomeActivity.isNotificationPromptShown = screensStatus.body.status
                            HomeActivity.isBackPressedOnce = screensStatus.today.status
                            screensStatus.sleep.status
                            screensStatus.journal.status
                            // Wrapped separately, so a failure in this second sync still lets
                            // refreshProfileUi run.
                            try {
                                val user2: List<User> = response.user
                                WebEngageUserSync.syncUserProfile(user2, "UpdateProfile")
                            } catch (e: Exception) {
                            }
                            activity.refreshProfileUi()
                        }
                    } catch (e: Exception) {
                    }
                }
                ResourceStatus.ERROR -> {
                    val error: ApiErrorDetails? = resource.errorData
                    if (error != null) {
                        ActivityApi.sendErrorEmail(error, activity)
                    }
                    // Called on every error, whether or not error details were present.
                    showNoInternetOnce(activity)
                }
                else -> {}
            }
        }
    }
}
