/*
 * Copies a successful trending list into the fragment's shared exploreItems, then replaces the
 * shared adapter's items with it and redraws the whole list. Errors go to ActivityApi along with
 * the host.
 */
package level.game.home

import androidx.lifecycle.Observer
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.TrendingSectionResponse

class TrendingObserver(private val host: TodayTabFragment) : Observer<Resource<*>?> {

    override fun onChanged(resource: Resource<*>?) {
        when (resource?.status) {
            ResourceStatus.SUCCESS -> {
                val response = resource.data as TrendingSectionResponse? ?: return
                val trending = response.trending
                // A null trending list leaves exploreItems and the adapter unchanged, while an
                // empty list clears both.
                if (trending != null) {
                    TodayTabFragment.exploreItems.clear()
                    TodayTabFragment.exploreItems.addAll(trending)
                    // The companion trendingAdapter must already be set when a success arrives,
                    // otherwise this throws.
                    TodayTabFragment.trendingAdapter!!.run {
                        items.clear()
                        items.addAll(TodayTabFragment.exploreItems)
                        notifyDataSetChanged()
                    }
                }
            }
            ResourceStatus.ERROR -> {
                resource.errorData?.let { errorData ->
                    ActivityApi.sendFragmentErrorEmail(errorData, host)
                }
            }
            else -> Unit
        }
    }
}
