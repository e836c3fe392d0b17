/*
 * Backs the journal up to Google Drive and to the journal backup API. loadLocalJournal is the
 * entry point: with driveManager set it queries the Drive files, otherwise it starts sign-in, and
 * in both cases it also posts the journal to the API. The Drive query hands its file list to
 * DriveFinalFileHandler, and uploads journalItems as a new file when no file is named
 * journalFileName. uploadToDrive writes over the last id in pendingPermissions when there is one,
 * and creates a file otherwise. journalItems, filled by the database observer, is the state that
 * every upload and post serializes; onSyncComplete shows the outcome and stores the sync time.
 */
package level.game.view.activity.Diary

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.alerts.DriveHelper
import app.alerts.showToast
import app.binding.ActivityDiaryDriveSyncBinding
import app.base.BaseActivity
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.diary.handlers.ActivityListObserver
import app.diary.handlers.CallbackSuccessListener
import app.diary.handlers.DriveFinalFileHandler
import app.diary.handlers.DriveSignInHandler
import app.diary.handlers.DriveSyncAutoSyncClickListener
import app.diary.handlers.DriveSyncCloseClickListener
import app.diary.handlers.DriveSyncPermissionClickListener
import app.diary.handlers.DriveSyncStateObserver
import app.diary.handlers.FailureDispatchListener
import app.viewmodel.JournalNewBackupViewModel
import app.viewmodel.ViewModelFactory
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.gson.Gson
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.model.JournalBackupData
import level.game.model.JournalResponseItem
import level.game.repository.JournalDatabase
import level.game.session.SharePreferenceManager
import level.game.utils.CustomDataTypeConverterJournalDataJournalItemArrayType

/**
 * Journal backup: signs in to Google Drive (drive.file), merges the journal file found there into
 * the local journal, writes the merged journal back, and posts it to the journal backup API.
 */
class DiaryDriveSyncActivity : BaseActivity() {

    companion object {
        const val NO_ERROR_CODE = 0
    }

    lateinit var binding: ActivityDiaryDriveSyncBinding
    /**
     * Stays null until something outside this class sets it. loadLocalJournal, checkDriveJournal
     * and uploadToDrive all treat null as not signed in, and onSyncComplete shows the no-account
     * message only when this and the last signed-in account are both null.
     */
    var driveManager: DriveHelper? = null
    // Local journal entries, filled from the journal database.
    var journalItems: ArrayList<ActivityResponseItem?> = ArrayList()
    // Ids of the journal files already on Drive, written back in place.
    val pendingPermissions = ArrayList<String>()

    /**
     * Each user gets a separate name, for example userId 42 gives "level_journal_42.json".
     * checkDriveJournal compares it exactly against the Drive file names.
     */
    val journalFileName get() = "level_journal_$userId.json"
    // Names older versions used for the journal file.
    val userNameFileName get() = "$userName.txt"
    val uuidFileName get() = "$userId.txt"
    val userIdFileName get() = "journal_$userId.txt"

    /**
     * Registered as a property initializer, so the launcher exists before the activity starts, as
     * the result API requires. A cancelled or failed sign-in gives a failed task, which goes to
     * FailureDispatchListener. A successful one passes the account to DriveSignInHandler.
     */
    private val signIn = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        GoogleSignIn.getSignedInAccountFromIntent(result.data)
            .addOnSuccessListener(CallbackSuccessListener(DriveSignInHandler(this), 0))
            .addOnFailureListener(FailureDispatchListener(this, 0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDiaryDriveSyncBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // orEmpty records a missing "imFrom" extra as "" rather than null.
        trackPageVisit("Journal Sync", intent.getStringExtra("imFrom").orEmpty(), "")
        val preferences = SharePreferenceManager.getInstance(this)
        binding.switchAutoSync.setText(R.string.journalDriveSyncAuto)
        binding.switchAutoSync.isChecked = preferences.getBooleanValue("journalAutoSync")
        binding.switchAutoSync.setOnClickListener(DriveSyncAutoSyncClickListener(this))
        binding.imgCross.setOnClickListener(DriveSyncCloseClickListener(this))
        binding.btnSignIn.setText(R.string.journalDriveSyncSignIn)
        binding.btnSignIn.setOnClickListener { signInToDrive() }
        // The Drive permission card shows until the user has once granted it.
        binding.layoutPermission.visibility =
            if (preferences.getStringValue("JournalPermissionTaken") == "Yes") View.GONE else View.VISIBLE
        binding.layoutPermission.setOnClickListener(DriveSyncPermissionClickListener(this))
        // The observation is tied to this activity's lifecycle. ActivityListObserver gets the
        // current rows when the activity starts and again after every change to the table.
        JournalDatabase.getInstance(this).getActivityDao().getAll().observe(this, ActivityListObserver(this))
    }

    fun signInToDrive() {
        // When an account is already signed in, no sign-in UI is shown and the account goes
        // straight to the same handler the launcher result uses.
        val account = GoogleSignIn.getLastSignedInAccount(this)
        if (account != null) {
            DriveSignInHandler(this).invoke(account)
            return
        }
        // The drive.file scope limits Drive access to files this app created or opened.
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestScopes(Scope("https://www.googleapis.com/auth/drive.file"))
            .build()
        signIn.launch(GoogleSignIn.getClient(this, options).signInIntent)
    }

    fun saveAutoSyncSetting() {
        SharePreferenceManager.getInstance(this).putBooleanValue("journalAutoSync", binding.switchAutoSync.isChecked)
    }

    /** Syncs the local journal: with Drive when signed in, and with the journal backup API. */
    fun loadLocalJournal() {
        if (driveManager != null) checkDriveJournal() else signInToDrive()
        // Runs right away in both branches, without waiting for the Drive query or the sign-in, so
        // it posts journalItems exactly as they are at this moment.
        postJournal()
    }

    /** Looks for the journal file on Drive; without one the local journal is uploaded as new. */
    fun checkDriveJournal() {
        // The two success listeners get the same file list in the order they were added. With
        // driveManager null the whole chain is skipped and nothing happens.
        driveManager?.queryFiles()
            ?.addOnSuccessListener(DriveFinalFileHandler(this))
            ?.addOnSuccessListener { files ->
                if (files.files.none { it.name == journalFileName }) uploadToDrive()
            }
            ?.addOnFailureListener(FailureDispatchListener(this, 0))
    }

    /** Adds the entries of a journal read from Drive that the local journal lacks. */
    fun importJournalData(content: String?) {
        if (content.isNullOrBlank()) return
        // Malformed JSON throws, and JSON "null" makes Gson return null; in both cases the method
        // returns without changing anything.
        val entries: List<JournalResponseItem> = try {
            Gson().fromJson(content, CustomDataTypeConverterJournalDataJournalItemArrayType().type)
        } catch (e: Exception) {
            return
        } ?: return
        // The observed rows are the DAO's JournalResponseItem, whatever journalItems is typed.
        val known = (journalItems as List<*>).mapNotNull { (it as? JournalResponseItem)?.journalId }.toSet()
        val dao = JournalDatabase.getInstance(this).getActivityDao()
        lifecycleScope.launch(Dispatchers.IO) {
            // Only entries whose journalId is not already local are inserted. For example, local
            // ids {1, 2} and Drive ids [1, 3] insert only 3. The insert runs in lifecycleScope, so
            // it is cancelled if the activity is destroyed.
            entries.filter { it.journalId !in known }.forEach { dao.insert(it) }
        }
    }

    /** Writes the local journal to the Drive journal file, creating the file if there is none. */
    fun uploadToDrive() {
        // Without a Drive connection nothing is written and onSyncComplete is not called.
        val drive = driveManager ?: return
        // The journal is serialized once, before the asynchronous create, so rows that arrive
        // later are not part of this upload.
        val content = Gson().toJson(journalItems)
        // The most recently added id wins; when the list is empty a new file is created instead.
        val fileId = pendingPermissions.lastOrNull()
        if (fileId != null) {
            DiaryDriveSyncCallback(this, content).invoke(fileId)
            // Called as soon as the write has been handed off, without waiting for its outcome.
            onSyncComplete()
        } else {
            drive.createFile()
                .addOnSuccessListener(CallbackSuccessListener(DiaryDriveSyncCallback(this, content), 0))
                .addOnSuccessListener { onSyncComplete() }
                .addOnFailureListener(FailureDispatchListener(this, 0))
        }
    }

    private fun postJournal() {
        // The header is "auth " followed by an HS256 JWT carrying the auth_token and user_id
        // claims.
        val token = "auth " + Jwts.builder()
            .claim("auth_token", authToken)
            .claim("user_id", userId)
            .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET".toByteArray(Charsets.UTF_8))
            .compact()
        val viewModel = ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.journalApi)))[JournalNewBackupViewModel::class.java]
        viewModel.postMyJournal(token, JournalBackupData(Gson().toJson(journalItems)))
            .observe(this, DriveSyncStateObserver(this))
    }

    fun onSyncComplete() {
        // The no-account message appears only when there is no Drive connection and no remembered
        // Google account; otherwise the done message is shown.
        val message = getString(if (driveManager == null && GoogleSignIn.getLastSignedInAccount(this) == null)
            R.string.journalDriveSyncNoAccount else R.string.journalDriveSyncDone)
        binding.txtSyncStatus.text = message
        // This preference call takes the value first and the key second, the reverse of
        // putBooleanValue above. The time is stored even when the no-account message is shown.
        SharePreferenceManager.getInstance(this).putLongValue(System.currentTimeMillis(), "journalLastSync")
    }
}
