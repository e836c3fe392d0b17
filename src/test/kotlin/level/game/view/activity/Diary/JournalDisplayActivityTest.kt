/*
 * Checks the read-only journal entry screen. One entry is inserted straight into the local
 * database and also passed in the launch Intent, with the extras the log list uses. The test reads
 * back the title, question, answer and date the screen shows. It then calls onPositive as the
 * confirm dialog would and waits for the database to become empty.
 */
package level.game.view.activity.Diary

import android.content.Intent
import kotlinx.coroutines.runBlocking
import level.game.model.AnsImageAudionPathArray
import level.game.model.JournalResponseItem
import level.game.model.JournalTagArray
import level.game.model.QtnAnsArray
import level.game.repository.JournalDatabase
import level.game.awaitValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An entry opened from the journal log: shown read-only, and deleted after the user confirms. */
@RunWith(RobolectricTestRunner::class)
class JournalDisplayActivityTest {
    @Test
    fun showsTheEntryAndDeletesItOnConfirm() {
        val app = RuntimeEnvironment.getApplication()
        // Dropping the cached instance makes getInstance open the database anew; this test does
        // not use JournalBackend, so no tables are cleared here.
        JournalDatabase.INSTANCE = null
        val dao = JournalDatabase.getInstance(app).getActivityDao()
        val item = JournalResponseItem("u", "1", "1", "05 March 2024", "10:00 AM", "Quick Thought",
            arrayListOf(QtnAnsArray("1", "What went well?", "A long walk", "", "", arrayListOf(AnsImageAudionPathArray("", "", "")),
                arrayListOf(), arrayListOf(JournalTagArray("")))), "", "", "", "")
        // insert is a suspend call, and runBlocking makes sure the row is written before the
        // screen is built.
        runBlocking { dao.insert(item) }
        val intent = Intent(app, JournalDisplayActivity::class.java).putExtra("journalWriteType", item.type)
            .putExtra("imFrom", "Log Fragment").putExtra("journalResponseItem", item)
        val screen = Robolectric.buildActivity(JournalDisplayActivity::class.java, intent).setup().get()
        // The views return CharSequence, and a non-String CharSequence does not equal a String, so
        // each text is converted before the lists are compared.
        assertEquals(listOf("Quick Thought", "What went well?", "A long walk", "05 March 2024"), listOf(
            screen.layoutToolbarBinding.pageTitleText.text, screen.journalDisplayBinding.txtQuestion.text,
            screen.journalDisplayBinding.txtAnswer.text, screen.journalDisplayBinding.layoutJournalDateTimeEmoji.dateView.text).map { it.toString() })
        // Calls the confirm callback directly instead of tapping a dialog button.
        screen.onPositive()
        assertTrue(screen.isFinishing)
        // The delete can complete after the screen starts finishing, so the DAO's list is awaited
        // until it is empty instead of being read once.
        dao.getAll().awaitValue { it.isEmpty() }
    }
}
