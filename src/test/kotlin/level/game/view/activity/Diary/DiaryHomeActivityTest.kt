package level.game.view.activity.Diary

import android.content.Intent
import app.data.model.ApiClient
import journal.JournalLogFragment
import kotlinx.coroutines.runBlocking
import level.game.R
import level.game.model.AnsImageAudionPathArray
import level.game.model.JournalResponseItem
import level.game.model.JournalTagArray
import level.game.model.QtnAnsArray
import level.game.repository.JournalDatabase
import level.game.session.SharePreferenceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The journal home as a shared link opens it: this month's entries in the log, and a backup sent to the server. */
@RunWith(RobolectricTestRunner::class)
class DiaryHomeActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        JournalDatabase.INSTANCE = null
        JournalBackend.start()
    }

    @After
    fun stop() = JournalBackend.stop()

    private fun entry(answer: String, monthsAgo: Int) = JournalResponseItem("u", "1", "1",
        SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH).format(Calendar.getInstance().apply { add(Calendar.MONTH, -monthsAgo) }.time),
        "10:00 AM", "Blank Page", arrayListOf(QtnAnsArray("1", "Today", answer, "", "", arrayListOf(AnsImageAudionPathArray("", "", "")),
            arrayListOf(), arrayListOf(JournalTagArray("")))), "", "", "", "").apply { journalId = answer.hashCode().toLong() }

    private fun open(vararg entries: JournalResponseItem): DiaryHomeActivity {
        JournalBackend.signIn()
        runBlocking { entries.forEach { JournalDatabase.getInstance(app).getActivityDao().insert(it) } }
        return Robolectric.buildActivity(DiaryHomeActivity::class.java,
            Intent(app, DiaryHomeActivity::class.java).putExtra("imFrom", "sharableLink")).setup().get()
    }

    @Test
    fun listsThisMonthsEntriesInTheLog() {
        val screen = open(entry("now", 0), entry("last year", 12))
        JournalBackend.await {
            (screen.supportFragmentManager.findFragmentById(R.id.layoutSecondTab) as JournalLogFragment?)
                ?.let { it.isAdded && it.journalLogAdapter.itemCount == 1 } == true
        }
    }

}
