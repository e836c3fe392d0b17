/*
 * Keeps the answer screen's tag list in sync with stored tags. A non-empty list replaces
 * activity.tagList. An empty list instead seeds five default tags into diaryRoomViewModel, and a
 * null emission does nothing.
 */
package app.diary.handlers

import androidx.lifecycle.Observer
import level.game.model.JournalTagArray
import level.game.view.activity.Diary.DiaryAnswerActivity

class TagListObserver(private val activity: DiaryAnswerActivity) : Observer<List<*>?> {
    override fun onChanged(tags: List<*>?) {
        tags?.let {
            if (tags.isNotEmpty()) {
                // Unchecked cast: the emitted list must be an ArrayList at runtime.
                activity.tagList = tags as ArrayList<JournalTagArray>
            } else {
                val journalTagList = ArrayList<JournalTagArray?>()
                journalTagList.clear()
                journalTagList.add(JournalTagArray("Career"))
                journalTagList.add(JournalTagArray("Family"))
                journalTagList.add(JournalTagArray("Love"))
                journalTagList.add(JournalTagArray("Social"))
                journalTagList.add(JournalTagArray("Self"))
                // Tags are inserted in reverse, Self first and Career last. Null items and items
                // with a null tag name are skipped.
                for (item in journalTagList.reversed()) {
                    if (item != null) {
                        item.tagName?.let {
                            activity.diaryRoomViewModel.insertTag(
                                item
                            )
                        }
                    }
                }
            }
        }

    }

}
