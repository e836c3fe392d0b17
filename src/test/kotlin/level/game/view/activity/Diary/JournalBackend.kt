package level.game.view.activity.Diary

import app.data.model.ApiClient
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.runBlocking
import level.game.model.AnsImageAudionPathArray
import level.game.model.JournalResponseItem
import level.game.model.JournalTagArray
import level.game.model.QtnAnsArray
import level.game.model.onboarding.User
import level.game.repository.JournalDatabase
import level.game.session.SharePreferenceManager
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.concurrent.thread

/**
 * Test support: the backend stand-in, restarted on the same port each test (the app's API clients are built once),
 * and a user signed in by e-mail OTP and stored as the app stores it.
 */
object JournalBackend {
    /** Starts the host with an empty journal (Robolectric keeps the app's databases between tests). */
    fun start() = level.game.TestHost.start().also {
        // Dropping the cached instance makes getInstance open the database again for this test.
        JournalDatabase.INSTANCE = null
        // Room does not allow clearAllTables on the main thread, hence the joined thread.
        thread { JournalDatabase.getInstance(it).clearAllTables() }.join()
    }

    fun stop() = level.game.TestHost.stop()

    /** One journal test: the host started with an empty journal and the user signed in; ended after the test. */
    class Session : ExternalResource() {
        override fun before() { start(); signIn() }

        override fun after() = stop()
    }

    fun signIn(): User = level.game.signIn(RuntimeEnvironment.getApplication(), "journal@example.com")

    /** A "Blank Page" entry written [monthsAgo] months ago, as the answer screen stores it. */
    fun entry(answer: String, monthsAgo: Int = 0) = JournalResponseItem("u", "1", "1",
        SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH).format(Calendar.getInstance().apply { add(Calendar.MONTH, -monthsAgo) }.time),
        "10:00 AM", "Blank Page", arrayListOf(QtnAnsArray("1", "Today", answer, "", "", arrayListOf(AnsImageAudionPathArray("", "", "")),
            arrayListOf(), arrayListOf(JournalTagArray("")))), "", "", "", "").apply { journalId = answer.hashCode().toLong() }

    /** The journal backup the server holds for the signed-in user. */
    fun serverBackup(): String? {
        val user = SharePreferenceManager.getInstance(RuntimeEnvironment.getApplication()).getUserLogin()!![0]
        // The header is "auth " followed by an HS256-signed JWT carrying the user's jwt_token and
        // uuid.
        val token = "auth " + Jwts.builder().claim("auth_token", user.jwt_token).claim("user_id", user.uuid)
            .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET".toByteArray()).compact()
        return runBlocking { ApiClient.journalApi.decryptOldJournal(token) }.decryptedText
    }
}
