/*
 * Lets the user pick a language during onboarding. A two-column grid is filled from a language
 * list fetched through HomeViewModel, and tapping an entry stores the choice and reveals the
 * continue area. loadLanguages signs the activity's auth token into a JWT and observes the view
 * model's result. On success it caches the response and today's date in SharePreferenceManager; on
 * error it shows a dialog whose positive callback calls loadLanguages again. selectedLanguageId is
 * shared between the tap handler and the list submission, where it decides which grid position
 * starts selected.
 */
package level.game.view.activity.Onboarding

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.protobuf.InvalidProtocolBufferException
import com.skydoves.progressview.ProgressView
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import level.game.R
import level.game.model.today.LanguageListItems
import level.game.session.SharePreferenceManager
import app.callback.AudioActionListener
import app.callback.LanguageSelectCallback
import app.base.BaseActivity
import app.binding.LanguageSelectionBinding
import app.callbacks.ActivityApi
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.data.model.ResourceStatus as Status
import app.viewmodel.HomeViewModel
import app.viewmodel.ViewModelFactory
import app.ui.adapter.LanguageListAdapter2
import app.alerts.nowPlusFiveMinutes
import app.alerts.setDebouncedClickListener
import app.alerts.setupGridRecycler
import app.alerts.showCustomDialog
import app.alerts.todayDateString
import onboarding.LanguageNotificationCheckAction
import onboarding.LanguageBackAction

class OnbLanguageSelectionActivity : BaseActivity(), LanguageSelectCallback, AudioActionListener {

    lateinit var onbLanguageSelectionBinding: LanguageSelectionBinding
    private lateinit var recLanguageAdapter: LanguageListAdapter2

    /**
     * Ids are numeric strings counted from 1, and the list submission turns them into zero-based
     * positions. The default "1" therefore preselects position 0.
     */
    private var selectedLanguageId = "1"
    private val languageList = ArrayList<LanguageListItems>()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_onb_language_selection, null, false)

        // missingId is reassigned before each lookup, so the exception at the end of onCreate
        // names the first view the layout lacks.
        var missingId = R.id.btnContinue
        val btnContinue = ViewBindings.findChildViewById<MaterialCardView>(view, missingId)

        if (btnContinue != null) {

            missingId = R.id.cardViewEnterArena
            val cardViewEnterArena = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)

            if (cardViewEnterArena != null) {

                missingId = R.id.imgBackArrow
                val imgBackArrow = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)

                if (imgBackArrow != null) {

                    missingId = R.id.item_progressbar
                    val item_progressbar = ViewBindings.findChildViewById<ProgressView>(view, missingId)

                    if (item_progressbar != null) {

                        missingId = R.id.layoutBackAndCross
                        val layoutBackAndCross = ViewBindings.findChildViewById<RelativeLayout>(view, missingId)

                        if (layoutBackAndCross != null) {

                            missingId = R.id.layoutPostSelection
                            val layoutPostSelection = ViewBindings.findChildViewById<LinearLayout>(view, missingId)

                            if (layoutPostSelection != null) {

                                missingId = R.id.progressCard
                                val progressCard = ViewBindings.findChildViewById<MaterialCardView>(view, missingId)

                                if (progressCard != null) {

                                    missingId = R.id.recvLanguages
                                    val recvLanguages = ViewBindings.findChildViewById<RecyclerView>(view, missingId)

                                    if (recvLanguages != null) {

                                        missingId = R.id.txtHead
                                        val txtHead = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)

                                        if (txtHead != null) {

                                            missingId = R.id.txtProgress
                                            val txtProgress = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)

                                            if (txtProgress != null) {

                                                // Only four of the looked-up children go into the
                                                // binding. The others must still exist in the
                                                // layout, or onCreate throws. The root must be a
                                                // RelativeLayout for the cast.
                                                onbLanguageSelectionBinding = LanguageSelectionBinding(
                                                    view as RelativeLayout,
                                                    btnContinue,
                                                    imgBackArrow,
                                                    layoutPostSelection,
                                                    recvLanguages
                                                )

                                                setContentView(onbLanguageSelectionBinding.root)

                                                // The grid and adapter must be set up before
                                                // loadLanguages runs, because the observer submits
                                                // into recLanguageAdapter. That is a lateinit
                                                // property, and reading it unset would throw.
                                                setupGridRecycler(this@OnbLanguageSelectionActivity, onbLanguageSelectionBinding.recvLanguages, 2)
                                                recLanguageAdapter = LanguageListAdapter2(this@OnbLanguageSelectionActivity ,this)
                                                onbLanguageSelectionBinding.recvLanguages.adapter = recLanguageAdapter

                                                loadLanguages()

                                                setDebouncedClickListener(onbLanguageSelectionBinding.btnContinue, LanguageNotificationCheckAction(this))
                                                setDebouncedClickListener(onbLanguageSelectionBinding.imgBackArrow, LanguageBackAction(this))

                                                return
                                            }
                                        }


                                    }

                                }
                            }
                        }

                    }


                }

            }

        }

        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))

    }

    /**
     * Reached through LanguageSelectCallback, since the adapter is given this activity. Only item
     * is used, and position, emojiFor and id2 are ignored. A null item makes the !! throw before
     * anything is stored, though the continue area has already been made visible.
     */
    override fun onLanguageSelected(
        item: LanguageListItems?,
        position: Int,
        emojiFor: String?,
        id2: Int
    ) {

        onbLanguageSelectionBinding.layoutPostSelection.visibility = View.VISIBLE

        selectedLanguageId = item!!.id

        try {

            if (SharePreferenceManager.getInstance(this)== null)
                SharePreferenceManager.getInstance(this)

            // The chosen id is written under "Language" on every tap, so the last tap is kept even
            // without pressing continue. Only InvalidProtocolBufferException is caught here, and
            // any other exception propagates to the caller.
            SharePreferenceManager.getInstance(this).putStringValue("Language", selectedLanguageId)

        } catch (e: InvalidProtocolBufferException) {


        }

    }

    fun loadLanguages() {
        try {
            // ViewModelProvider returns the same HomeViewModel for this activity on repeated
            // calls, so a retry reuses the existing instance instead of creating one.
            val viewModel = ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi))).get(
                HomeViewModel::class.java
            )
            val key: String = "YOUR_JWT_SIGNING_KEY"
            val authToken = this.authToken
            // The language list request is authorised with an HS256-signed token
            val token: String = Jwts.builder().claim("auth_token", authToken).signWith(
                SignatureAlgorithm.HS256, key.toByteArray(Charsets.UTF_8)
            ).compact()
            // The value sent is "auth " followed by the compact token. The token carries this
            // activity's authToken as its auth_token claim.
            val token2 = "auth $token"
            // The activity is the lifecycle owner, so delivery stops once it is destroyed. Every
            // call to loadLanguages registers a further observer on whatever getLanguageList
            // returns.
            viewModel.getLanguageList(token2).observe(this, Observer { resource ->
                if (resource != null) {
                    when (resource.status) {
                        Status.SUCCESS -> {
                            val languageResponse = resource.data
                            if (languageResponse != null) {
                                try {
                                    // On success, three values are cached before the grid is
                                    // filled: the "languageApiCall" flag, today's date from
                                    // todayDateString, and the serialized response under
                                    // "languageApiData". An exception anywhere in this block skips
                                    // the remaining steps silently.
                                    SharePreferenceManager.getInstance(this).putBooleanValue(
                                        "languageApiCall", true
                                    )
                                    SharePreferenceManager.getInstance(this).putStringValue(
                                        "languageApiDate",
                                        todayDateString()
                                    )
                                    SharePreferenceManager.getInstance(this).saveSerializable(
                                        languageResponse, "languageApiData"
                                    )
                                    // The preselected position is the id minus one, so "3" gives
                                    // position 2. A non-numeric id makes toInt throw, and the
                                    // catch below swallows it after the preferences are already
                                    // written.
                                    recLanguageAdapter.submitList(
                                        languageResponse,
                                        "mindLang",
                                        selectedLanguageId.toInt() - 1
                                    )
                                } catch (e: Exception) {
                                }
                            }
                        }

                        // A null resource and the loading state leave the screen unchanged.
                        Status.LOADING -> {}
                        // An error report is sent only when errorData is present, but the dialog
                        // appears on every error. The dialog receives this activity as its
                        // listener, along with initialValue and the title, message and button
                        // strings.
                        Status.ERROR -> {
                            val errorModel = resource.errorData
                            if (errorModel != null) {
                                ActivityApi.sendErrorEmail(errorModel, this)
                            }
                            showCustomDialog(
                                this,
                                initialValue,
                                getString(R.string.onbLanguageSelection3),
                                getString(R.string.onbLanguageSelection2),
                                getString(R.string.okay),
                                getString(R.string.upgradeForFeature3),
                                false,
                                this
                            )
                        }
                    }
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * The retry path reruns the whole request, including token creation and observer registration.
     */
    override fun onPositive() {
        loadLanguages()
    }

    /**
     * The negative choice does nothing and leaves the grid as it was.
     */
    override fun onNegative() {}

    companion object {
        private val initialValue = 0
    }

}
