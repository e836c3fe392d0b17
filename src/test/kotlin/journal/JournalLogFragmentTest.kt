/*
 * Robolectric tests of the journal log tab. Each test calls row(), which stores one entry and
 * opens DiaryHomeActivity from "Explore". row() then taps the second tab and waits until the log
 * fragment's list has laid out its first row. The tests tap that row's parts and check the started
 * screen or the stored entries. Stored entries are read back through the DAO's all-entries query
 * with awaitValue.
 */
package journal

import level.game.waitFor
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.ui.adapter.JournalLogAdapter
import kotlinx.coroutines.runBlocking
import level.game.R
import level.game.TestHost
import level.game.repository.JournalDatabase
import level.game.assertShownWithSize
import level.game.tap
import level.game.view.activity.Diary.DiaryAnswerActivity
import level.game.view.activity.Diary.DiaryHomeActivity
import level.game.view.activity.Diary.JournalBackend
import level.game.awaitValue
import level.game.view.activity.Diary.JournalBackend.entry
import level.game.view.activity.Diary.JournalDisplayActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The journal home's log tab: an entry is opened to read, edited on the answer screen, or deleted once confirmed. */
@RunWith(RobolectricTestRunner::class)
class JournalLogFragmentTest {
    /**
     * Getters, so each use fetches the application and the query anew.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val journal get() = JournalDatabase.getInstance(app).getActivityDao().getAll()
    private lateinit var home: DiaryHomeActivity

    @get:Rule val backend = JournalBackend.Session()

    /** The log tab's row of the one entry written this month. */
    private fun row(): JournalLogAdapter.JournalViewHolder {
        // runBlocking returns only once the insert has finished, so the entry is stored before the
        // screen opens and can show it.
        runBlocking { JournalDatabase.getInstance(app).getActivityDao().insert(entry("A long walk")) }
        home = Robolectric.buildActivity(DiaryHomeActivity::class.java, Intent(app, DiaryHomeActivity::class.java).putExtra("imFrom", "Explore")).setup().get()
        TestHost.show(home)
        // The second tab hosts the log fragment in layoutSecondTab.
        home.getDiaryHomeFragmentBinding().cardSecondTab.tap()
        var holder: JournalLogAdapter.JournalViewHolder? = null
        // Retries until the fragment exists, its view is created and position 0 has a holder. The
        // view?.let guard keeps the binding from being read before the view exists.
        waitFor {
            val log = home.supportFragmentManager.findFragmentById(R.id.layoutSecondTab) as JournalLogFragment?
            holder = log?.view?.let { log.journalTabBinding.recyclerView.findViewHolderForAdapterPosition(0) } as JournalLogAdapter.JournalViewHolder?
            holder != null
        }
        return holder!!
    }

    @Test
    fun opensAnEntryToRead() {
        row().rootLayout.tap()
        // The row tap is the only start queued after setup that this test reads.
        val next = shadowOf(home).nextStartedActivity
        assertEquals(JournalDisplayActivity::class.java.name, next.component!!.className)
        assertEquals("Log Fragment", next.getStringExtra("imFrom"))
    }

    @Test
    fun editingReplacesTheStoredEntry() {
        row().layoutEdit.tap()
        // Builds the edit screen from the intent the edit tap started, so it gets the same extras
        // the app would pass.
        val edit = Robolectric.buildActivity(DiaryAnswerActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        edit.binding.etAnswer.setText("A long walk by the sea")
        edit.binding.btnDone.tap()
        // Waits until exactly one entry is stored with the new answer, so the edit must replace
        // the entry and not add a second.
        journal.awaitValue { it.singleOrNull()?.data?.get(0)?.answer == "A long walk by the sea" }
    }

    /** Taps the button labelled [label] on the dialog shown. */
    private fun answer(label: String) = (ShadowDialog.getLatestDialog() as AlertDialog).let { dialog ->
        listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE).map(dialog::getButton).single { it.text == label }.performClick()
    }

    @Test
    fun deletesAnEntryOnlyOnceConfirmed() {
        val row = row()
        row.layoutDelete.apply { assertShownWithSize() }.tap()
        answer("Cancel")
        // After Cancel the adapter still holds the one entry.
        assertEquals(1, row.bindingAdapter!!.itemCount)
        row.layoutDelete.tap()
        answer("Delete")
        // Waits until the store holds no entries after the Delete confirmation.
        journal.awaitValue { it.isEmpty() }
    }
}
