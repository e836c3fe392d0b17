/*
 * Reads the three stored answer lists once in onCreate, shows them as a bulleted plan with repeats
 * removed, and on Continue signs them into a short-lived JWT that the onboarding view model sends
 * on the IO dispatcher. A loader overlay covers the screen while the request runs. On success the
 * overlay is hidden, the "islogin" flag is set and the user-details screen opens. On error the
 * overlay is hidden, any errorData is emailed and the no-internet notice is shown.
 */
package level.game.view.activity.Onboarding

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import app.alerts.nowPlusFiveMinutes
import app.alerts.setDebouncedClickListener
import app.alerts.showNoInternetOnce
import app.alerts.startActivityWithExtras
import app.base.BaseActivity
import app.binding.LoaderBinding
import app.callbacks.ActivityApi
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.data.model.Resource
import app.data.model.ResourceStatus
import app.network.ApiRequestRunner
import app.viewmodel.LeaderboardViewModel as OnboardingViewModel
import app.viewmodel.SaveOnbUserAnswersBlock
import app.viewmodel.ViewModelFactory
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.Dispatchers
import level.game.R
import level.game.session.SharePreferenceManager

/**
 * Shows the plan made from the answers OnbQuestionsActivity stored (install source and two
 * questions). Continue saves those answers to the server (v2/add/onboarding/data), which
 * completes onboarding, and moves on to the user's details.
 */
class OnbPersonalizedPlanActivity : BaseActivity() {

    private lateinit var layoutLoaderBinding: LoaderBinding
    /**
     * After onCreate this always holds three lists in key order. A missing preference becomes an
     * empty list, so the fixed indexes 0 to 2 in saveAnswers always exist.
     */
    private var answers: List<ArrayList<String>> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onb_personalized_plan)
        layoutLoaderBinding = LoaderBinding.bind(findViewById<View>(R.id.layoutLoader))
        trackPageVisit("Onboarding Personalized Plan", "", "")

        val preferences = SharePreferenceManager.getInstance(this)
        // The key order fixes each list's claim: index 0 is sent as install_source, 1 as
        // question_1 and 2 as question_2.
        answers = listOf("onbFirstAnswer", "onbSecondAnswer", "onbThirdAnswer")
            .map { preferences.getStringArray(it) ?: arrayListOf() }
        // The plan lists each thing the user chose, once.
        findViewById<AppCompatTextView>(R.id.txtPlanBody).text =
            answers.flatten().distinct().joinToString("\n") { "\u2022 $it" }
        // The listener is set only after answers is filled, so saveAnswers never sees the empty
        // initial list.
        findViewById<View>(R.id.btnContinue).setDebouncedClickListener { saveAnswers() }
    }

    private fun saveAnswers() {
        trackButtonClick("Continue", "Onboarding", "Personalized Plan")
        // A random loader message is picked on each tap.
        layoutLoaderBinding.messageText.text = resources.getStringArray(R.array.loaderRandomMessages).random()
        layoutLoaderBinding.root.visibility = View.VISIBLE
        // Each list is joined with commas, e.g. ["Friend","Ad"] becomes "Friend,Ad". The token is
        // built anew on each tap because it expires five minutes after creation.
        val token = Jwts.builder()
            .claim("auth_token", authToken)
            .claim("user_id", userId)
            .claim("install_source", answers[0].joinToString(","))
            .claim("question_1", answers[1].joinToString(","))
            .claim("question_2", answers[2].joinToString(","))
            .setExpiration(nowPlusFiveMinutes())
            .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SIGNING_KEY".toByteArray())
            .compact()
        val viewModel = ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi)))
            .get(OnboardingViewModel::class.java)
        // The block runs on the IO dispatcher and its Resource updates are observed on this
        // activity's lifecycle. The header is "auth " followed by the compact token.
        ApiRequestRunner.execute<Resource<Any>>(Dispatchers.IO) { SaveOnbUserAnswersBlock(this, viewModel, "auth $token") }
            .observe(this) { resource ->
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        layoutLoaderBinding.root.visibility = View.GONE
                        // Onboarding is complete: from now on the app opens signed in.
                        SharePreferenceManager.getInstance(this).putBooleanValue("islogin", true)
                        startActivityWithExtras(this, OnbUserDetailsActivity::class.java)
                    }

                    // errorData is optional, so the error email is sent only when the Resource
                    // carries it.
                    ResourceStatus.ERROR -> {
                        layoutLoaderBinding.root.visibility = View.GONE
                        resource.errorData?.let { ActivityApi.sendErrorEmail(it, this) }
                        showNoInternetOnce()
                    }

                    else -> {}
                }
            }
    }
}
