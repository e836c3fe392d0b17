/*
 * Observes the today feed and fills the fragment's shared morning and afternoon lists, labels and
 * adapters from it. Success and error both hide the skeleton; other statuses and a null resource
 * change nothing.
 */
package level.game.home

import android.view.View
import androidx.lifecycle.Observer
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.TodayResponse

/**
 * Fills the morning and afternoon lists from the first two sections of the today response and
 * swaps the skeleton for the content.
 */
class TodayActivityObserver(private val host: TodayTabFragment) : Observer<Resource<*>?> {

    override fun onChanged(resource: Resource<*>?) {
        when (resource?.status) {
            ResourceStatus.SUCCESS -> {
                // Success with no data returns early, leaving the old lists and the skeleton in
                // place.
                val sections = resource.data as TodayResponse? ?: return
                // Cleared before refilling so repeated successes replace rather than append.
                // Sections after the second are ignored, and a missing section leaves its label
                // unchanged and its list empty.
                TodayTabFragment.morningItems.clear()
                TodayTabFragment.afternoonItems.clear()
                sections.getOrNull(0)?.let {
                    host.label1.text = it.name
                    TodayTabFragment.morningItems.addAll(it.data)
                }
                sections.getOrNull(1)?.let {
                    host.label2.text = it.name
                    TodayTabFragment.afternoonItems.addAll(it.data)
                }
                // An adapter not yet created is skipped, though its list is still filled.
                TodayTabFragment.todayAdapter?.setItems(TodayTabFragment.morningItems)
                TodayTabFragment.afternoonAdapter?.setItems(TodayTabFragment.afternoonItems)
                host.skeletonLayoutToday.root.visibility = View.GONE
            }
            ResourceStatus.ERROR -> {
                host.skeletonLayoutToday.root.visibility = View.GONE
                // Errors without error data only hide the skeleton and are not reported.
                resource.errorData?.let { errorData ->
                    ActivityApi.sendFragmentErrorEmail(errorData, host)
                }
            }
            else -> Unit
        }
    }
}
