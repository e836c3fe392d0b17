/*
 * Drives the journal answer screen under Robolectric against a backend reset for each test, then
 * reads the entries back from the local journal database. open() fills a Bundle through
 * OpenTodoJournalAction, launches the screen with it and waits for the first question to load.
 * Each test then types into the fields, taps Done, and checks both the stored rows and whether the
 * answer panel was hidden.
 */
package level.game.view.activity.Diary

import level.game.waitFor
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.diary.handlers.OpenTodoJournalAction
import level.game.repository.JournalDatabase
import level.game.tap
import level.game.awaitValue
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Writing in the journal from its home's "write" card: the answer is stored; an empty answer is not. */
@RunWith(RobolectricTestRunner::class)
class DiaryAnswerActivityTest {
    /**
     * This is a getter, so each read asks for the current application rather than one captured
     * when the test object was made.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Also a getter: JournalBackend.start clears the cached database instance, so this reads the
     * instance opened after that reset, not one taken before the rule ran.
     */
    private val journal get() = JournalDatabase.getInstance(app).getActivityDao().getAll()

    /**
     * Runs before each test, so every test starts signed in with zero journal rows; the second
     * test's count of 0 depends on that.
     */
    @get:Rule val backend = JournalBackend.Session()

    private fun open(): DiaryAnswerActivity {
        val extras = Bundle().also(OpenTodoJournalAction::invoke)
        val screen = Robolectric.buildActivity(DiaryAnswerActivity::class.java, Intent(app, DiaryAnswerActivity::class.java).putExtras(extras)).setup().get()
        // setup() returns before the questions arrive from the backend, so typing before the first
        // one is filled would race the load.
        waitFor { screen.qtnAnsList[0].question.isNotEmpty() }
        return screen
    }

    @Test
    fun savesTheWrittenAnswerInTheJournal() {
        val screen = open()
        screen.binding.etQuestion.setText("Groceries")
        screen.binding.etAnswer.setText("Milk and bread")
        screen.binding.btnDone.tap()
        // awaitValue waits for a non-empty list, and single() also fails if the tap wrote more
        // than one row.
        val saved = journal.awaitValue { it.isNotEmpty() }.single()
        assertEquals(listOf("Blank Page", "Groceries", "Milk and bread"), listOf(saved.type, saved.data[0].question, saved.data[0].answer))
        assertEquals(View.GONE, screen.binding.layoutAnswerActivity.visibility)
    }

    @Test
    fun anEmptyAnswerIsNotStored() {
        val screen = open()
        // Three spaces rather than an empty string, so blank but non-empty input is covered as
        // well.
        screen.binding.etAnswer.setText("   ")
        screen.binding.btnDone.tap()
        assertEquals(View.VISIBLE, screen.binding.layoutAnswerActivity.visibility)
        assertEquals(0, journal.awaitValue { true }.size)
    }
}
