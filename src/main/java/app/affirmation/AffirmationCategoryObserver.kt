/*
 * Handles each state update of the category request. On success it refills the category adapter.
 * On error it sends the error report when there is one and shows the no-internet alert. Loading
 * updates are ignored.
 */
package app.affirmation

import androidx.lifecycle.Observer
import app.alerts.showNoInternetOnce
import app.data.model.Resource
import app.data.model.ResourceStatus as Status
import app.callbacks.ActivityApi.Companion.sendErrorEmail
import level.game.model.affirmation.AffirmationCategory
import level.game.model.affirmation.AffirmationCategoryItem
import level.game.view.activity.Affirmation.AffirmationCategoryActivity

class AffirmationCategoryObserver(private val activity: AffirmationCategoryActivity) : Observer<Resource<*>> {
    override fun onChanged(t: Resource<*>) {
        when (t.status) {
            Status.LOADING -> {
            }
            Status.SUCCESS -> {
                // If the data is null, the list is left as it was.
                val allEvents = t.data as AffirmationCategory?
                allEvents?.let { customModel ->
                    activity.categoryAdapter.apply {
                        val customList = customModel.data.asList()
                        // The list is cleared before adding, so each success replaces the contents
                        // instead of appending to them.
                        categories.clear()
                        categories.addAll(customList)
                        notifyDataSetChanged()
                    }
                }
            }
            Status.ERROR -> {
                // The error mail depends on errorData, but the alert is shown for every error.
                t.errorData?.let { sendErrorEmail(it, activity) }
                activity.showNoInternetOnce()
            }
        }
    }
}
