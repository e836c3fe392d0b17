/*
 * A fragment that shows a list of journal entries, passed in through its arguments, and handles
 * the adapter's item callbacks. A tap on an entry opens DiaryAnswerActivity to edit it, with the
 * entry's index. Opening an entry shows it in JournalDisplayActivity. Delete asks for confirmation
 * in a dialog, and a positive answer removes the entry through the view model and from the local
 * list. onCreate must load the list before onCreateView submits it. The view model is only created
 * in onCreateView, so onPositive depends on the view having been built.
 */
package journal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.alerts.setupLayoutManager
import app.alerts.showCustomDialog
import app.alerts.startActivityWithExtras
import app.binding.RelativeRecyclerBinding
import app.ui.adapter.JournalLogAdapter
import level.game.R
import level.game.model.JournalResponseItem
import level.game.view.activity.Diary.DiaryAnswerActivity
import level.game.view.activity.Diary.JournalDisplayActivity
import app.callback.AudioActionListener
import app.callback.JournalItemListener
import viewmodel.JournalViewModel

class JournalLogFragment : Fragment(), JournalItemListener, AudioActionListener {
    /**
     * This is the same list instance that the adapter is given and that onPositive edits.
     */
    lateinit var journalLogList: ArrayList<JournalResponseItem>
    lateinit var journalTabBinding: RelativeRecyclerBinding
    lateinit var journalLogAdapter: JournalLogAdapter
    /**
     * Set in onDeleteClicked and read in onPositive once the user confirms, so it must be assigned
     * before the dialog is shown.
     */
    lateinit var toDeleteDiaryItem: JournalResponseItem
    /**
     * Works as a flag: it holds the delete string only from onDeleteClicked until onPositive,
     * which resets it, so a second positive callback deletes nothing.
     */
    var deleteLabel = ""
    lateinit var diaryRoomViewModel: JournalViewModel
    override fun onDeleteClicked(item: JournalResponseItem) {
        toDeleteDiaryItem = item
        deleteLabel = getString(R.string.delete)
        showCustomDialog(
            requireActivity(), DELETE_DIALOG_ID, getString(R.string.journal9), getString(R.string.journal10), getString(R.string.delete),
            getString(R.string.journal11), true, this
        )
    }

    override fun onNegative() = Unit

    override fun onItemClicked(item: JournalResponseItem, position: Int) {
        // indexOf uses equals, so pos is -1 when the item is not in journalLogList.
        val pos = journalLogList.indexOf(item)
        startActivityWithExtras(requireActivity(),
            DiaryAnswerActivity::class.java) {
            putString("journalWriteType", item.type)
            putString("imFrom", "Log Fragment")
            putSerializable("journalResponseItem", item)
            putInt("position", pos)
        }
    }

    override fun onItemOpened(item: JournalResponseItem) {
        startActivityWithExtras(requireActivity(),
            JournalDisplayActivity::class.java) {
            putString("journalWriteType", item.type)
            putString("imFrom", "Log Fragment")
            putSerializable("journalResponseItem", item)
        }
    }

    override fun onPositive() {
        if (isAdded) {
            // The check compares against the localized string, so it only passes after
            // onDeleteClicked has stored that same string.
            if (deleteLabel == getString(R.string.delete)) {
                // The Room delete goes through the view model. The local list is changed right
                // away, so the row disappears without waiting for the database.
                diaryRoomViewModel.deleteJournal(toDeleteDiaryItem)
                journalLogList.remove(toDeleteDiaryItem)
                journalLogAdapter.submitList(journalLogList)
            }
            deleteLabel = ""
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments must hold a serializable ArrayList under "journal_log_list". The cast is
        // unchecked, and a missing entry fails here.
        journalLogList = arguments?.getSerializable("journal_log_list") as ArrayList<JournalResponseItem>
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_diary_log_tab, container, false)
        journalTabBinding = RelativeRecyclerBinding.bind(view)
        setupLayoutManager(requireActivity(),
            journalTabBinding.recyclerView, "vertical")
        journalLogAdapter = JournalLogAdapter(requireActivity(), this)
        journalTabBinding.recyclerView.adapter = journalLogAdapter
        // Submits the list read in onCreate, which is why onCreate must run first.
        journalLogAdapter.submitList(journalLogList)
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        // Scoped to this fragment through the application's AndroidViewModelFactory, so it lives
        // as long as the fragment does.
        diaryRoomViewModel = ViewModelProvider(this, factory).get(JournalViewModel::class.java)
        return journalTabBinding.root
    }

    companion object {
        /**
         * Passed to showCustomDialog as the dialog's id.
         */
        const val DELETE_DIALOG_ID = 0
    }
}
