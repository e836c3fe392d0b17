/*
 * Turns referral-list loading states into ReferralsFragment view changes. Loading shows the loader
 * with a random message. Success hides the loader and then either shows the empty layout or feeds
 * the items to the adapter. Error reports the details, hides the loader and shows a no-internet
 * notice.
 */
package app.account

import android.view.View
import androidx.lifecycle.Observer
import app.alerts.showNoInternetOnce
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.R
import level.game.model.ReferralListResponse
import level.game.model.ReferralListResponseItem

internal class ReferralListObserver(private val fragment: ReferralsFragment) : Observer<Resource<Any?>?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(response: Resource<Any?>?) { val f = fragment
        // A null emission is ignored. A SUCCESS with null data also changes nothing.
        response ?: return
        when (response.status) {
            ResourceStatus.SUCCESS -> {
                val responseData = response.data as ReferralListResponse?
                responseData?.let { listResponse ->
                    var isContinue = false
                    // If a view update throws here, isContinue stays false, so the list is left
                    // unfilled.
                    try {
                        f.loaderLayout.setVisibility(View.GONE)
                        if (listResponse.size == 0) {
                            f.emptyLayout.setVisibility(View.VISIBLE)
                        } else {
                            f.emptyLayout.setVisibility(View.GONE)
                            isContinue = true
                        }
                    } catch (_: Exception) {
                    }
                    if (isContinue) {
                        val itemsAll: ArrayList<ReferralListResponseItem> = f.referrals
                        try {
                            // Items are appended to the fragment's existing referrals list, so
                            // entries from earlier successful responses are kept when the adapter
                            // is refreshed.
                            itemsAll.addAll(listResponse)
                            f.adapter.updateData(itemsAll)
                        } catch (_: Exception) {
                        }
                    }
                }
            }

            ResourceStatus.ERROR -> {
                response.errorData?.let { errorDetails ->
                    ActivityApi.sendFragmentErrorEmail(errorDetails, f)
                }
                f.loaderLayout.setVisibility(View.GONE)
                // requireActivity throws once the fragment is detached, so the notice is shown
                // only while it is added.
                if (f.isAdded) {
                    f.requireActivity().showNoInternetOnce()
                }
            }

            ResourceStatus.LOADING -> {
                // A random entry from the loaderRandomMessages array is picked on each LOADING
                // emission.
                f.loaderMessageText.setText(
                    f.resources.getStringArray(R.array.loaderRandomMessages).random()
                )
                f.loaderLayout.setVisibility(View.VISIBLE)
            }

            else -> {}
        }
    }
}
