/*
 * Observes the result of an id-based content lookup for SettingsActivity. On SUCCESS it casts the
 * data to IdWiseDataResponse and opens SleepStoryStartActivity with SharableItemExtras built from
 * that response. On ERROR it passes errorData together with the activity to
 * ActivityApi.sendErrorEmail. A null Resource, and every status other than SUCCESS or ERROR,
 * leaves the screen unchanged.
 */
package app.base

import androidx.lifecycle.Observer
import app.alerts.startActivityNewTask
import app.alerts.startActivityWithExtras
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.IdWiseDataResponse
import level.game.view.activity.SettingsActivity
import level.game.view.activity.music.AudioPlayerActivity
import level.game.view.activity.sleep.SleepStoryStartActivity
import java.util.ArrayList

class SettingsResponseObserver(private val activity: SettingsActivity) : Observer<Resource<*>?> {
    private val sourceType: String = "5"
    override fun onChanged(value: Resource<*>?) {
        if (value != null) {
            when (value.status) {
                ResourceStatus.SUCCESS -> {
                    // Null data skips navigation entirely. Data of any type other than
                    // IdWiseDataResponse makes the cast throw ClassCastException.
                    value.data?.let { it1 ->
                        val it = it1 as IdWiseDataResponse

                        if (sourceType == "5") {
                            startActivityWithExtras(
                                activity,
                                SleepStoryStartActivity::class.java,
                                SharableItemExtras(it)
                            )
                        } else {
                            val list = ArrayList<Any?>()
                            list.addAll(it)
                            startActivityNewTask(
                                activity,
                                AudioPlayerActivity::class.java,
                                ClearSharableItemExtras(it)
                            )
                        }
                    }
                }
                // The error email is sent only when errorData is non-null. An ERROR status
                // carrying no errorData does nothing.
                ResourceStatus.ERROR -> {
                    value.errorData?.let {
                        ActivityApi.sendErrorEmail(
                            it, activity
                        )
                    }
                }
                else -> {}
            }
        }
    }
}
