/*
 * Handles the Drive file listing. It collects the ids of files named like the activity's
 * user-name, uuid or user-id files, starts a text read for each id, and hands each result to
 * DriveFileNameHandler for import.
 */
package app.diary.handlers

import android.util.Log
import com.google.api.services.drive.model.FileList
import level.game.view.activity.Diary.DiaryDriveSyncActivity

class DriveFilesListedHandler(
    private val activity: DiaryDriveSyncActivity,
    private val fileIds: ArrayList<String>
) : Function1<FileList, Unit> {
    override fun invoke(fileList: FileList) {
        Log.i("Journal", "Drive Old files checked")
        for (file in fileList.files) {
            if (file.name == activity.userNameFileName ||
                file.name == activity.uuidFileName ||
                file.name == activity.userIdFileName
            ) {
                fileIds.add(file.id)
            }

        }
        // Every id in the shared list is read, including any the caller added earlier. A name that
        // matches twice adds two ids.
        for (id in fileIds) {
            Log.i(
                "Journal",
                "Extracting Files from ID"
            )
            activity.driveManager?.readTextFile(id)
                ?.addOnSuccessListener(DriveFileNameHandler(activity)::invoke)
                ?.addOnFailureListener { }

        }
        // Runs once all reads are requested; the loop only attaches listeners and does not wait
        // for them.
        activity.checkDriveJournal()
    }

}
