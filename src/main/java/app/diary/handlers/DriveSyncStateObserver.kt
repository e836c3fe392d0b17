/*
 * Ends the sync screen's sync step on either outcome. SUCCESS with a non-null CommonResponse and
 * any ERROR both call onSyncComplete. SUCCESS without data, and every other status, leave the
 * activity untouched.
 */
package app.diary.handlers

import androidx.lifecycle.Observer
import app.data.model.Resource
import level.game.model.CommonResponse
import level.game.view.activity.Diary.DiaryDriveSyncActivity

class DriveSyncStateObserver(private val activity: DiaryDriveSyncActivity): Observer<Resource<*>?> {
    override fun onChanged(responseDataObject: Resource<*>?) {
        responseDataObject?.let { response: Resource<*> ->
            when (response.status) {
                app.data.model.ResourceStatus.SUCCESS -> {
                    activity.apply {
                        val jsonResponse = response.data as CommonResponse?
                        if (jsonResponse != null) {
                            onSyncComplete()
                        }
                    }

                }

                app.data.model.ResourceStatus.ERROR -> {
                    activity.apply {
                        onSyncComplete()
                    }

                }

                else -> {

                }
            }

        }
    }

}
