/*
 * All of the screen's setup happens in onCreate. It binds the included empty-data and loader
 * layouts and hooks up the back and start buttons. It then chooses the session id, signs a request
 * token and observes the details LiveData. The showDetails method replaces listOfItem with the
 * answer, and the start button reads that list. So start does nothing until a non-empty answer has
 * arrived.
 */
package level.game.view.activity.belreNia

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import app.alerts.loadImage
import app.alerts.prepareToken
import app.alerts.setDebouncedClickListener
import app.alerts.startActivityWithExtras
import app.base.BaseActivity
import app.belrenia.BelreNiaDetailsObserver
import app.binding.LoaderBinding
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.viewmodel.HomeViewModel
import app.viewmodel.ViewModelFactory
import binding.EmptyDataBinding
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.model.MeditationResponse

/**
 * The view-based details of one BelreNia session: loads the item named by "sharableContent" (a
 * shared link) or "activityId", shows its picture, title, technique and description, and starts
 * it in BelreNiaStartActivity. BelreNiaDetailsObserver drives the loader, details and empty views.
 */
class BelreNiaDetailsActivity : BaseActivity() {

    /**
     * Public and lateinit. It is bound in onCreate from the included layoutEmptyData view, before
     * any click listener or observer can use it.
     */
    lateinit var layoutEmptyDataBinding: EmptyDataBinding
    private lateinit var layoutLoaderBinding: LoaderBinding

    // The screen this one was opened from, reported with the session.
    var trackScreen = ""

    // The loaded session (one item); the first is handed to BelreNiaStartActivity.
    var listOfItem = ArrayList<ActivityResponseItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_belre_nia_details)
        layoutEmptyDataBinding = EmptyDataBinding.bind(findViewById(R.id.layoutEmptyData))
        layoutLoaderBinding = LoaderBinding.bind(findViewById(R.id.layoutLoader))
        // When the extra is missing, calling toString on null gives the text "null", not an empty
        // string.
        trackScreen = intent?.getStringExtra("imFrom").toString()
        findViewById<View>(R.id.customBackBtn).setDebouncedClickListener { finish() }
        layoutEmptyDataBinding.btnGoBack.setDebouncedClickListener { finish() }
        // Before the details arrive, or after an empty answer, the list is empty and a tap does
        // nothing.
        findViewById<View>(R.id.btnStart).setDebouncedClickListener {
            if (listOfItem.isNotEmpty()) {
                startActivityWithExtras(this, BelreNiaStartActivity::class.java, BelreNiaDetailsExtrasSetter(this))
            }
        }

        val shared = intent.getStringExtra("sharableContent")
        // Examples: sharableContent "57" gives "57". If sharableContent is missing, empty or the
        // literal "null", and activityId is "12", the result is "12". If both are missing, the
        // result is the text "null".
        val activityId = if (!shared.isNullOrEmpty() && shared != "null") shared else intent?.getStringExtra("activityId").toString()
        // Runs before the token builder reads authToken into its claims.
        prepareToken()
        // The claims are the auth token, activity_type 4 and activity_id. Here activity_id is a
        // String, the chosen id. The token is signed with HS256 and prefixed with "auth ".
        val token = "auth " + Jwts.builder()
            .claim("auth_token", authToken)
            .claim("activity_type", 4)
            .claim("activity_id", activityId)
            .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET".toByteArray())
            .compact()
        // ViewModelProvider returns the same HomeViewModel for this activity across configuration
        // changes. The LiveData is observed with the activity as lifecycle owner, so updates stop
        // once it is destroyed.
        ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.meditationApi)))
            .get(HomeViewModel::class.java)
            .loadMeditationDetails(token)
            .observe(this, BelreNiaDetailsObserver(this))
    }

    fun showLoader() {
        // Picks a new random message from the string array each time the loader is shown. An empty
        // array makes random() throw.
        layoutLoaderBinding.messageText.text = resources.getStringArray(R.array.loaderRandomMessages).random()
        layoutLoaderBinding.root.visibility = View.VISIBLE
    }

    fun hideLoader() {
        layoutLoaderBinding.root.visibility = View.GONE
    }

    /** Shows the first loaded item; an empty answer shows the empty-data layout. */
    fun showDetails(data: MeditationResponse) {
        // Copies the answer into a new list, replacing the previous one. The start button reads
        // this list.
        listOfItem = ArrayList(data)
        val item = listOfItem.firstOrNull()
        // An empty answer shows only the empty layout. listOfItem stays empty, so start stays
        // inert.
        if (item == null) {
            layoutEmptyDataBinding.emptyDataLayout.visibility = View.VISIBLE
            return
        }
        findViewById<AppCompatImageView>(R.id.imgBelreNia).loadImage(item.thumbnail_lg_url, R.drawable.default_meditation_thumbnail)
        findViewById<AppCompatTextView>(R.id.txtTitle).text = item.name
        // Example: if the technique string is "Technique" and technique_belrenia is "Box", the
        // text shown is "Technique - Box".
        findViewById<AppCompatTextView>(R.id.txtTechnique).text =
            getString(R.string.technique) + " - " + item.technique_belrenia
        findViewById<AppCompatTextView>(R.id.txtDescription).text = item.description
    }
}
