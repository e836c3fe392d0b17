/*
 * Lets the user leave an email on the failure screen. The submit handler trims the input, ignores
 * it if empty, and puts the auth token and user id into a JWT. It then runs
 * storeEmailOnServerFailedCoroutine on the IO dispatcher, and ServerFailedObserver handles the
 * outcome. The exit button goes to ServerFailedRetryListener.
 */
package level.game.view.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.alerts.setDebouncedClickListener
import app.base.BaseActivity
import app.base.ServerFailedObserver
import app.base.ServerFailedRetryListener
import app.binding.ServerFailedBinding
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.network.ApiRequestRunner
import app.viewmodel.RepositoryViewModel
import app.viewmodel.ViewModelFactory
import app.viewmodel.storeEmailOnServerFailedCoroutine
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.Dispatchers

/**
 * Shown when the server status check fails: the user may leave an email to be told when the
 * service is back, or close the app.
 */
class ServerFailedActivity : BaseActivity() {
    lateinit var activityBinding: ServerFailedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityBinding = ServerFailedBinding.inflate(layoutInflater)
        setContentView(activityBinding.root)
        trackPageVisit("Server Failed", "", "")
        activityBinding.exitButton.setOnClickListener(ServerFailedRetryListener(this))
        activityBinding.submitButton.setDebouncedClickListener {
            val email = activityBinding.messageView.text.toString().trim()
            // Only emptiness is checked. Input of only spaces counts as empty after trimming and
            // sends nothing.
            if (email.isEmpty()) return@setDebouncedClickListener
            // ViewModelProvider returns the same RepositoryViewModel instance for this activity on
            // every tap.
            val viewModel = ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi)))[RepositoryViewModel::class.java]
            // The header is "auth " followed by the compact token, and the entered email is passed
            // beside it.
            val token = "auth " + Jwts.builder()
                .claim("auth_token", authToken)
                .claim("user_id", userId)
                .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET".toByteArray())
                .compact()
            ApiRequestRunner.execute(Dispatchers.IO) { storeEmailOnServerFailedCoroutine(viewModel, token, email) }
                .observe(this, ServerFailedObserver(this))
        }
    }
}
