/*
 * Reports the outcome of a journal sync from a Resource stream. On success with non-null data it
 * stores the isJournalSynced flag in shared preferences and then calls onResult(true). On error it
 * calls onResult(false), and other statuses report nothing.
 */
package app.alerts

import android.content.Context
import androidx.lifecycle.Observer
import app.data.model.Resource
import app.data.model.ResourceStatus
import level.game.model.CommonResponse
import level.game.session.SharePreferenceManager
import level.game.utils.JournalSyncCoroutineWorker

class JournalSyncObserver(
    private val onResult: (Boolean) -> Unit,
    private val worker: JournalSyncCoroutineWorker
) : Observer<Resource<*>> {

    override fun onChanged(resource: Resource<*>) {
        when (resource?.status) {
            ResourceStatus.SUCCESS -> {
                // A success whose data is null neither sets the flag nor calls onResult, so the
                // caller gets no result for it.
                if ((resource.data as CommonResponse?) != null) {
                    val context: Context = worker.appContext
                    SharePreferenceManager.getInstance(context)
                        .putBooleanValue("isJournalSynced", true)
                    onResult(true)
                }
            }
            ResourceStatus.ERROR -> {
                onResult(false)
            }
            else -> {
                // no-op
            }
        }
    }
}
