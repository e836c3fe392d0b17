/*
 * Applies each emitted load state to the list screen: on success it hides the skeleton loader and
 * refreshes the adapter; on error it hides the skeleton, sends the error data if present and shows
 * the no-internet alert. The value is cast to Resource, so a non-Resource emission throws, and a
 * null one is ignored.
 */
package app.belrenia

import android.view.View
import androidx.lifecycle.Observer
import app.alerts.showNoInternetOnce
import app.alerts.showToast
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.R
import level.game.model.IdWiseDataResponse
import level.game.view.activity.belreNia.BelreNiaListActivity

class BelreNiaListObserver(
    private val activity : BelreNiaListActivity
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val resource = value as Resource<*>?
        resource?.let { resource1 ->
            when (resource1.status) {
                // Loading changes nothing here, so the skeleton loader stays as it was.
                ResourceStatus.LOADING -> {

                }

                ResourceStatus.SUCCESS -> {
                    val list = resource1.data as IdWiseDataResponse?
                    list?.let {
                        try {
                            activity.layoutSkeletonLoaderBinding.root.visibility = View.GONE
                            // An empty response only shows a toast and leaves activity.items and
                            // the adapter untouched.
                            if(list.size==0){
                                var text = activity.getString(R.string.dataNotAvailable)
                                showToast(activity, text)
                                return@let
                            }
                            try {
                                // activity.items keeps growing across successful emissions, and
                                // the adapter's list is then replaced by that whole accumulated
                                // list. For example, two results of 3 items each leave 6 rows.
                                activity.items.addAll(it)
                                activity.adapter.apply {
                                    listItems.clear()
                                    listItems.addAll(activity.items)
                                    // A full redraw, because the list was cleared and refilled
                                    // rather than changed item by item.
                                    notifyDataSetChanged()
                                }
                            }catch (e: Exception) {
                                // TODO: HANDLE EXCEPTION
                            }
                        } catch (e: Exception){
                            // TODO: HANDLE EXCEPTION
                        }
                    }
                }

                ResourceStatus.ERROR -> {
                    val errorData = resource1.errorData
                    errorData?.let { ActivityApi.sendErrorEmail(it,activity) }
                    activity.layoutSkeletonLoaderBinding.root.visibility = View.GONE
                    activity.showNoInternetOnce()

                }
                else -> {

                }
            }
        }
    }
}
