/*
 * Imports the journal content read from Drive and then calls uploadToDrive, so the upload starts
 * only after the import call returns.
 */
package app.diary.handlers

import android.util.Pair
import level.game.view.activity.Diary.DiaryDriveSyncActivity

class DriveFileSyncHandler(private val activity: DiaryDriveSyncActivity) :
    Function1<Pair<String, String>?, Unit> {

    override fun invoke(nameAndContent: Pair<String, String>?) {
        val content = nameAndContent?.second
        activity.importJournalData(content)
        activity.uploadToDrive()
    }
}
