/*
 * Turns the result of the request that SplashActivity.requestActivityAuth observes into
 * navigation. A success with data opens the sleep story screen when the type is "5", and the audio
 * player in a new task for any other type. An error that carries error data goes to
 * ActivityApi.sendErrorEmail, and every other status, or a null resource, does nothing.
 */
package level.game.view.activity

import androidx.lifecycle.Observer

import java.util.ArrayList

import level.game.model.IdWiseDataResponse
import level.game.view.activity.music.AudioPlayerActivity
import level.game.view.activity.sleep.SleepStoryStartActivity

import app.alerts.startActivityNewTask
import app.alerts.startActivityWithExtras

import app.callbacks.ActivityApi

import app.data.model.Resource
import app.data.model.ResourceStatus as Status

/**
 * activityType is the type string given to requestActivityAuth, which is called with "3" or "5";
 * activity serves as both the launch context and the error-report context.
 */
class ResultObserver(
    val activityType: String,
    val activity: SplashActivity
)  : Observer<Resource<IdWiseDataResponse?>?> {

    override fun onChanged(resource: Resource<IdWiseDataResponse?>?) {
        resource?.let {
            when (it.status) {
                Status.SUCCESS -> {
                    // A success whose data is null starts nothing.
                    resource.data?.let {

                        // This is a string comparison: "5" picks the sleep screen, and any other
                        // value, e.g. "3", falls through to the audio player.
                        if(activityType=="5"){
                            startActivityWithExtras(
                                activity,
                                SleepStoryStartActivity::class.java,
                                SharableLinkBundleWriter(it)
                            )

                        }else{
                            val _musicResponse = ArrayList<Any?>()
                            _musicResponse.addAll(it)
                            startActivityNewTask(
                            activity,
                            AudioPlayerActivity::class.java,
                            ClearActivityBundleWriter(it)
                            )}}
                }

                Status.ERROR -> {

                    val errorData = it.errorData
                    if (errorData != null) {

                        ActivityApi.sendErrorEmail(errorData,activity)
                    }
                }

                else -> {
                }
            }
        }
    }

}
