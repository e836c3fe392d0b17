/*
 * Reacts to the state of the user-details request. Success hides the progress view and branches on
 * the isMeditationDone flag. When the flag is set, it builds a signed token from the stored user,
 * asks HomeViewModel to load settings and clears to the payment page; otherwise it clears to home.
 * Errors hide progress, report errorData if present and show the no-internet notice; loading and
 * null values change nothing.
 */
package onboarding

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.data.model.Resource
import app.data.model.ResourceStatus as Status
import affirmation.PreferenceUtils
import app.viewmodel.HomeViewModel
import app.viewmodel.ViewModelFactory
import app.alerts.nowPlusFiveMinutes
import app.alerts.showNoInternetOnce
import app.alerts.openClearActivity
import app.alerts.todayDateString
import app.alerts.toSlashDate
import app.callbacks.ActivityApi
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import level.game.model.onboarding.User
import level.game.session.SharePreferenceManager
import level.game.view.activity.HomeActivity
import level.game.view.activity.Onboarding.OnbUserDetailsActivity
import level.game.view.activity.payment.PaymentPageActivity

class UserDetailsStateObserver(
    private val activity: OnbUserDetailsActivity
) : Observer<Resource<*>?> {
    override fun onChanged(value: Resource<*>?) {
        value?.let { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    activity.progressBinding.root.visibility = View.GONE
                    SharePreferenceManager.getInstance(activity).apply {
                        if (getBooleanValue("isMeditationDone")) {
                            val sharePreferenceManager = SharePreferenceManager.getInstance(activity)
                            // The first stored item is cast to User; its uuid becomes the user_id
                            // claim.
                            val user = PreferenceUtils.getItem(sharePreferenceManager, 0) as User
                            val userId = user.uuid
                            try {
                                // The factory wires the view model to ApiClient.mainApi, and
                                // ViewModelProvider scopes it to the activity, so repeat successes
                                // reuse one instance.
                                val homeViewModel = ViewModelProvider(
                                    activity,
                                    ViewModelFactory(ApiServiceHolder(ApiClient.mainApi))
                                )[HomeViewModel::class.java]
                                // completed_at carries today's date as converted by toSlashDate.
                                val formattedDate = toSlashDate(todayDateString())
                                nowPlusFiveMinutes()
                                // Fixed claims sit beside the activity's authToken and the user
                                // id; the HS256-signed compact string is sent below, prefixed with
                                // auth and a space.
                                val token = Jwts.builder()
                                    .claim("auth_token", activity.authToken)
                                    .claim("user_id", userId)
                                    .claim("xp", 10)
                                    .claim("activity_id", 12)
                                    .claim("activity_type", 12)
                                    .claim("completed_at", formattedDate)
                                    .claim("level", "1")
                                    .signWith(
                                        SignatureAlgorithm.HS256,
                                        "YOUR_JWT_SIGNING_SECRET".toByteArray()
                                    )
                                    .compact()
                                // The reply goes to UserDetailsResponseObserver, bound to the
                                // activity's lifecycle; the navigation below does not wait for it.
                                homeViewModel.loadSettings("auth $token").observe(
                                    activity,
                                    UserDetailsResponseObserver(activity)
                                )
                            } catch (exception: Exception) {
                            }
                            // Reached whether or not building the token or view model threw, since
                            // any exception is caught above.
                            activity.openClearActivity(PaymentPageActivity::class.java, ClearTaskOriginBundleAction)
                        } else {
                            activity.openClearActivity(HomeActivity::class.java, OpenClearHomeExtras)
                        }
                    }
                }
                Status.ERROR -> {
                    // errorData is reported only when non-null; the progress view is hidden either
                    // way.
                    resource.errorData?.let { ActivityApi.sendErrorEmail(it, activity) }
                    activity.progressBinding.root.visibility = View.GONE
                    activity.showNoInternetOnce()
                }
                Status.LOADING -> {
                }
            }
        }
    }
}
