/*
 * Shows the onboarding meditation and reloads it whenever a different language is picked. onCreate
 * sets up the horizontal language list, then requests the language list, which goes to
 * LanguageListObserver, and the meditation. signedToken reads languageId when it is called, so
 * each request uses the language chosen at that moment. loadMeditation fills the title and
 * description and keeps the item in meditation. The back arrow and the back key both open the
 * options dialog, and its answer comes back through onPositive and onNegative.
 */
package level.game.view.activity.Onboarding

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alerts.EmptyBundleInitAlt
import app.alerts.nowPlusFiveMinutes
import app.alerts.setDebouncedClickListener
import app.alerts.showNoInternetOnce
import app.alerts.startActivityNewTask
import app.base.BaseActivity
import app.binding.LoaderBinding
import app.callback.AudioActionListener
import app.callback.LanguageSelectCallback
import app.callbacks.ActivityApi
import app.data.SearchRepository
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.data.model.Resource
import app.data.model.ResourceStatus
import app.network.ApiRequestRunner
import app.ui.adapter.LanguageListAdapter
import app.viewmodel.HomeViewModel
import app.viewmodel.ViewModelFactory
import app.viewmodel.getOnbMeditation
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.Dispatchers
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.model.NewOnbMeditationResponse
import level.game.model.today.LanguageListItems
import level.game.session.SharePreferenceManager
import level.game.view.activity.HomeActivity
import onboarding.LanguageListObserver
import onboarding.MeditationOptionsDialogAction
import onboarding.StartMeditationNavAction

/**
 * The onboarding meditation: shows the meditation the server picks for the user, in the language
 * chosen from the list, and starts it in the player. Leaving asks first whether to go on or end
 * the session.
 */
class OnbMeditationDetailsActivity : BaseActivity(), AudioActionListener, LanguageSelectCallback {

    /**
     * Created in onCreate before the language list is requested, so it exists before any result
     * can reach the adapter.
     */
    lateinit var languageListAdapter: LanguageListAdapter
    private lateinit var layoutLoaderBinding: LoaderBinding
    /**
     * Null until a load succeeds. A later load that returns no meditation keeps the earlier item.
     */
    var meditation: ActivityResponseItem? = null
    // Id of the meditation language, "1" until the user has one.
    var languageId = "1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onb_meditation_details)
        layoutLoaderBinding = LoaderBinding.bind(findViewById<View>(R.id.layoutLoader))
        trackPageVisit("Onboarding Meditation Details", "", "")
        // The inherited language is used only if it is numeric: "3" gives languageId "3", while
        // "en" or "" keeps "1".
        if (language.toIntOrNull() != null) languageId = language

        languageListAdapter = LanguageListAdapter(this, this)
        findViewById<RecyclerView>(R.id.recyclerViewLanguage).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = languageListAdapter
        }
        findViewById<View>(R.id.btnStartMeditation).setDebouncedClickListener(StartMeditationNavAction(this))
        findViewById<View>(R.id.imgBackArrow).setDebouncedClickListener(MeditationOptionsDialogAction(this))

        val viewModel = ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi)))
            .get(HomeViewModel::class.java)
        // This token carries the languageId set just above.
        viewModel.getLanguageList(signedToken()).observe(this, LanguageListObserver(this))
        // Both requests go out together; the meditation does not wait for the language list.
        loadMeditation()
    }

    /** A request token carrying the user and the chosen language. */
    private fun signedToken(): String = "auth " + Jwts.builder()
        .claim("auth_token", authToken)
        .claim("user_id", userId)
        .claim("language", languageId)
        .setExpiration(nowPlusFiveMinutes())
        .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SIGNING_KEY".toByteArray())
        .compact()

    /**
     * Each call shows the loader with a random message and starts a new request with its own
     * observer.
     */
    private fun loadMeditation() {
        layoutLoaderBinding.messageText.text = resources.getStringArray(R.array.loaderRandomMessages).random()
        layoutLoaderBinding.root.visibility = View.VISIBLE
        // The token is built before the background block, so it holds the languageId of this call.
        val token = signedToken()
        ApiRequestRunner.execute<Resource<Any?>>(Dispatchers.IO) {
            getOnbMeditation(SearchRepository(ApiServiceHolder(ApiClient.mainApi)), token)
        }.observe(this) { resource ->
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    layoutLoaderBinding.root.visibility = View.GONE
                    // With no data or no meditation the loader is hidden and the shown text is
                    // left as it was.
                    val item = (resource.data as NewOnbMeditationResponse?)?.meditation ?: return@observe
                    meditation = item
                    findViewById<AppCompatTextView>(R.id.txtMeditationTitle).text = item.name
                    findViewById<AppCompatTextView>(R.id.txtMeditationDescription).text = item.description
                }

                ResourceStatus.ERROR -> {
                    layoutLoaderBinding.root.visibility = View.GONE
                    // When error data is present it is reported with sendErrorEmail before the
                    // no-internet notice.
                    resource.errorData?.let { ActivityApi.sendErrorEmail(it, this) }
                    showNoInternetOnce()
                }

                else -> {}
            }
        }
    }

    /** Another language loads the meditation in that language. */
    override fun onLanguageSelected(language: LanguageListItems?, pos: Int, emojiIcon: String?, langId: Int) {
        // A null language or a null id is ignored.
        val id = language?.id ?: return
        // Picking the language already in use sends no second request; the ids are compared as
        // strings.
        if (id == languageId) return
        languageId = id
        loadMeditation()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The back key does not finish the activity; the options dialog decides what happens next.
        MeditationOptionsDialogAction(this).invoke()
    }

    // "Resume now": stay on the meditation.
    override fun onPositive() {}

    // "End session": to Home when signed in, else to the login hub.
    override fun onNegative() {
        // The "islogin" flag is read when the session ends, so a login made during onboarding
        // counts.
        val signedIn = SharePreferenceManager.getInstance(this).getBooleanValue("islogin")
        startActivityNewTask(
            this,
            if (signedIn) HomeActivity::class.java else OnbLoginOptionsActivity::class.java,
            EmptyBundleInitAlt
        )
    }
}
