package app.diary.handlers

import androidx.lifecycle.Observer
import level.game.model.JournalResponseItem
import level.game.view.activity.Diary.DiaryAnswerActivity

/**
 * Keeps the answer screen's saved entry in step with the journal: once the entry written here
 * is stored, the screen holds the stored row, so a second Done edits it instead of adding another.
 */
class DiaryAnswerListObserver(private val activity: DiaryAnswerActivity) : Observer<List<JournalResponseItem>> {
    override fun onChanged(value: List<JournalResponseItem>) {
        // Nothing has been saved on this screen yet, so there is nothing to match.
        val current = activity.journalResponseItems.lastOrNull() ?: return
        // Matches on dateTime and type together. If the row is not stored yet, the held entry is
        // kept.
        val stored = value.firstOrNull { it.dateTime == current.dateTime && it.type == current.type } ?: return
        activity.journalResponseItems.clear()
        activity.journalResponseItems.add(stored)
    }
}
