/*
 * Caches language data fetched for the home screen. On SUCCESS with non-null data it records three
 * entries in SharePreferenceManager: that the call ran, today's date from todayDateString, and the
 * serialized response. It then publishes the response to HomeActivity.languageResponse. On ERROR
 * it only emails the error data.
 */
package app.callbacks

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.data.model.Resource
import app.data.model.ResourceStatus
import app.alerts.todayDateString
import level.game.model.today.LanguageResponse
import level.game.session.SharePreferenceManager
import level.game.view.activity.HomeActivity

class LanguageObserver private constructor(
    private val activity: AppCompatActivity,
    private val source: String = "home",
    private val presenter: ActivityApi
) : Observer<Any?> {
    /**
     * The only public constructor pins source to "home", so the source check below holds for every
     * observer built from outside.
     */
    constructor(activity: HomeActivity, presenter: ActivityApi) : this(
        activity as AppCompatActivity,
        "home",
        presenter
    )
    override fun onChanged(o: Any?) {
        val resource = o as Resource<*>?
        if (resource != null) {
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    val languageResponse = resource.data as LanguageResponse?
                    languageResponse?.let {

                            SharePreferenceManager.getInstance(activity).putBooleanValue(
                                "languageApiCall", true)
                            // The stored date is today's, so this key always reflects the day of
                            // the last successful call.
                            SharePreferenceManager.getInstance(activity).putStringValue(
                                "languageApiDate", todayDateString())
                            SharePreferenceManager.getInstance(activity)?.saveSerializable(
                                it, "languageApiData")
                            if (source == "home"){
                                HomeActivity.languageResponse = it
                            }

                    }
                }
                ResourceStatus.ERROR -> {
                    resource.errorData?.let { ActivityApi.sendErrorEmail(it, activity) }
                } else -> Unit
            }
        }
    }
}
