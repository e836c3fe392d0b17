/*
 * Once a Drive file id is known, queues a read and then an update of that file on the drive
 * manager's executor, doing nothing without a manager.
 */
package level.game.view.activity.Diary

import com.google.android.gms.tasks.Tasks
import app.alerts.ReadDriveFileTask
import app.alerts.UpdateDriveFileTask

class DiaryDriveSyncCallback(
    private val activity: DiaryDriveSyncActivity,
    private val fileName: String,
) : (String) -> Unit {
    override fun invoke(fileId: String) {
        // Task results are discarded.
        activity.driveManager?.let { Tasks.call(it.executor, ReadDriveFileTask(it, fileId)) }
        activity.driveManager?.let {
            Tasks.call(it.executor, UpdateDriveFileTask(activity.journalFileName, fileName, it, fileId))
        }
    }
}
