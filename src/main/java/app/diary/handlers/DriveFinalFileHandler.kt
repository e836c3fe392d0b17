/*
 * For each listed Drive file named journalFileName, records its id in pendingPermissions and reads
 * it. A successful read goes to DriveFileSyncHandler to import and upload; a failure goes to
 * OnFailureHandler.
 */
package app.diary.handlers

import android.util.Log
import com.google.api.services.drive.model.FileList
import level.game.view.activity.Diary.DiaryDriveSyncActivity

class DriveFinalFileHandler(private val activity: DiaryDriveSyncActivity) :
    Function1<FileList, Unit> {
    override fun invoke(fileList: FileList) {
        Log.i("Journal", "Drive final file fetched")
        for (file in fileList.files) {
            if (file.name == activity.journalFileName) {
                val fileId = file.id
                activity.apply {
                    // Every matching file is handled, so duplicate names trigger several reads.
                    pendingPermissions.add(file.id)
                    driveManager?.readTextFile(fileId)
                        ?.addOnSuccessListener(DriveFileSyncHandler(this)::invoke)
                        ?.addOnFailureListener(OnFailureHandler(this, 0))
                }
            }
        }
    }

}
