/*
 * Reacts to waiting-room detail results on the meditation details screen. On success it stores the
 * current activity's id, title, URL and time in shared preferences, then opens the waiting room
 * with the room id from the response. On error it reports any error details and shows the
 * no-internet alert. Loading results change nothing.
 */
package app.meditation2

import androidx.lifecycle.Observer
import app.alerts.showNoInternetOnce
import app.alerts.startActivityWithExtras
import app.data.model.Resource
import app.data.model.ResourceStatus
import kotlin.jvm.internal.Ref
import level.game.model.WaitingRoomDetailsResponse
import level.game.session.SharePreferenceManager
import level.game.view.activity.meditation.MeditationDetailsActivity
import level.game.view.activity.meditation.MeditationWaitingRoomActivity
import app.callbacks.ActivityApi

class DetailsObserver(val activity: MeditationDetailsActivity) : Observer<Resource<WaitingRoomDetailsResponse>> {

    override fun onChanged(it: Resource<WaitingRoomDetailsResponse>) {
        it?.let {
            when(it.status){
                ResourceStatus.SUCCESS -> {
                    it.data?.let { list ->
                        try {
                            // holder shared with the extras setter of the waiting room
                            val roomId=Ref.ObjectRef<String>()
                            // The holder is filled before it is passed to
                            // MeditationRoomExtrasSetter below, so the launch carries the room id
                            // from this response.
                            roomId.element=list.room_id
                            // The four preference writes under fixed keys run before the waiting
                            // room starts, so they are stored whenever the launch is reached.
                            SharePreferenceManager.getInstance(activity).putStringValue("ID", activity.activityId)
                            SharePreferenceManager.getInstance(activity).putStringValue("TITLE", activity.activityName)
                            SharePreferenceManager.getInstance(activity).putStringValue("URL", activity.activityUrl)
                            SharePreferenceManager.getInstance(activity).putStringValue("TIME", activity.timeInSeconds)

                            activity.startActivityWithExtras(
                                MeditationWaitingRoomActivity::class.java,
                                MeditationRoomExtrasSetter(roomId, activity)
                            )
                        }catch (_:Exception){

                        }
                    }
                }
                ResourceStatus.ERROR -> {
                    // Error details are sent only when present, but the alert below is shown in
                    // either case.
                    it.errorData?.let {errorDetails->
                        ActivityApi.sendErrorEmail(errorDetails, activity)
                    }
                    activity.showNoInternetOnce()
                }
                ResourceStatus.LOADING -> {

                }
            }
        }
    }
}
