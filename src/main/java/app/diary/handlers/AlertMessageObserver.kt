/*
 * Shows or hides the home screen's alert card from an alert-message response. Only SUCCESS is
 * handled. The card shows the first alert's message, and that alert's url and activity_type decide
 * whether the card becomes clickable or its layout is hidden.
 */
package app.diary.handlers

import android.view.View
import androidx.lifecycle.Observer
import app.data.model.Resource
import level.game.model.AlertMessageResponse
import level.game.view.activity.Diary.DiaryHomeActivity

class AlertMessageObserver(private val activity: DiaryHomeActivity): Observer<Resource<*>?> {
    override fun onChanged(responseDataObject: Resource<*>?) {
        responseDataObject?.let { response: Resource<*> ->
            when (response.status) {
                app.data.model.ResourceStatus.SUCCESS -> {
                    val jsonResponse = response.data as AlertMessageResponse?
                    jsonResponse?.let {
                        // An empty response hides the card. return@let leaves only the let block,
                        // which skips the setup below.
                        if (it.size == 0) {
                            activity.layoutAlertMessageBinding.card.visibility = View.GONE
                            return@let
                        }
                        activity.apply {
                            layoutAlertMessageBinding.card.visibility = View.VISIBLE
                            layoutAlertMessageBinding.alertText.text = it[0].message
                            // Only the first alert counts here. An empty url with activity_type 0
                            // gives nothing to open, so the skeleton card and the tappable layout
                            // are hidden. Any other combination gets a click listener that holds
                            // the full response.
                            if (it[0].url == "" && it[0].activity_type == 0) {
                                skeletonLayoutJournalDiaryBinding.card.visibility = View.GONE
                                layoutAlertMessageBinding.mainLayout.visibility = View.GONE
                            } else {
                                layoutAlertMessageBinding.mainLayout.setOnClickListener(
                                    HomeAlertClickListener(this, it)
                                )
                            }
                        }
                    }

                }

                else -> {

                }
            }
        }
    }
}
