/*
 * Uploads the user's journal as JSON to a backup API from a WorkManager coroutine worker. It takes
 * the JSON from the input data or reads every activity row from the local database. It then builds
 * a signed token from the stored login, posts through the backup view model and waits for the
 * first non-loading response. An observer callback sets the shared success flag, which is read
 * only after the IO block has been awaited.
 */
package level.game.utils

import android.content.Context
import androidx.lifecycle.asFlow
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.alerts.JournalSyncObserver
import app.alerts.nowPlusFiveMinutes
import app.alerts.todayDateString
import app.alerts.toSlashDate
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.viewmodel.JournalNewBackupViewModel as JournalBackupViewModel
import app.viewmodel.ViewModelFactory
import com.google.gson.Gson
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import app.data.model.ResourceStatus
import kotlinx.coroutines.withContext
import level.game.model.JournalBackupData
import level.game.repository.JournalDatabase
import level.game.session.SharePreferenceManager

class JournalSyncCoroutineWorker(
    context: Context,
    params: WorkerParameters
) :
    CoroutineWorker(context, params) {
    val appContext: Context
    var journalData : String = ""
    /**
     * Written by the JournalSyncObserver callback and stays false unless that callback passes
     * true, so the run then ends in failure.
     */
    var success = false
    init {
        appContext = context
    }
    override suspend fun doWork(): Result {
        // The journal is read as it is at each run: a periodic request keeps its input, and input data holds at most 10 KB.
        val data = inputData.getString("journalEncodedData")
            ?: Gson().toJson(JournalDatabase.getInstance(appContext).getActivityDao().getAll().asFlow().first())
        journalData = data.toString()
        withContext(Dispatchers.IO) {
            async {
                // With no stored login, the safe-call chain yields null, and toString turns it
                // into the text "null".
                val userId = SharePreferenceManager.getInstance(appContext).getUserLogin()?.get(0)?.uuid.toString()
                val journalBackupViewModel = ViewModelFactory(ApiServiceHolder(ApiClient.journalApi))
                    .create(JournalBackupViewModel::class.java)
                val completedAt = todayDateString().toSlashDate()
                val slotTime = nowPlusFiveMinutes()
                // The value is "auth " followed by the compact HS256 token; the !! call throws if
                // no login is stored.
                val jwtToken = "auth " + Jwts.builder()
                    .claim("auth_token", SharePreferenceManager.getInstance(appContext).getUserLogin()!![0].jwt_token)
                    .claim("user_id", userId)
                    .claim("xp", 10)
                    .claim("activity_id", "434")
                    .claim("activity_type", 5)
                    .claim("completed_at", completedAt)
                    .claim(
                        "level",
                        SharePreferenceManager.getInstance(
                            appContext
                        ).getUserLogin()?.get(0)?.level.toString()
                    )
                    .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET".toByteArray(Charsets.UTF_8))
                    .compact()


                val journalDataJournal = JournalBackupData(
                    journalData
                )
                // Turns the LiveData into a flow and suspends until the status is no longer
                // LOADING, so only a final result reaches the observer.
                val result = journalBackupViewModel.postMyJournal(jwtToken, journalDataJournal)
                    .asFlow().first { it.status != ResourceStatus.LOADING }
                JournalSyncObserver({
                            _success -> success = _success }, this@JournalSyncCoroutineWorker).onChanged(result)
            }.await()
        }
        // Failure is returned rather than retry, so WorkManager schedules no backoff retry for
        // this run.
        return if (success) {
            Result.success()
        } else {
            Result.failure()
        }
    }

}
