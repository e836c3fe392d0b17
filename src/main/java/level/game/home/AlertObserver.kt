/*
 * Updates the host fragment's alert card from the alert request. On success it shows the card with
 * the first alert's message, and it adds a debounced click and a background image only when that
 * alert's activity type is non-zero. On error it passes any error data to ActivityApi along with
 * the host.
 */
package level.game.home

import android.view.View
import androidx.lifecycle.Observer
import app.alerts.loadImageIfAttached
import app.alerts.setDebouncedClickListener
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.R
import level.game.model.AlertMessageResponse

class AlertObserver(private val host: TodayTabFragment) : Observer<Resource<*>?> {

    override fun onChanged(resource: Resource<*>?) {
        when (resource?.status) {
            ResourceStatus.SUCCESS -> {
                // Null data returns before any view is touched.
                val list = resource.data as AlertMessageResponse? ?: return
                host.run {
                    updateAlertCard.visibility = View.VISIBLE
                    exploreMainLayout.visibility = View.VISIBLE
                    if (!list.isEmpty()) {
                        alertMsgText.text = list[0].message
                        if (list[0].activity_type != 0) {
                            updateAlertCard.setDebouncedClickListener(AlertMessageClickAction(list, this))
                            // An empty bg_url skips image loading, so the image view keeps
                            // whatever it already shows.
                            if (list[0].bg_url != "") {
                                alertBgImage.loadImageIfAttached(list[0].bg_url, R.drawable.bg_alert)
                            }
                        } else {
                            // An activity type of 0 keeps the message visible but hides
                            // exploreMainLayout and sets no click listener.
                            exploreMainLayout.visibility = View.GONE
                        }
                    } else {
                        // An empty list hides the card while exploreMainLayout stays visible.
                        updateAlertCard.visibility = View.GONE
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
