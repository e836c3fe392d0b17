/*
 * A coroutine body that queues a system DownloadManager download of one track's audio URL into the
 * activity's destination directory. It then records the returned id on the activity. The class
 * extends the runtime's internal SuspendLambda, which the file-level suppression permits. create
 * builds a fresh copy for a new continuation, and invoke runs that copy's invokeSuspend. The body
 * never suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package wu

import android.app.DownloadManager
import android.net.Uri
import app.alerts.stripNonAlphanumeric
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.view.activity.music.AudioPlayerActivity

internal class DownloadMediaSuspendLambda(
  completion: Continuation<Any?>?,
  private val item: ActivityResponseItem,
  private val activity: AudioPlayerActivity
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
      DownloadMediaSuspendLambda(completion as Continuation<Any?>, item, activity) as Continuation<Unit>


  override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
      (create(p1, p2) as DownloadMediaSuspendLambda).invokeSuspend(Result.success(Unit))

  override fun invokeSuspend(result: Result<Any?>): Any? {
    // Rethrows any failure passed in as the resume result before doing any work.
    result.getOrThrow()
    val a = activity
    val downloadRequest =
        DownloadManager.Request(Uri.parse(item.activity_url)).setTitle(item.name + ".mp3")
            .setDescription(item.name + a.getString(R.string.mind5))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            .setAllowedOverMetered(true).setVisibleInDownloadsUi(false)

    // Ensure the directory exists before setting the destination
    if (!a.destinationDirectory.exists()) {
      a.destinationDirectory.mkdirs()
    }

    // Generate a valid destination file path
    val destinationFile = File(
        a.destinationDirectory,
        item.name.stripNonAlphanumeric() + "_" + item.id + ".mp3"
    )
    downloadRequest.setDestinationUri(Uri.fromFile(destinationFile))
    // Stores the id returned by enqueue on the activity, replacing any earlier one.
    a.downloadId = a.dm.enqueue(downloadRequest)
    return Unit
  }
}
