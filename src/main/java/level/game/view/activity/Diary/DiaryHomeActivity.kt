/*
 * Runs the journal home screen. onCreate lays three overlay layouts over the main content, wires
 * the tab, banner and panel listeners, and puts a prompt list in the first tab. It then starts
 * three background API loads: prompts, an alert message and, until it has once been imported, an
 * old backup. The journal table is observed into allJournals, which loadTabsForDate filters by
 * month to build the log tab. getJournalAsArray merges a backup into that table and sets the
 * imported flag. scheduleJournalSync queues JournalSyncCoroutineWorker under the unique name
 * "journalSync".
 */
package level.game.view.activity.Diary

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alerts.setDebouncedClickListener
import app.alerts.startActivityWithExtras
import app.base.BaseActivity
import app.binding.DiaryHomeBinding
import app.binding.LayoutAlertMessageBinding
import app.binding.LayoutJournalBackupBinding
import app.binding.SkeletonLayoutJournalDiaryBinding
import app.callback.ActivityCallback
import app.data.model.ApiClient
import app.data.model.Resource
import app.diary.handlers.AlertMessageObserver
import app.diary.handlers.HomeAnswerClickListener
import app.diary.handlers.HomeBackupRadioListener
import app.diary.handlers.HomeCouponSwitchClickListener
import app.diary.handlers.HomeHidePanelClickListener
import app.diary.handlers.HomeOrCouponClickListener
import app.diary.handlers.HomeShowPanelClickListener
import app.diary.handlers.JournalBackupObserver
import app.diary.handlers.JournalListHandler
import app.diary.handlers.JournalResponseObserver
import app.diary.handlers.OpenActivityItemAction
import app.diary.handlers.PlaySeriesClickListener
import app.network.ApiRequestRunner
import app.ui.adapter.ActivityListAdapter8
import com.google.gson.Gson
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import journal.JournalLogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.model.JournalResponseItem
import level.game.repository.JournalDatabase
import level.game.session.SharePreferenceManager
import level.game.utils.CustomDataTypeConverterJournalDataJournalItemArrayType
import level.game.utils.JournalSyncCoroutineWorker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Journal home: the month being viewed, journal prompts from the journal API (first tab), the
 * journal log (second tab), alerts, the Drive backup banner and the backup-frequency panel; an
 * old server backup is merged into the local journal.
 */
class DiaryHomeActivity : BaseActivity(), ActivityCallback {

    companion object {
        const val defaultIndex = 0
    }

    /**
     * scheduleJournalSync turns these into day counts: ONCE means no repeat, DAILY is 1, WEEKLY is
     * 7 and MONTHLY is 30.
     */
    enum class BackupFrequency { ONCE, DAILY, WEEKLY, MONTHLY }

    private lateinit var diaryHomeFragmentBinding: DiaryHomeBinding
    lateinit var journalBackupBinding: LayoutJournalBackupBinding
    lateinit var layoutAlertMessageBinding: LayoutAlertMessageBinding
    lateinit var skeletonLayoutJournalDiaryBinding: SkeletonLayoutJournalDiaryBinding
    lateinit var journalPromptAdapter: ActivityListAdapter8

    /**
     * Created once, when the activity is built. getCurrentCal returns this same instance, so a
     * caller that moves it changes the calendar this class reads.
     */
    private val currentCal: Calendar = Calendar.getInstance()
    @JvmField
    var todayDate: String = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(currentCal.time)
    // Entries of the month being viewed, and prompts from the journal API.
    val journalResponses = ArrayList<ActivityResponseItem?>()
    val activityResponses = ArrayList<ActivityResponseItem>()
    /**
     * Replaced on every emission of the journal table, and empty before the first one, so
     * loadTabsForDate called before then shows an empty log.
     */
    private var allJournals: List<JournalResponseItem> = emptyList()
    val mainHandler3 = Handler(Looper.getMainLooper())
    // Shows the log tab's content once the journal list has settled.
    val backCallback = Runnable { skeletonLayoutJournalDiaryBinding.card.visibility = View.GONE }

    fun getDiaryHomeFragmentBinding() = diaryHomeFragmentBinding

    fun getCurrentCal() = currentCal

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        diaryHomeFragmentBinding = DiaryHomeBinding.inflate(layoutInflater)
        setContentView(diaryHomeFragmentBinding.root)
        val content = diaryHomeFragmentBinding.root
        // Because attachToParent is true, these three layouts are added to the root after the main
        // content, in this order.
        layoutAlertMessageBinding = LayoutAlertMessageBinding.inflate(layoutInflater, content, true)
        skeletonLayoutJournalDiaryBinding = SkeletonLayoutJournalDiaryBinding.inflate(layoutInflater, content, true)
        journalBackupBinding = LayoutJournalBackupBinding.inflate(layoutInflater, content, true)
        // Unlike orEmpty, toString on a missing extra gives the text "null".
        trackPageVisit("Journal", intent?.getStringExtra("imFrom").toString(), "")

        // Shows the month and year, for example "March 2024".
        diaryHomeFragmentBinding.monthText.text = SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(currentCal.time)
        diaryHomeFragmentBinding.cardFirstTab.setOnClickListener(HomeOrCouponClickListener(this, 0))
        diaryHomeFragmentBinding.cardSecondTab.setOnClickListener(HomeCouponSwitchClickListener(this, 0))
        diaryHomeFragmentBinding.driveSyncBanner.setOnClickListener(PlaySeriesClickListener(this, 0))
        diaryHomeFragmentBinding.backupBanner.setOnClickListener(HomeShowPanelClickListener(this))
        diaryHomeFragmentBinding.secondJournalLayout.setOnClickListener(HomeAnswerClickListener(this))
        journalBackupBinding.imgCross.setOnClickListener(HomeHidePanelClickListener(this))
        journalBackupBinding.radioBackup.setOnCheckedChangeListener(HomeBackupRadioListener(this))
        // The screen always opens on the first tab.
        applyCardTheme()

        // Prompts of the first tab.
        journalPromptAdapter = ActivityListAdapter8(this, this)
        val prompts = RecyclerView(this)
        prompts.layoutManager = LinearLayoutManager(this)
        prompts.adapter = journalPromptAdapter
        diaryHomeFragmentBinding.layoutFirstTab.addView(prompts)
        // allJournals is updated before JournalListHandler runs, so the handler and
        // loadTabsForDate see the same list.
        JournalDatabase.getInstance(this).getActivityDao().getAll().observe(this) { journals ->
            allJournals = journals
            JournalListHandler(this).invoke(journals)
        }
        // One token is built and shared by all three requests.
        val token = signedToken()
        // Each request is a LiveData that emits a single Resource. Because load catches
        // exceptions, a failed call reaches its observer as an error Resource instead of throwing.
        ApiRequestRunner.execute<Resource<*>?>(Dispatchers.IO) {
            emit(load { ApiClient.journalApi.getJournal(token) })
        }.observe(this, JournalResponseObserver(this))
        ApiRequestRunner.execute<Resource<*>?>(Dispatchers.IO) {
            emit(load { ApiClient.journalApi.getJournalMessage(token) })
        }.observe(this, AlertMessageObserver(this))
        // An old server backup is merged in once.
        if (!SharePreferenceManager.getInstance(this).getBooleanValue("isJournalBackupImported")) {
            // The flag is set only at the end of getJournalAsArray, so this fetch repeats on every
            // onCreate until a merge completes.
            ApiRequestRunner.execute<Resource<*>?>(Dispatchers.IO) {
                emit(load { ApiClient.journalApi.decryptOldJournal(token) })
            }.observe(this, JournalBackupObserver(this))
        }
    }

    /**
     * A thrown exception becomes an error Resource with its message, or "Error Occurred" when the
     * exception has none.
     */
    private suspend fun load(call: suspend () -> Any?): Resource<*> = try {
        Resource.success(call())
    } catch (e: Exception) {
        Resource.error<Any>(e.message ?: "Error Occurred", null)
    }

    /**
     * Same layout as the other journal tokens: "auth " followed by an HS256 JWT with the
     * auth_token and user_id claims.
     */
    private fun signedToken(): String = "auth " + Jwts.builder()
        .claim("auth_token", authToken)
        .claim("user_id", userId)
        .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET".toByteArray(Charsets.UTF_8))
        .compact()

    /** Selects the first tab (prompts). */
    fun applyCardTheme() {
        // The selected tab gets the paymentPageBg colour and the other tab gets diaryHomeBg.
        diaryHomeFragmentBinding.cardFirstTab.setCardBackgroundColor(resources.getColor(R.color.paymentPageBg))
        diaryHomeFragmentBinding.cardSecondTab.setCardBackgroundColor(resources.getColor(R.color.diaryHomeBg))
        diaryHomeFragmentBinding.layoutFirstTab.visibility = View.VISIBLE
        diaryHomeFragmentBinding.layoutSecondTab.visibility = View.GONE
    }

    /** Shows the journal entries written in the given month (Calendar month, year) in the log tab. */
    fun loadTabsForDate(month: Int, year: Int) {
        // Entries store their date as the answer screen shows it ("05 March 2024").
        val format = SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH)
        // The month is zero-based, as Calendar uses it. For example, "05 March 2024" with month 2
        // and year 2024 is kept. An entry whose date fails to parse is dropped.
        val entries = allJournals.filter { item ->
            val date = try { format.parse(item.date) } catch (e: Exception) { null } ?: return@filter false
            val cal = Calendar.getInstance().apply { time = date }
            cal.get(Calendar.MONTH) == month && cal.get(Calendar.YEAR) == year
        }
        // The list is copied into an ArrayList and passed under "journal_log_list".
        val log = JournalLogFragment().apply { arguments = bundleOf("journal_log_list" to ArrayList(entries)) }
        // commitAllowingStateLoss lets the replacement go through even after state has been saved,
        // at the cost that it may be lost when the activity is restored.
        supportFragmentManager.beginTransaction().replace(R.id.layoutSecondTab, log).commitAllowingStateLoss()
    }

    /** Backs the whole journal, as it is at each run, up to the server once now, or again every day, week or month. */
    fun scheduleJournalSync(frequency: BackupFrequency) {
        // MONTHLY is a fixed 30 days, not a calendar month.
        val days = when (frequency) { BackupFrequency.ONCE -> 0L; BackupFrequency.DAILY -> 1L; BackupFrequency.WEEKLY -> 7L; BackupFrequency.MONTHLY -> 30L }
        val work = WorkManager.getInstance(this)
        if (days == 0L) {
            // A one-time run replaces any one-time run still waiting under the same name.
            work.enqueueUniqueWork("journalSync", ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequestBuilder<JournalSyncCoroutineWorker>().build())
        } else {
            // UPDATE changes the interval of an existing periodic schedule without cancelling it.
            work.enqueueUniquePeriodicWork("journalSync", ExistingPeriodicWorkPolicy.UPDATE,
                PeriodicWorkRequestBuilder<JournalSyncCoroutineWorker>(days, TimeUnit.DAYS).build())
        }
    }

    /** Merges a journal backup (a JSON array of entries) into the local journal. */
    fun getJournalAsArray(context: DiaryHomeActivity, text: String) {
        // Malformed or null JSON returns without setting the imported flag, so the next onCreate
        // fetches the backup again.
        val entries: List<JournalResponseItem> = try {
            Gson().fromJson(text, CustomDataTypeConverterJournalDataJournalItemArrayType().type)
        } catch (e: Exception) {
            null
        } ?: return
        val dao = JournalDatabase.getInstance(context).getActivityDao()
        lifecycleScope.launch(Dispatchers.IO) {
            // The stored entries are read here: the observed list may not have arrived yet.
            val known = entries.map { it.type }.distinct().flatMap { dao.getByType(it) }.map { it.journalId }.toSet()
            // An entry is skipped when a stored row of one of the backup's types already has its
            // journalId. For example, stored type-A ids {4} with a backup holding A:4 and A:5
            // inserts only 5.
            entries.filter { it.journalId !in known }.forEach { dao.insert(it) }
            // Set only after the inserts finish; if lifecycleScope is cancelled first, the flag
            // stays unset.
            SharePreferenceManager.getInstance(context).putBooleanValue("isJournalBackupImported", true)
        }
    }

    override fun onActivityOpened(activity: ActivityResponseItem?) {
        // A null item is ignored. Otherwise DiaryAnswerActivity opens with the extras that
        // OpenActivityItemAction supplies.
        activity ?: return
        startActivityWithExtras(this, DiaryAnswerActivity::class.java, OpenActivityItemAction(activity))
    }
}
