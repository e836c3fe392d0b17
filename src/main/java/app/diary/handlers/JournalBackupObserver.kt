/*
 * On a successful backup response, parses the decrypted journal text into the home activity
 * through getJournalAsArray; other statuses are ignored.
 */
package app.diary.handlers

import androidx.lifecycle.Observer
import app.alerts.stripQuotes
import app.data.model.Resource
import level.game.model.JournalBackupResponse
import level.game.view.activity.Diary.DiaryHomeActivity

class JournalBackupObserver(private val activity: DiaryHomeActivity): Observer<Resource<*>?> {
    override fun onChanged(responseDataObject: Resource<*>?) {
        responseDataObject?.let { response: Resource<*> ->
            with(activity) {
                when (response.status) {
                    app.data.model.ResourceStatus.SUCCESS -> {
                        val jsonResponse = response.data as JournalBackupResponse?
                        try {
                            jsonResponse?.let {
                                // Inside with(activity), this is the activity; the
                                // DiaryHomeActivity@ prefix only labels the expression. A null
                                // decryptedText becomes an empty string before stripQuotes. Any
                                // exception raised here is caught and dropped, so it does not
                                // propagate out of onChanged.
                                getJournalAsArray(
                                    DiaryHomeActivity@ this,
                                    stripQuotes(it.decryptedText.orEmpty())
                                )
                            }

                        } catch (_: Exception) {

                        }

                    }

                    else -> {

                    }
                }
            }
        }
    }
}
