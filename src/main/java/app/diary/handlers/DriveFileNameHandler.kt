/*
 * Passes the content half of a Drive read result to importJournalData. The file name in first is
 * ignored, and a null pair yields null content.
 */
package app.diary.handlers

import android.util.Pair
import level.game.view.activity.Diary.DiaryDriveSyncActivity

class DriveFileNameHandler(private val activity: DiaryDriveSyncActivity) :
    Function1<Pair<String, String>?, Unit> {
    override fun invoke(nameAndContent: Pair<String, String>?) {
        val content: String? = nameAndContent?.second
        activity.importJournalData(content)

    }

}
