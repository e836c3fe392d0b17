/*
 * Caches the trending activities for the home screen. On SUCCESS with non-null data it extracts
 * the trending list and writes three entries to SharePreferenceManager: a flag that the call ran,
 * today's date and the serialized list. On ERROR it only emails the error data.
 */
package app.callbacks

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.alerts.todayDateString
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.ActivityResponseItem
import level.game.model.TrendingSectionResponse
import level.game.session.SharePreferenceManager
import level.game.view.activity.HomeActivity

class TrendingSectionObserver private constructor(private val activity: AppCompatActivity,private val presenter: ActivityApi) : Observer<Any?> {
    /**
     * Only a HomeActivity can create this observer.
     */
    constructor(activity: HomeActivity, presenter: ActivityApi) : this(
        activity as AppCompatActivity,
        presenter
    )
    override fun onChanged(o: Any?) {
        val resource = o as Resource<*>?
        if (resource != null) {
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    val items = resource.data as TrendingSectionResponse?
                    items?.let {
                            // A null trending field becomes an empty list, so the cache key is
                            // still written, holding zero items rather than being skipped.
                            var trendingSectionArrayItems : ArrayList<ActivityResponseItem> = it.trending ?: ArrayList()
                        SharePreferenceManager.getInstance(activity).putBooleanValue(
                            "trendingSectionApiCall", true)
                        SharePreferenceManager.getInstance(activity).putStringValue(
                            "trendingSectionDate", todayDateString())
                        // Only the trending list is stored under "trendingSectionApiData", not the
                        // whole response.
                        SharePreferenceManager.getInstance(activity)?.saveSerializable(
                            trendingSectionArrayItems, "trendingSectionApiData")

                    }
                }
                ResourceStatus.ERROR -> {
                    resource.errorData?.let { ActivityApi.sendErrorEmail(it, activity) }
                }
                else -> {}
            }
        }
    }
}
