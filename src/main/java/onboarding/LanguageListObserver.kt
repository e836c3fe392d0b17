/*
 * Handles a language-list Resource on the onboarding meditation details screen. On success with
 * data, it caches the response in shared preferences with a flag and today's date. It then refills
 * the activity's language adapter and preselects the activity's current language. On error it
 * emails any error data and shows the no-internet alert. Null resources and other statuses are
 * ignored.
 */
package onboarding

import androidx.lifecycle.Observer
import app.alerts.showNoInternetOnce
import app.alerts.todayDateString
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus as Status
import level.game.model.today.LanguageResponse
import level.game.session.SharePreferenceManager
import level.game.view.activity.Onboarding.OnbMeditationDetailsActivity

class LanguageListObserver(private val activity: OnbMeditationDetailsActivity) : Observer<Resource<*>?> {
    override fun onChanged(resource: Resource<*>?) {
        if (resource != null) {
            when (resource.status) {
                Status.SUCCESS -> {
                    val languageResponse = resource.data as LanguageResponse?
                    if (languageResponse != null) {
                        // All three preference writes run before parseInt. A non-numeric
                        // languageId therefore leaves the cache saved but the adapter untouched,
                        // because the catch ignores the exception.
                        try {
                            SharePreferenceManager.getInstance(activity).putBooleanValue("languageApiCall", true)
                            SharePreferenceManager.getInstance(activity)
                                .putStringValue("languageApiDate", todayDateString())
                            SharePreferenceManager.getInstance(activity)
                                .saveSerializable(languageResponse, "languageApiData")
                            // languageId counts from 1 and adapter positions from 0: a languageId
                            // of "3" gives selectedPosition 2.
                            val selectedPosition = Integer.parseInt(activity.languageId) - 1
                            activity.languageListAdapter.selectedId = "mindLang"
                            activity.languageListAdapter.selectedPosition = selectedPosition
                            // Clearing before addAll replaces the old items instead of appending
                            // duplicates; notifyDataSetChanged then redraws the whole list.
                            activity.languageListAdapter.listItems.clear()
                            activity.languageListAdapter.listItems.addAll(languageResponse)
                            activity.languageListAdapter.notifyDataSetChanged()
                        } catch (e: Exception) {
                        }
                    }
                }

                Status.ERROR -> {
                    resource.errorData?.let { ActivityApi.sendErrorEmail(it, activity) }
                    activity.showNoInternetOnce()
                }

                else -> {}
            }
        }
    }

}
