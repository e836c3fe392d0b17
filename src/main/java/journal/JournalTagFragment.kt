/*
 * Shows the tag list of the hosting DiaryAnswerActivity and lets the user add, rename, delete or
 * pick a tag. onCreateView binds the views, gives each button an action object that holds this
 * fragment, and loads the activity's tagList into the adapter. The adapter calls back through
 * JournalTagCallback to open the edit form, ask for a delete confirmation, or choose a tag. The
 * confirmation dialog gets this fragment as its listener, so a positive answer reaches onPositive,
 * which deletes the entry at selectedPosition. A Firebase Performance trace starts in onAttach and
 * stops after the first draw of the view.
 */
package journal

import app.ui.adapter.JournalTagAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import app.binding.JournalTagBinding
import com.google.android.material.card.MaterialCardView
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.util.FirstDrawDoneListener
import com.skydoves.elasticviews.ElasticImageView
import java.util.ArrayList
import level.game.R
import level.game.model.JournalTagArray
import level.game.view.activity.Diary.DiaryAnswerActivity
import level.game.view.activity.HomeActivity
import app.callback.AudioActionListener
import app.callback.JournalTagCallback
import app.alerts.applyInsets
import app.alerts.setClickAction
import app.alerts.setupRecyclerView
import app.alerts.showCustomDialog
import app.alerts.underlineText

/**
 * Implements both callback interfaces so that the adapter and the confirmation dialog can report
 * back to this one fragment.
 */
class JournalTagFragment : Fragment(), JournalTagCallback, AudioActionListener {
    lateinit var txtPageTitle: AppCompatTextView
    lateinit var customBackBtn: ElasticImageView
    lateinit var btnAddCategory: MaterialCardView
    lateinit var recyclerView: RecyclerView
    lateinit var layoutAddEditTag: RelativeLayout
    lateinit var txtAddTagTitle: AppCompatTextView
    lateinit var txtBtnAddEdit: AppCompatTextView
    lateinit var etTagName: AppCompatEditText
    lateinit var btnCancel: MaterialCardView
    lateinit var btnAddEdit: MaterialCardView

    lateinit var listAdapter: JournalTagAdapter
    /**
     * Starts empty and is replaced in onCreateView by the activity's tagList, so later removals
     * act on whatever list object that property returned.
     */
    var listItems = ArrayList<JournalTagArray>()
    /**
     * Within this class, only showEditForm changes this, setting it to false for an existing tag.
     */
    var isAddMode = true
    /**
     * showEditForm, openCategoryFragment and showDeleteConfirmation each overwrite this;
     * onPositive uses it as the index to remove. For example, confirming a delete on the third row
     * removes index 2.
     */
    var selectedPosition: Int = initialValue
    var pendingText: String = ""

    var selectedTag: JournalTagArray? = null
    /**
     * Created in init so the trace already exists when onAttach starts it.
     */
    val perfTrace: Trace
    lateinit var journalTagBinding: JournalTagBinding

    init {
        perfTrace = FirebasePerformance.getInstance().newTrace("journal_fragment_trace")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        perfTrace.start()
    }

    /**
     *
     * Initialize the fragment view
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_journal_tag, container, false)
        journalTagBinding = JournalTagBinding.bind(view)
        journalTagBinding.apply {
            // The !! throws a NullPointerException if the inflated layout has no toolbar binding.
            layoutToolbar!!.apply {
                this@JournalTagFragment.txtPageTitle = pageTitleText
                this@JournalTagFragment.customBackBtn = customBackBtn
            }
            this@JournalTagFragment.btnAddCategory = btnAddCategory
            this@JournalTagFragment.recyclerView = recyclerTagList
            this@JournalTagFragment.layoutAddEditTag = layoutAddEditTag
            this@JournalTagFragment.txtAddTagTitle = txtAddTagTitle
            this@JournalTagFragment.etTagName = etTagName
            this@JournalTagFragment.btnCancel = btnCancel
            this@JournalTagFragment.btnAddEdit = btnAddEdit
            this@JournalTagFragment.txtBtnAddEdit = txtBtnAddEdit
        }
        txtPageTitle.text = getString(R.string.tags)

        if (activity is HomeActivity) {
            (activity as HomeActivity).trackPageVisit("Journal Tag", "Journal Answer", "")
        }

        // Each action is built with this fragment, so button handling can reach the fragment's
        // views and fields.
        customBackBtn.setOnClickListener(DiaryBackHandler(this))
        btnCancel.setClickAction(HideTagLayoutAction(this))
        btnAddEdit.setClickAction(SaveTagAction(this))
        btnAddCategory.setClickAction(ShowAddTagAction(this))

        requireContext().setupRecyclerView(recyclerView, "vertical")
        listAdapter = JournalTagAdapter(requireContext(), this)
        recyclerView.adapter = listAdapter

        //retrieving the tags from the Activity
        if (context != null) {
            // The cast throws ClassCastException unless the host is a DiaryAnswerActivity; the
            // same holds for every cast of context below.
            listItems = (context as DiaryAnswerActivity).tagList
        }
        //show the tags
        listAdapter.updateTags(listItems)
        journalTagBinding.root.applyInsets(arrayListOf(journalTagBinding.mainLayout))
        return journalTagBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ends the trace once the view has been drawn for the first time
        FirstDrawDoneListener.registerForNextDraw(view) { perfTrace.stop() }
    }

    /**
     * Dismissing the dialog leaves the list and selectedPosition unchanged.
     */
    override fun onNegative() {
        // No-op
    }

    /**
     * Switches the shared add/edit form into update mode and fills it with the chosen tag's
     * current name.
     */
    override fun showEditForm(itemData: JournalTagArray, position: Int) {
        selectedTag = itemData
        selectedPosition = position
        isAddMode = false
        layoutAddEditTag.visibility = View.VISIBLE
        txtBtnAddEdit.text = getString(R.string.update)
        txtAddTagTitle.text = getString(R.string.update)
        etTagName.setText(itemData.tagName)
    }

    /**
     * Stores the chosen tag name on the activity and shows it as an underlined label, for example
     * "Category - Work" for the tag "Work". It then leaves this screen and hides the nav host.
     */
    override fun openCategoryFragment(itemData: JournalTagArray, position: Int) {
        selectedPosition = position
        if (context != null) {
            val activityBinding = (context as DiaryAnswerActivity).binding

            (context as DiaryAnswerActivity).tagName = itemData.tagName
            activityBinding.txtCategoryName.setText(underlineText("Category - ${(context as DiaryAnswerActivity).tagName}"))
            val fragment = JournalTagFragment()
            try {
                val fragmentManager: FragmentManager = (context as DiaryAnswerActivity).supportFragmentManager
                val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                transaction.setCustomAnimations(
                    R.anim.fragment_slide_right_enter,
                    R.anim.fragment_slide_right_exit,0, 0)
                transaction.remove(fragment)
                transaction.commit()
                // With a null name and flags 0, this pops only the top back stack entry. Any
                // exception from the transaction or the pop is swallowed.
                fragmentManager.popBackStack(null, 0)
            } catch (e: Exception) {
            }
            activityBinding.navHostFragment.visibility = View.GONE
        }
    }

    /**
     *
     * Asks the user to confirm deleting the tag at the given position.
     */
    override fun showDeleteConfirmation(itemData: JournalTagArray, position: Int) {
        // Only records the position here; the deletion itself waits for onPositive.
        selectedPosition = position
        (requireActivity()).showCustomDialog(
            iconResId = 0,
            title = getString(R.string.confirmation),
            message = getString(R.string.journal16),
            positiveText = getString(R.string.yes),
            negativeText = getString(R.string.no),
            isCancelable = true,
            listener = this
        )
    }

    /**
     * The item is read before removeAt, so the removed tag can still be passed to the view model.
     * The adapter is refreshed before the database calls.
     */
    override fun onPositive() {
        val tagToDelete = listItems[selectedPosition]
        listItems.removeAt(selectedPosition)
        listAdapter.updateTags(listItems)
        if (context != null) {
            val diaryRoomViewModel = (context as DiaryAnswerActivity).diaryRoomViewModel
            diaryRoomViewModel.deleteTag(tagToDelete)
            (context as DiaryAnswerActivity).diaryRoomViewModel.replaceTag(tagToDelete.tagName, "")
        }
    }

    companion object {
        /**
         * Starting index for selectedPosition until a row callback sets it.
         */
        internal const val initialValue: Int = 0
    }
}
