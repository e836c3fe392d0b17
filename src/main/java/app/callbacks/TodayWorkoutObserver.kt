/*
 * Prepares and caches the home screen's today workout data, then refreshes the screen. On SUCCESS
 * it may append a placeholder activity to the second section for users without an active
 * subscription. It then records the call flag, today's date and the serialized response in
 * SharePreferenceManager, publishes the response to HomeActivity.todayResponse and reselects the
 * menu. On ERROR it emails the error data and hides the loader overlay.
 */
package app.callbacks

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.alerts.AppConstants
import app.alerts.todayDateString
import app.data.model.Resource
import app.data.model.ResourceStatus
import com.google.protobuf.InvalidProtocolBufferException
import level.game.model.TodayResponse
import level.game.model.onboarding.User
import level.game.session.SharePreferenceManager
import level.game.view.activity.HomeActivity
import android.view.View

class TodayWorkoutObserver private constructor(
    private val activity: AppCompatActivity,
    private val source: String = "home",
    private val presenter: ActivityApi
) : Observer<Any?> {
    constructor(activity: HomeActivity, presenter: ActivityApi) : this(
        activity as AppCompatActivity, "home", presenter
    )
    override fun onChanged(o: Any?) {
        val resource = o as Resource<*>?
        if (resource != null) {
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    val items = resource.data as TodayResponse?
                    items?.let {
                        // The response is indexed directly, so at least two sections are assumed;
                        // the placeholder logic runs only when the second section's id is 2.
                        if (it.get(1).id ==2){

                            try {
                                if (SharePreferenceManager.instance == null)
                                    SharePreferenceManager.instance = activity?.let {
                                        SharePreferenceManager(
                                            it
                                        )
                                    }
                            } catch (e: InvalidProtocolBufferException) {
                            }

                            val userList = SharePreferenceManager.instance!!.getUserLogin()

                            // Only the first stored user login is read; a missing user or
                            // subscription falls back to "INACTIVE", which leads to the
                            // placeholder.
                            val user = userList?.get(0) as User?
                            val status: String = user?.google_subscription?.status ?: "INACTIVE"

                            // Any status other than exactly "ACTIVE" appends
                            // AppConstants.placeholderActivityItem as the last item of the second
                            // section.
                            if (status!="ACTIVE"){
                                //pushing placeholder activity at last
                                it.get(1).data.add(it.get(1).data.size,AppConstants.placeholderActivityItem)
                            }
                        }
                        SharePreferenceManager.getInstance(activity).putBooleanValue(
                            "todayWorkoutAPICalledOrNot", true)

                        SharePreferenceManager.getInstance(activity).putStringValue(
                            "todayWorkoutDate", todayDateString())
                        // The response is saved after the placeholder was appended, so the cached
                        // copy already contains it.
                        SharePreferenceManager.getInstance(activity)?.saveSerializable(
                            it, "homeTodayApiData")

                            if (source == "home" ) {
                                HomeActivity.todayResponse = items
                                val homeActivity = activity as HomeActivity
                                if ("Today" == "Today") {
                                    // Every fragment is popped before openMenu is selected again,
                                    // after todayResponse was updated above.
                                    homeActivity.popAllFragments()
                                    homeActivity.selectMenu(homeActivity.openMenu)
                                }
                                // todayActivity is replaced only when it already holds a value; it
                                // then becomes the first item of the first section.
                                if (HomeActivity.todayActivity != null) {
                                    HomeActivity.todayActivity = items.get(0).data.get(0)
                                }
                            }

                    }
                }
                ResourceStatus.ERROR -> {
                    resource.errorData?.let { ActivityApi.sendErrorEmail(it, activity) }
                    // On failure the HomeActivity loader overlay is hidden; the cast throws if the
                    // activity is of another type.
                    if (activity != null) {
                        (activity as HomeActivity).layoutLoaderBinding.root.visibility =
                            View.GONE
                    }
                }
                else -> Unit
            }
        }
    }
}
