package app.diary.handlers

import android.view.View
import level.game.view.activity.Diary.DiaryAnswerActivity

/**
 * Done on the answer screen: an empty answer (no text, image or recording) is not stored; otherwise
 * the answer is saved to the journal, replacing the entry when one was being edited.
 */
class AnswerSubmitAction(private val activity: DiaryAnswerActivity) : () -> Unit {
    override fun invoke() {
        val binding = activity.binding
        // Whitespace-only text counts as empty. An image or recording counts only while its view
        // is shown.
        if (binding.etAnswer.text.toString().trim() == "" && binding.crdSelectedImg.visibility != View.VISIBLE &&
            binding.layoutAudioListen.visibility != View.VISIBLE
        ) return
        activity.trackButtonClick("Done", "Journal Answer", "")
        // Read before saveAnswer, which adds to journalResponseItems. A non-empty list here means
        // an existing entry is being edited.
        val editing = activity.journalResponseItems.isNotEmpty()
        activity.saveAnswer()
        // Needs saveAnswer to have left at least one item in the list.
        val entry = activity.journalResponseItems.last()
        if (editing) {
            // The edited copy gets a new id, so the removal of the old row cannot remove it.
            activity.diaryRoomViewModel.deleteJournal(entry)
            activity.diaryRoomViewModel.insertJournal(entry.copy())
        } else {
            activity.diaryRoomViewModel.insertJournal(entry)
        }
        activity.showFinishedState()
    }
}
