/*
 * Tests the journal's Drive backup screen against JournalBackend and a Drive API reached through
 * ApiHost.url. GoogleAuthUtil.getToken is shadowed so each account gets the token "token-of-" plus
 * its name. Before each test the backend starts, a user signs in and one entry is stored; after
 * each test the backend stops. backUp opens DiaryDriveSyncActivity, waits for its journal items,
 * switches auto backup on and answers the sign-in picker with the test account. The tests then
 * read Drive's file list, the server backup or the local database to see where the journal went.
 */
package level.game.view.activity.Diary

import level.game.waitFor
import android.accounts.Account
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import app.data.model.ApiHost
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import level.game.repository.JournalDatabase
import level.game.session.SharePreferenceManager
import level.game.tap
import level.game.awaitValue
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Journal backup from the home's Drive banner: auto backup signs in to Google Drive and keeps the journal file there. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DiaryDriveSyncActivityTest.PlayServicesTokens::class])
class DiaryDriveSyncActivityTest {
    /** Play services' token service (absent on the test host): the OAuth token GoogleAccountCredential asks for, per account. */
    @Implements(GoogleAuthUtil::class)
    class PlayServicesTokens {
        companion object {
            @JvmStatic @Implementation
            fun getToken(context: Context, accountName: String, scope: String) = "token-of-$accountName"
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val account = "journal.drive@example.com"
    /**
     * This is the Drive file name for the signed-in user; a user with uuid u gives
     * level_journal_u.json. It is a getter, read on each use, so it only runs after start() has
     * signed the user in.
     */
    private val journalFile get() = "level_journal_${SharePreferenceManager.getInstance(app).getUserLogin()!![0].uuid}.json"

    @Before
    fun start() {
        JournalBackend.start()
        JournalBackend.signIn()
        // runBlocking waits for the insert, so the entry is in the database before any screen
        // opens.
        runBlocking { JournalDatabase.getInstance(app).getActivityDao().insert(JournalBackend.entry("kept on Drive")) }
    }

    @After
    fun stop() = JournalBackend.stop()

    /** A call to the Drive stand-in with the account's token. */
    private fun drive(path: String, build: Request.Builder.() -> Unit = {}) = OkHttpClient().newCall(Request.Builder()
        .url(ApiHost.url("https://www.googleapis.com/") + path).header("authorization", "Bearer token-of-$account").apply(build).build())
        .execute().body!!.string()

    /**
     * Lists Drive's files, picks the one named journalFile and downloads its content with
     * alt=media. It returns null while no such file exists, so callers can poll until it appears.
     */
    private fun driveJournal(): String? = JsonParser.parseString(drive("drive/v3/files")).asJsonObject["files"].asJsonArray
        .map { it.asJsonObject }.firstOrNull { it["name"].asString == journalFile }?.let { drive("drive/v3/files/${it["id"].asString}?alt=media") }

    /** Opens the screen as the banner does, turns auto backup on and picks the Google account in the sign-in picker. */
    private fun backUp() {
        val screen = Robolectric.buildActivity(DiaryDriveSyncActivity::class.java, Intent(app, DiaryDriveSyncActivity::class.java)).setup().get()
        // Waits for the journal to load, so the backup has the stored entry to send.
        waitFor { screen.journalItems.isNotEmpty() }
        screen.binding.switchAutoSync.tap()
        // Answers the sign-in activity that the switch started, with RESULT_OK and an account
        // built from the test address under the googleSignInAccount extra.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("googleSignInAccount", GoogleSignInAccount.fromAccount(Account(account, "com.google"))))
    }

    @Test
    fun backingUpPutsTheJournalOnDrive() {
        backUp()
        // Both copies are checked: the Drive file and JournalBackend's server backup must each
        // contain the stored entry.
        waitFor { driveJournal()?.contains("kept on Drive") == true }
        waitFor { JournalBackend.serverBackup()?.contains("kept on Drive") == true }
        // The switch must also leave journalAutoSync saved as true.
        assertTrue(SharePreferenceManager.getInstance(app).getBooleanValue("journalAutoSync"))
    }

    @Test
    fun thePermissionCardAsksForDriveBySigningIn() {
        val screen = Robolectric.buildActivity(DiaryDriveSyncActivity::class.java, Intent(app, DiaryDriveSyncActivity::class.java)).setup().get()
        screen.binding.layoutPermission.tap()
        // The card hides as soon as it is tapped, and a sign-in activity is started for a result.
        assertEquals(View.GONE, screen.binding.layoutPermission.visibility)
        assertNotNull("the Google sign-in", shadowOf(screen).nextStartedActivityForResult)
    }

    @Test
    fun aJournalFileOnDriveIsMergedIntoTheJournal() {
        // Creates a Drive file with the journal's name before the screen opens, and keeps the id
        // that Drive returns for it.
        val id = JsonParser.parseString(drive("drive/v3/files") { post("""{"name":"$journalFile"}""".toRequestBody()) }).asJsonObject["id"].asString
        // Uploads a one-entry list to that file, so Drive holds an entry the phone lacks.
        drive("upload/drive/v3/files/$id?uploadType=media") { patch(Gson().toJson(listOf(JournalBackend.entry("from another phone"))).toRequestBody()) }
        backUp()
        // After backUp, the local answers compared as a set must be exactly the stored one and the
        // one from Drive.
        JournalDatabase.getInstance(app).getActivityDao().getAll().awaitValue { all -> all.map { it.data[0].answer }.toSet() == setOf("kept on Drive", "from another phone") }
    }
}
