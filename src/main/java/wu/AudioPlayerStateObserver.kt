/*
 * Handles the result of a playlist load for the audio player. On success it stores the list and
 * starts the playback service, then fills the activity's current-track id, name, URL and title
 * from the first entry. On error it passes the error data to ActivityApi.sendErrorEmail. A null
 * result and any other status do nothing.
 */
package wu

import androidx.lifecycle.Observer
import app.callbacks.ActivityApi
import app.data.model.Resource
import app.data.model.ResourceStatus as Status
import level.game.model.IdWiseDataResponse
import level.game.view.activity.music.AudioPlayerActivity

class AudioPlayerStateObserver(val activity: AudioPlayerActivity) : Observer<Resource<Any?>?> {
    override fun onChanged(response: Resource<Any?>?) {
        if (response != null) {
            val a = activity
            when (response.status) {
                Status.SUCCESS -> {
                    // A success whose data is null returns before any state changes. Non-null data
                    // of any other type throws a ClassCastException from the cast.
                    a.playList = (response.data
                        ?: return) as IdWiseDataResponse
                    a.playedItemPosition = 0
                    a.startPlaybackService()

                    with(a.playList[a.playedItemPosition]) {
                        a.activityId = id.toString()
                        a.activityName = name
                        a.activityUrl = activity_url

                        a.exoPlayerBinding.titleText.text = name
                        a.exoPlayerBinding.titleText.isSelected = true

                    }
                }
                Status.ERROR -> {
                    response.errorData?.let { ActivityApi.sendErrorEmail(it, a) }
                }

                else -> {

                }
            }
        }
    }
}
