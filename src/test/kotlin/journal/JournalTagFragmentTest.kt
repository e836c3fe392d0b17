package journal

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.diary.handlers.OpenTodoJournalAction
import level.game.R
import level.game.TestHost
import level.game.repository.JournalDatabase
import level.game.tap
import level.game.view.activity.Diary.DiaryAnswerActivity
import level.game.view.activity.Diary.JournalBackend
import level.game.view.activity.Diary.JournalBackend.awaitValue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The answer screen's tag page: a tag is added; a name in use is refused. */
@RunWith(RobolectricTestRunner::class)
class JournalTagFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val database get() = JournalDatabase.getInstance(app)
    private lateinit var screen: DiaryAnswerActivity

    @Before
    fun start() {
        JournalBackend.start()
        JournalBackend.signIn()
    }

    @After
    fun stop() = JournalBackend.stop()

    /** The tag page opened from the answer screen (as its home's "write" card opens it) once the default tags are stored. */
    private fun tagPage(): JournalTagFragment {
        val extras = Bundle().also(OpenTodoJournalAction::invoke)
        screen = Robolectric.buildActivity(DiaryAnswerActivity::class.java, Intent(app, DiaryAnswerActivity::class.java).putExtras(extras)).setup().get()
        TestHost.show(screen)
        JournalBackend.await { screen.tagList.size == 5 }
        screen.binding.btnOpenTagPage.tap()
        return screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as JournalTagFragment
    }

    private fun JournalTagFragment.add(name: String) {
        btnAddCategory.tap()
        etTagName.setText(name)
        btnAddEdit.tap()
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
        assertEquals(app.getString(R.string.journal15), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, page.layoutAddEditTag.visibility)
        assertEquals(5, page.listAdapter.itemCount)
    }
}
