package app.diary.handlers

import android.os.Bundle
import level.game.view.activity.Diary.JournalDisplayActivity

/**
 * Passes the entry shown in the journal view to the answer screen, which opens it for editing the
 * same way as an entry picked from the log fragment.
 */
class JournalDisplayBundleAction(private val activity: JournalDisplayActivity) : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        bundle.putString("journalWriteType", activity.journalWriteType)
        // These keys and the "Log Fragment" value are what mark an entry opened for editing.
        bundle.putString("imFrom", "Log Fragment")
        bundle.putSerializable("journalResponseItem", activity.journalResponseItem)
    }
}
