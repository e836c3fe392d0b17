/*
 * Fills the home screen's journal sections from a journal response. On SUCCESS with at least one
 * entry, the skeleton is hidden and only the first entry is read. An entry with id 1 feeds the
 * prompt adapter, an entry with id 2 and no data hides the second journal layout, and other ids
 * change nothing further. On ERROR, the error details go to ActivityApi.sendErrorEmail.
 */
package app.diary.handlers

import android.view.View
import androidx.lifecycle.Observer
import app.callbacks.ActivityApi
import app.data.model.Resource
import level.game.model.ApiErrorDetails
import level.game.model.JournalResponse
import level.game.view.activity.Diary.DiaryHomeActivity

class JournalResponseObserver(private val activity: DiaryHomeActivity): Observer<Resource<*>?> {
    override fun onChanged(responseDataObject: Resource<*>?) {
        responseDataObject?.let { response: Resource<*> ->
            when (response.status) {
                app.data.model.ResourceStatus.SUCCESS -> {
                    val jsonResponse = response.data as JournalResponse?
                    jsonResponse?.let {
                        activity.apply {
                            // Exceptions from the UI updates below are caught and dropped here.
                            try {
                                if (it.size > 0) {
                                    skeletonLayoutJournalDiaryBinding.root.visibility = View.GONE
                                    val journalResponse = it[0]
                                    if (journalResponse.id == 1) {
                                        if (journalResponse.data.size > 0) {
                                            // This appends rather than replaces, so
                                            // activityResponses grows across emissions. The
                                            // adapter is then reset to that whole list and fully
                                            // redrawn.
                                            activityResponses.addAll(journalResponse.data)
                                            journalPromptAdapter.listItems.clear()
                                            journalPromptAdapter.listItems.addAll(activityResponses)
                                            journalPromptAdapter.notifyDataSetChanged()
                                        }
                                    } else if (journalResponse.id == 2) {
                                        if (journalResponse.data.isEmpty()) getDiaryHomeFragmentBinding().secondJournalLayout.visibility =
                                            View.GONE
                                    }
                                }
                            } catch (_: Exception) {

                            }
                        }
                    }

                }

                app.data.model.ResourceStatus.ERROR -> {
                    // Null error details skip the report.
                    val errorData = response.errorData as ApiErrorDetails?
                    errorData?.let {
                        ActivityApi.sendErrorEmail(
                            it,
                            activity
                        )
                    }
                }

                else -> {

                }
            }
        }
    }
}
