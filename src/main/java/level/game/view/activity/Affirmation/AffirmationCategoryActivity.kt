/*
 * Shows affirmation categories in a two-column grid and hands the chosen one to
 * AffirmationAudioVideoActivity. onCreate reads the incoming extras, builds a signed JWT from the
 * loaded session, starts the category request on the IO dispatcher and observes its result, then
 * attaches the adapter. Both picking a category and going back reopen the audio/video screen and
 * finish this one.
 */
package level.game.view.activity.Affirmation

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.ui.adapter.AffirmationCategoryAdapter
import app.affirmation.AffirmationCategoryObserver
import app.affirmation.BackPressedAction
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.data.model.Resource
import app.base.BaseActivity
import app.binding.RelativeRecyclerBinding2
import app.binding.ToolbarBinding
import app.callback.AffirmationCategorySelectCallback
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.Dispatchers
import level.game.R
import level.game.model.affirmation.AffirmationCategoryItem
import app.network.ApiRequestRunner
import app.alerts.loadUserSession
import app.alerts.openActivity
import app.alerts.setDebouncedClickListener
import app.alerts.setupGridRecycler
import app.viewmodel.getAffirmationCategory
import app.viewmodel.AffirmationViewModel as AffirmationViewModel2
import app.viewmodel.ViewModelFactory

class AffirmationCategoryActivity : BaseActivity(), AffirmationCategorySelectCallback {
    private lateinit var affirmationCategoryBinding: RelativeRecyclerBinding2
    private lateinit var toolBarBinding: ToolbarBinding
    private var categoryName: String = ""
    private var sourceFrom: String = ""

    /**
     * Sends the category object as a Serializable under "categoryItem"; a null item puts null
     * there.
     */
    override fun onCategorySelected(item: AffirmationCategoryItem?) {
        openActivity(this, AffirmationAudioVideoActivity::class.java) {
            putString("imFor", sourceFrom)
            putSerializable("categoryItem", item?.category)
        }
        finish()
    }

    /**
     * Sends the category name as a String under the same "categoryItem" key, so the receiver may
     * get either type.
     */
    override fun onBackPressed() {
        openActivity(this, AffirmationAudioVideoActivity::class.java) {
            putString("imFor", sourceFrom)
            putString("categoryItem", categoryName)
        }
        finish()
    }

    lateinit var categoryAdapter: AffirmationCategoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        affirmationCategoryBinding = RelativeRecyclerBinding2.inflate(layoutInflater)
        setContentView(affirmationCategoryBinding.root)

        // A missing extra makes getStringExtra return null, and toString turns that into the text
        // "null", not an empty string. The value read from "imFrom" is passed on as "imFor".
        sourceFrom = intent?.getStringExtra("imFrom").toString()
        categoryName = intent?.getStringExtra("category").toString()
        trackPageVisit("Affirmation Category", sourceFrom, "")

        toolBarBinding = affirmationCategoryBinding.layoutToolbar
        toolBarBinding.pageTitleText.text = getString(R.string.categories)
        // Setup ViewModel
        val apiService = ApiServiceHolder(ApiClient.lambdaApi)
        val factory = ViewModelFactory( apiService)
        val viewModel = ViewModelProvider(this, factory)[AffirmationViewModel2::class.java]
        // Runs before the token is built, since the builder reads authToken and userId.
        loadUserSession()
        // The JWT carries the auth_token and user_id claims, is signed with HS256 and is compacted
        // to one string.
        val token = Jwts.builder()
            .claim("auth_token", authToken)
            .claim("user_id", userId)
            .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET".toByteArray(Charsets.UTF_8))
            .compact()

        val currentJwtToken = "auth $token"
        // The request runs on Dispatchers.IO. Its Resource result is observed under this
        // activity's lifecycle.
        ApiRequestRunner.execute<Resource<Any?>>(Dispatchers.IO) { getAffirmationCategory(viewModel, currentJwtToken) }.observe(
            this,
            AffirmationCategoryObserver(this)
        )

        // Initialize RecyclerView
        setupGridRecycler(this, affirmationCategoryBinding.recyclerViewCategory, 2)
        // categoryName is handed to the adapter along with this activity, which acts as the
        // selection callback.
        categoryAdapter = AffirmationCategoryAdapter(this, this, categoryName)
        affirmationCategoryBinding.recyclerViewCategory.setAdapter(categoryAdapter)
        toolBarBinding.customBackBtn.setDebouncedClickListener (BackPressedAction(this))

    }
}
