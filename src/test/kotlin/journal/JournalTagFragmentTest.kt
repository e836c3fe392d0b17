/*
 * Robolectric tests of the tag page on the journal answer screen. tagPage() fills the extras with
 * OpenTodoJournalAction and opens DiaryAnswerActivity. It waits until the screen's tag list holds
 * 5 tags, then opens the page that replaces nav_host_fragment. The tests cover four cases: adding
 * a new tag, which shows up in the tag DAO; adding "Family", which is refused with a toast while
 * the form stays open; picking "Love", which files the answer under it; and deleting "Social"
 * after confirming.
 */
package journal

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.diary.handlers.OpenTodoJournalAction
import app.ui.adapter.JournalTagAdapter
import level.game.R
import level.game.TestHost
import level.game.repository.JournalDatabase
import level.game.assertShownWithSize
import level.game.tap
import level.game.waitFor
import level.game.view.activity.Diary.DiaryAnswerActivity
import level.game.view.activity.Diary.JournalBackend
import level.game.awaitValue
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The answer screen's tag page: tags are added (a name in use is refused), chosen for the answer, and deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // every tag row laid out at once
class JournalTagFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val database get() = JournalDatabase.getInstance(app)
    private lateinit var screen: DiaryAnswerActivity

    @get:Rule val backend = JournalBackend.Session()

    /** The tag page opened from the answer screen (as its home's "write" card opens it) once the default tags are stored. */
    private fun tagPage(): JournalTagFragment {
        // OpenTodoJournalAction fills the new bundle with the extras this screen is opened with.
        val extras = Bundle().also(OpenTodoJournalAction::invoke)
        screen = Robolectric.buildActivity(DiaryAnswerActivity::class.java, Intent(app, DiaryAnswerActivity::class.java).putExtras(extras)).setup().get()
        TestHost.show(screen)
        // The 5 tags must be loaded before the page opens, because the tests below count and look
        // up rows among them.
        waitFor { screen.tagList.size == 5 }
        screen.binding.btnOpenTagPage.tap()
        // The cast fails if the host holds any other fragment after the tap.
        return screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as JournalTagFragment
    }

    /**
     * Opens the add form, types the name and submits, as a user would.
     */
    private fun JournalTagFragment.add(name: String) {
        btnAddCategory.tap()
        etTagName.setText(name)
        btnAddEdit.tap()
    }

    private fun JournalTagFragment.row(name: String): JournalTagAdapter.JournalTagViewHolder {
        // Waits until the row for the named tag has a view holder, then looks it up again at the
        // same position to return it.
        waitFor { recyclerView.findViewHolderForAdapterPosition(listAdapter.tags.indexOfFirst { it.tagName == name }) != null }
        return recyclerView.findViewHolderForAdapterPosition(listAdapter.tags.indexOfFirst { it.tagName == name }) as JournalTagAdapter.JournalTagViewHolder
    }

    @Test
    fun addsATag() {
        tagPage().add("Travel")
        database.getMetaDao().getAllTags().awaitValue { tags -> tags.any { it.tagName == "Travel" } }
    }

    @Test
    fun refusesANameInUse() {
        val page = tagPage()
        page.add("Family")
        // A refused name shows the journal15 text as a toast.
        assertEquals(app.getString(R.string.journal15), ShadowToast.getTextOfLatestToast())
        // The form stays open after a refused name.
        assertEquals(View.VISIBLE, page.layoutAddEditTag.visibility)
        // The adapter still holds the 5 tags, so nothing was added.
        assertEquals(5, page.listAdapter.itemCount)
    }

    @Test
    fun filesTheAnswerUnderTheChosenTag() {
        tagPage().row("Love").mainCard.apply { assertShownWithSize() }.tap()
        // Picking a tag hides the page and returns to the answer form.
        assertEquals(View.GONE, screen.binding.navHostFragment.visibility)
        screen.binding.etAnswer.setText("Dinner together")
        screen.binding.btnDone.apply { assertShownWithSize() }.tap()
        // Waits until exactly one answer is stored and its tagName is "Love".
        database.getActivityDao().getAll().awaitValue { it.singleOrNull()?.tagName == "Love" }
    }

    @Test
    fun deletesATagOnceConfirmed() {
        tagPage().row("Social").deleteButton.tap()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // 4 is the 5 loaded tags minus the one deleted.
        database.getMetaDao().getAllTags().awaitValue { tags -> tags.size == 4 && tags.none { it.tagName == "Social" } }
    }
}
