/*
 * Tests DiaryHomeActivity, with JournalBackend started before each test and stopped after it. open
 * signs in, inserts the given entries into JournalDatabase and builds the screen as a shared link
 * opens it. The tests then wait on the log fragment in layoutSecondTab, the backup radio group,
 * WorkManager work and SharePreferenceManager flags. The backup tests install a test WorkManager
 * with a SynchronousExecutor before opening, so the journal sync work runs on the thread that
 * triggers it.
 */
package level.game.view.activity.Diary

import level.game.waitFor
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import journal.JournalLogFragment
import kotlinx.coroutines.runBlocking
import level.game.R
import level.game.model.JournalResponseItem
import level.game.TestHost
import level.game.repository.JournalDatabase
import level.game.tap
import level.game.view.activity.Diary.JournalBackend.entry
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
import org.robolectric.Shadows.shadowOf
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.gson.Gson
import kotlin.concurrent.thread

/** The journal home as a shared link opens it: this month's entries in the log, its prompts, a backup sent to the server, and an old backup merged in. */
@RunWith(RobolectricTestRunner::class)
class DiaryHomeActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        JournalBackend.start()
    }

    @After
    fun stop() = JournalBackend.stop()

    /**
     * The entries go in before the activity is built, so the screen's first load already sees
     * them.
     */
    private fun open(vararg entries: JournalResponseItem): DiaryHomeActivity {
        JournalBackend.signIn()
        runBlocking { entries.forEach { JournalDatabase.getInstance(app).getActivityDao().insert(it) } }
        return Robolectric.buildActivity(DiaryHomeActivity::class.java,
            Intent(app, DiaryHomeActivity::class.java).putExtra("imFrom", "sharableLink")).setup().get()
    }

    @Test
    fun listsThisMonthsEntriesInTheLog() {
        // Two entries, labelled as dated now and a year back; the log must show exactly one.
        val screen = open(entry("now", 0), entry("last year", 12))
        // The fragment is looked up by its container on every poll, since it may not be attached
        // yet. A missing fragment makes the check false.
        waitFor {
            (screen.supportFragmentManager.findFragmentById(R.id.layoutSecondTab) as JournalLogFragment?)
                ?.let { it.isAdded && it.journalLogAdapter.itemCount == 1 } == true
        }
    }

    @Test
    fun aPromptAsksItsOwnQuestionsAndItsAnswerGoesInTheLog() {
        val screen = open().also(TestHost::show)
        // The prompt list is taken as the last child of layoutFirstTab.
        val prompts = screen.getDiaryHomeFragmentBinding().layoutFirstTab.let { it.getChildAt(it.childCount - 1) as RecyclerView }
        // Waits until position 1 is bound; a null holder means it is not laid out yet.
        waitFor { prompts.findViewHolderForAdapterPosition(1) != null }
        prompts.findViewHolderForAdapterPosition(1)!!.itemView.tap()  // "Untangle a worry": question set 2
        val answer = Robolectric.buildActivity(DiaryAnswerActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Either question of that set passes, since the test does not fix which one is shown
        // first.
        waitFor { answer.binding.txtQuestion.text.toString() in setOf("What is worrying you right now?", "What is one small step you can take about it?") }
        answer.binding.etAnswer.setText("Call the bank")
        answer.binding.btnDone.tap()
        // The answer saved by Done must become the single entry in the home screen's log.
        waitFor {
            (screen.supportFragmentManager.findFragmentById(R.id.layoutSecondTab) as JournalLogFragment?)
                ?.let { it.isAdded && it.journalLogAdapter.itemCount == 1 } == true
        }
    }

    @Test
    fun backingUpOnceSendsTheJournalToTheServer() {
        // Robolectric's process is not the app's main one, where WorkManager runs its work: a test WorkManager runs it.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val screen = open(entry("kept safe", 0))
        waitFor { screen.supportFragmentManager.findFragmentById(R.id.layoutSecondTab) != null }
        // Choosing the once option starts the backup. isJournalSynced turning true marks it done,
        // after which the server copy must hold the entry.
        screen.journalBackupBinding.radioBackup.check(R.id.txtBackupOnce)
        val prefs = SharePreferenceManager.getInstance(app)
        waitFor { prefs.getBooleanValue("isJournalSynced") }
        assertTrue(JournalBackend.serverBackup()!!.contains("kept safe"))
    }

    @Test
    fun aWeeklyBackupOfALongJournalSendsItAsItIsAtEachRun() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // "long " is 5 characters, so 2500 copies make 12,500 characters.
        val screen = open(entry("long ".repeat(2500), 0))  // past the 10 KB that work input data may hold
        waitFor { screen.supportFragmentManager.findFragmentById(R.id.layoutSecondTab) != null }
        screen.journalBackupBinding.radioBackup.check(R.id.txtBackupWeekely)
        // Written after the weekly work is queued, so the run must read the journal as it is when
        // it runs, not as it was when it was scheduled.
        runBlocking { JournalDatabase.getInstance(app).getActivityDao().insert(entry("written later")) }
        // single() fails unless exactly one journalSync unique work exists.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("journalSync").get().single()
        // Lets the periodic work run now instead of after its period.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setPeriodDelayMet(work.id)
        waitFor { JournalBackend.serverBackup()?.contains("written later") == true }
    }

    @Test
    fun aBackupImportedBeforeTheListHasArrivedAddsOnlyTheNewEntries() {
        JournalBackend.signIn()
        // Clearing the flag makes the import run. Its turning true again later marks the import as
        // finished.
        SharePreferenceManager.getInstance(app).putBooleanValue("isJournalBackupImported", false)
        val dao = JournalDatabase.getInstance(app).getActivityDao()
        runBlocking { dao.insert(entry("stored")) }
        // Created, not started: the observed journal list has not arrived.
        val screen = Robolectric.buildActivity(DiaryHomeActivity::class.java,
            Intent(app, DiaryHomeActivity::class.java).putExtra("imFrom", "Explore")).create().get()
        // Imports a backup that holds an entry equal to the stored one plus one new entry.
        screen.getJournalAsArray(screen, Gson().toJson(listOf(entry("stored"), entry("new"))))
        waitFor { SharePreferenceManager.getInstance(app).getBooleanValue("isJournalBackupImported") }
        var ids = emptyList<Long>()
        // The DAO query runs on a separate thread, joined before the assertion reads ids.
        thread { ids = dao.getByType("Blank Page").map { it.journalId } }.join()
        // Both lists are sorted, so the check compares the sets of journal ids regardless of
        // order: exactly the new and stored ids.
        assertEquals(listOf(entry("new"), entry("stored")).map { it.journalId }.sorted(), ids.sorted())
    }
}
