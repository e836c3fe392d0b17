/*
 * Saves the tag typed into the fragment's form. An empty or duplicate name only shows a toast. In
 * add mode it appends a new JournalTagArray and inserts it on the IO dispatcher. In edit mode it
 * renames the tag on stored journal entries through updateTag, tells the view model through
 * replaceTag, and then renames the list item at selectedPosition. On success it hides the form,
 * refreshes the adapter and closes the keyboard. isAddMode, selectedTag and selectedPosition must
 * already be set on the fragment by the action that opened the form.
 */
package journal

import android.view.View
import androidx.lifecycle.viewModelScope
import app.alerts.hideKeyboard
import app.alerts.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import level.game.R
import level.game.model.JournalTagArray
import level.game.view.activity.Diary.DiaryAnswerActivity

class SaveTagAction(
    private val fragment: JournalTagFragment
) : () -> Unit {

    override fun invoke() {

        // Kept on the fragment, so the trimmed value is shared with any other code that reads
        // pendingText.
        fragment.pendingText = fragment.etTagName.text.toString().trim()

        // Tag names must be non-empty and unique
        if (fragment.pendingText != "") {

            var exists = false

            // The match is exact and case-sensitive after trimming: "Work " counts as a duplicate
            // of "Work", but "work" does not.
            for (t in fragment.listItems) {
                if (fragment.pendingText.trim() == t.tagName.trim()) {
                    exists = true
                    break
                }
            }

            if (!exists) {

                if (fragment.isAddMode) {

                    val newItem = JournalTagArray(fragment.pendingText)
                    // The list changes at once, while the database insert runs later on the IO
                    // coroutine.
                    fragment.listItems.add(newItem)

                    if (fragment.context != null) {
                        val diaryAnswerActivity = (fragment.context as DiaryAnswerActivity)

                        val viewModel = diaryAnswerActivity.diaryRoomViewModel

                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            viewModel.insertTag(newItem)
                        }
                    }

                } else {

                    if (fragment.context != null) {

                        if (fragment.selectedTag != null) {

                            val diaryAnswerActivity = (fragment.context as DiaryAnswerActivity)

                            val oldName = fragment.selectedTag!!.tagName!!
                            val newName = fragment.pendingText

                            val viewModel = diaryAnswerActivity.diaryRoomViewModel

                            viewModel.viewModelScope.launch(Dispatchers.IO) {
                                viewModel.updateTag(oldName, newName)
                            }
                        }

                        (fragment.context as DiaryAnswerActivity)
                            .diaryRoomViewModel
                            .replaceTag(fragment.listItems[fragment.selectedPosition].tagName, fragment.pendingText)
                    }

                    fragment.listItems[fragment.selectedPosition].tagName = fragment.pendingText
                }

                fragment.layoutAddEditTag.visibility = View.GONE
                // The adapter gets the changed list in both add and edit mode.
                fragment.listAdapter.updateTags(fragment.listItems)

                hideKeyboard(fragment.etTagName, fragment.requireActivity())

            } else {

                // A duplicate and an empty name show the same journal15 message.
                showToast(
                    fragment.requireContext(),
                    fragment.getString(R.string.journal15)
                )
            }

        } else {

            showToast(
                fragment.requireContext(),
                fragment.getString(R.string.journal15)
            )
        }
    }
}
