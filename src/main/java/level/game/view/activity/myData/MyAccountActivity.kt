/*
 * Shows and edits the signed-in user's account: display name, primary and secondary contact, plan
 * expiry and profile picture. onCreate inflates the binding, fills the fields and chooses the
 * email layout or the mobile layout from which contacts exist and which are verified. Both layout
 * methods write imFrom, which records which contact sits in the primary field. A picked image
 * comes back through onActivityResult, which previews it and uploads it as multipart data with a
 * signed JWT header, with the response observed by ProfileImageObserver. showVerifyFlow puts the
 * OTP screen over the form as a fragment, and onBackPressed takes it off again.
 */
package level.game.view.activity.myData

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.alerts.EmptyBundleInitAlt
import app.alerts.applyInsetListener
import app.alerts.loadImage
import app.alerts.nowPlusFiveMinutes
import app.alerts.reformatDate
import app.alerts.setDebouncedClickListener
import app.alerts.showToast
import app.alerts.startActivityNewTask
import app.base.BaseActivity
import app.binding.LoaderBinding
import app.binding.MyAccountBinding
import app.binding.ToolbarBinding
import app.common.ProgressViewBinding
import app.alerts.ArrayUtils.addFragment
import app.network.ApiRequestRunner
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.listeners.CountryChangeListener
import app.ui.otp.OtpFragment
import app.ui2.AccountBackAction
import app.ui2.AccountContactSaveAction
import app.ui2.AccountNameUpdateAction
import app.ui2.AccountProgressDialogAction
import app.ui2.OpenDeleteAccountAction
import app.ui2.ProfileImageObserver
import app.viewmodel.HomeViewModel
import app.viewmodel.ViewModelFactory
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import level.game.R
import level.game.session.SharePreferenceManager
import level.game.view.activity.HomeActivity
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class MyAccountActivity : BaseActivity() {
    /**
     * When true, back navigation starts HomeActivity as a new task instead of only finishing;
     * onBackPressed resets it to false on its no-fragment path.
     */
    var fromHome = false
    lateinit var myAccountBinding: MyAccountBinding
    lateinit var layoutProgressViewBinding: ProgressViewBinding
    lateinit var layoutToolbarBinding: ToolbarBinding
    lateinit var layoutLoaderBinding: LoaderBinding
    var ownerName: String = ""
    /**
     * Dial code with a leading plus; it starts as "+91" and is replaced by the picker's selected
     * code in showEmailLayout.
     */
    var countryCode3: String = "+91"
    /**
     * fileUri and profilePicFile are assigned only in the RESULT_OK branch of onActivityResult, so
     * reading either before a picked image arrives throws UninitializedPropertyAccessException.
     */
    lateinit var fileUri: Uri
    lateinit var profilePicFile: File
    /**
     * Set to "imForEmail" by showEmailLayout and by the fallback branch of onCreate, and to
     * "imFromobile" by showMobileLayout, so it tells later actions which contact is primary.
     */
    var imFrom: String = ""

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Hides the loader, retitles the toolbar, reveals the fragment container and adds a new
     * OtpFragment into the sub-view frame with the given bundle; onBackPressed reverses this by
     * removing the fragment and restoring the title.
     */
    fun showVerifyFlow(bundle: Bundle?) {
        layoutLoaderBinding.root.visibility = View.GONE
        val verify = getString(R.string.verify)
        layoutToolbarBinding.pageTitleText.text = verify
        myAccountBinding.layoutFragmentView.visibility = View.VISIBLE
        val otpFragment = OtpFragment()
        addFragment("Add", this, otpFragment, myAccountBinding.layoutFragmentSubView.frame.id, true, 4, bundle)
    }

    /**
     * Email is primary here, so only the mobile row is shown and editable as the secondary
     * contact, with the verify row shown and the verified badge hidden. It also copies the
     * picker's current dial code and default country, then registers a listener for later country
     * changes.
     */
    fun showEmailLayout() {
        imFrom = "imForEmail"
        myAccountBinding.etPrimaryMailOrMobile.setText(email)
        myAccountBinding.etSecondaryEmail.setText(email)
        myAccountBinding.etSecondaryMobile.setText(phoneNumber)
        myAccountBinding.labelPrimary.text = getString(R.string.lg_with_email)
        myAccountBinding.labelSecondary.text = getString(R.string.onb1)

        myAccountBinding.layoutSecondaryEmail.visibility = View.GONE
        myAccountBinding.layoutSecondaryMobile.visibility = View.VISIBLE

        myAccountBinding.etSecondaryMobile.isEnabled = true
        myAccountBinding.etSecondaryEmail.isEnabled = false

        myAccountBinding.layoutSecondaryDetailsVerified.visibility = View.GONE
        myAccountBinding.layoutVerify.visibility = View.VISIBLE

        countryCode3 = myAccountBinding.ccp.selectedCountryCodeWithPlus
        countryCode = myAccountBinding.ccp.defaultCountryNameCode

        myAccountBinding.ccp.setOnCountryChangeListener(CountryChangeListener(this))
    }

    /**
     * Mirror of showEmailLayout with the phone as primary and the email row editable; unlike that
     * method it leaves the country picker and countryCode3 untouched.
     */
    fun showMobileLayout() {
        imFrom = "imFromobile"

        myAccountBinding.etPrimaryMailOrMobile.setText(phoneNumber)
        myAccountBinding.etSecondaryEmail.setText(email)
        myAccountBinding.etSecondaryMobile.setText(phoneNumber)
        myAccountBinding.labelPrimary.text = getString(R.string.onb1)
        myAccountBinding.labelSecondary.text = getString(R.string.lg_with_email)

        myAccountBinding.layoutSecondaryEmail.visibility = View.VISIBLE
        myAccountBinding.layoutSecondaryMobile.visibility = View.GONE

        myAccountBinding.etSecondaryMobile.isEnabled = false
        myAccountBinding.etSecondaryEmail.isEnabled = true

        myAccountBinding.layoutSecondaryDetailsVerified.visibility = View.GONE
        myAccountBinding.layoutVerify.visibility = View.VISIBLE
    }

    /**
     * Branches on resultCode only; requestCode is never checked, so every result delivered to this
     * activity goes through the same three branches.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (resultCode) {
            Activity.RESULT_OK -> {
                // The change-image button stays disabled while the upload is built and is
                // re-enabled once the request has been submitted.
                myAccountBinding.btnChangeImage.isEnabled = false
                myAccountBinding.btnChangeImage.isClickable = false

                //Image Uri will not be null for RESULT_OK
                fileUri = data?.data!!

                val fileString: String? = fileUri.path

                // The File is built from the Uri's path, and the upload body reads that path,
                // while the preview below displays the Uri itself.
                profilePicFile = File(fileUri.path)
                val takenImage = try {
                    val imageStream = contentResolver.openInputStream(fileUri)
                    if (imageStream != null) BitmapFactory.decodeStream(imageStream) else null
                } catch (e: FileNotFoundException) {
                    null
                }
                myAccountBinding.userProfilePic.setImageURI(fileUri)

                val fileName: String = profilePicFile.name

                // Parsing any Media type file
                val requestBody: RequestBody = profilePicFile.asRequestBody();

                // The part goes out under the form field "image" with the file's own name.
                val fileBody = MultipartBody.Part.createFormData("image", fileName, requestBody)


                try {
                    val viewModelFactory = ViewModelFactory(
                        ApiServiceHolder(
                            ApiClient.mainApi
                        )
                    )
                    // ViewModelProvider returns the same HomeViewModel for this activity on every
                    // call, so repeated picks reuse one instance.
                    val homeViewModel =
                        ViewModelProvider(this, viewModelFactory)[HomeViewModel::class.java]

                    val date = nowPlusFiveMinutes()
                    // The claims carry the first stored login's jwt_token and the user id, signed
                    // with HS256. If getUserLogin() returns null or an empty list, the !! or [0]
                    // throws and control jumps to the catch, skipping the upload and the button
                    // re-enable.
                    val token: String = Jwts.builder()
                        .claim("auth_token", SharePreferenceManager.getInstance(this).getUserLogin()!![0].jwt_token)
                        .claim("user_id", userId)
                        .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SECRET".toByteArray())
                        .compact()

                    // The header value is the token with "auth " in front of it.
                    val request = homeViewModel.updateProfileImageRequest(
                        "auth $token",
                        fileBody
                    )
                    // The request runs on the IO dispatcher, and its LiveData is observed with
                    // this activity as lifecycle owner, so ProfileImageObserver stops receiving
                    // once the activity is destroyed.
                    ApiRequestRunner.execute(Dispatchers.IO, request).observe(this, ProfileImageObserver(this))
                    myAccountBinding.btnChangeImage.isEnabled = true
                    myAccountBinding.btnChangeImage.isClickable = true
                }
                catch (e:Exception) {

                }
            }
            // For result code 64 the toast shows the "extra.error" string, or "Unknown Error!"
            // when that extra is absent; the button state is left unchanged.
            64 -> {
                showToast(
                    this,
                    data?.getStringExtra("extra.error") ?: "Unknown Error!"
                )
            }
            else -> {
                showToast(this, getString(R.string.onb4))
                myAccountBinding.btnChangeImage.isEnabled = true
                myAccountBinding.btnChangeImage.isClickable = true
            }
        }
    }
    /**
     * Shows the save button only when the trimmed text is non-blank and differs from userName. For
     * example, with userName "Ann", typing "Ann " keeps it hidden, because trimming gives "Ann".
     */
    val primaryWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
        override fun onTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {
            if (sequence.toString().trim() != userName && sequence.toString().trim() != "") {
                myAccountBinding.txtName.isCursorVisible = true
                myAccountBinding.btnSave.visibility = View.VISIBLE
            } else {
                myAccountBinding.btnSave.visibility = View.GONE
            }
        }

        override fun afterTextChanged(editable: Editable?) {}
    }
    /**
     * Shared by both secondary fields: the verify row is hidden while the edited field is empty
     * and shown otherwise. It is attached in onCreate only after the fields are filled, so those
     * initial setText calls leave the layout's own choice of verify row intact.
     */
    val secondaryWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
        override fun onTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {
            if (sequence.toString() == "") {
                myAccountBinding.layoutVerify.visibility = View.GONE
            } else {
                myAccountBinding.layoutVerify.visibility = View.VISIBLE
            }
        }

        override fun afterTextChanged(editable: Editable?) {}
    }
    /**
     * Always restores the title and hides the fragment container first. If an OtpFragment is in
     * the sub-view, it is removed with a slide animation and the back stack is popped, so the user
     * stays on this screen. Any other fragment relaunches HomeActivity when fromHome is set, or
     * else finishes. With no fragment, the coach-popup flag or fromHome clears both flags and
     * relaunches HomeActivity; otherwise the activity finishes.
     */
    public override fun onBackPressed() {
        val myAccount = getString(R.string.myAccount)
        layoutToolbarBinding.pageTitleText.text = myAccount
        myAccountBinding.layoutFragmentView.visibility = View.GONE
        val subView = supportFragmentManager.findFragmentById(R.id.layoutFragmentSubView)
        val bundle = EmptyBundleInitAlt.instance
        if (subView != null) {
            if (subView is OtpFragment) {
                try {
                    val addFragmentTransaction = supportFragmentManager.beginTransaction()
                    addFragmentTransaction.setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit)
                    addFragmentTransaction.remove(subView)
                    addFragmentTransaction.commit()
                    supportFragmentManager.popBackStack()
                } catch (exception: Exception) {
                }
            } else if (fromHome) {
                startActivityNewTask(
                    this@MyAccountActivity,
                    HomeActivity::class.java,
                    bundle
                )
            } else {
                finish()
            }
        } else if (HomeActivity.isCoachPopupEnabled || fromHome) {
            HomeActivity.isCoachPopupEnabled = false
            fromHome = false
            startActivityNewTask(
                this@MyAccountActivity,
                HomeActivity::class.java,
                bundle
            )
        } else {
            finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All lateinit bindings are assigned here before any other method uses them, so the layout
        // methods and watchers depend on onCreate running first.
        myAccountBinding = MyAccountBinding.inflate(layoutInflater)
        layoutProgressViewBinding = myAccountBinding.layoutProgressBar
        layoutToolbarBinding = myAccountBinding.layoutToolbar
        layoutLoaderBinding = myAccountBinding.layoutLoader
        setContentView(myAccountBinding.root)
        applyInsetListener(
            myAccountBinding.root,
            arrayListOf(myAccountBinding.layoutContainer)
        )

        val myAccount = getString(R.string.myAccount)
        layoutToolbarBinding.pageTitleText.text = myAccount

        // The caller's "imFrom" extra feeds only page tracking and never sets the imFrom field.
        val from = intent.getStringExtra("imFrom") ?: ""
        trackPageVisit("My Account", from, "")

        layoutToolbarBinding.customBackBtn.setDebouncedClickListener(AccountBackAction(this))

        myAccountBinding.txtName.setText(userName)
        myAccountBinding.txtName.addTextChangedListener(primaryWatcher)
        myAccountBinding.btnSave.setDebouncedClickListener(AccountNameUpdateAction(this))
        // premiumTill is parsed with the pattern yyyy/MM/dd and shown as dd-MMM-yyyy after the
        // fixed prefix.
        myAccountBinding.txtMyPlan.setText(
            "Valid Till Date: " + reformatDate(premiumTill, "yyyy/MM/dd", "dd-MMM-yyyy"))
        // The literal text "null" counts as no value: the field is emptied and the matching
        // secondary input is recolored.
        if (email == "null") {
            email = ""
            myAccountBinding.etSecondaryEmail.setTextColor(getColor(R.color.homeContent))
        }
        if (phoneNumber == "null") {
            phoneNumber = ""
            myAccountBinding.etSecondaryMobile.setTextColor(getColor(R.color.homeContent))
        }

        // Only email present gives the email layout, and only phone present gives the mobile
        // layout. When both are present, or both empty, the flags decide: emailChecked "0" with
        // phoneVerified "1" gives mobile, and the reverse gives email. Every other combination
        // falls through to a read-only view with email primary and the verified badge shown.
        if (phoneNumber == "" && email != "") {
            showEmailLayout()
        } else if (email == "" && phoneNumber != "") {
            showMobileLayout()
        }
        else if (emailChecked == "0" && phoneVerified == "1") {
            showMobileLayout()
        }
        else if (emailChecked == "1" && phoneVerified == "0") {
            showEmailLayout()
        } else {
            imFrom = "imForEmail"
            myAccountBinding.etPrimaryMailOrMobile.setText(email)
            myAccountBinding.etSecondaryEmail.setText(phoneNumber)
            myAccountBinding.etSecondaryMobile.setText(phoneNumber)
            myAccountBinding.labelPrimary.text = getString(R.string.lg_with_email)
            myAccountBinding.labelSecondary.text = getString(R.string.onb1)

            myAccountBinding.layoutSecondaryEmail.visibility = View.VISIBLE
            myAccountBinding.layoutSecondaryMobile.visibility = View.GONE

            myAccountBinding.etSecondaryMobile.isEnabled = false
            myAccountBinding.etSecondaryEmail.isEnabled = false

            myAccountBinding.layoutSecondaryDetailsVerified.visibility = View.VISIBLE
            myAccountBinding.layoutVerify.visibility = View.GONE
        }

        // Loads imageUrl into the avatar, with the default profile drawable as its fallback image.
        myAccountBinding.userProfilePic.loadImage(imageUrl, R.drawable.no_user_default_profile)
        myAccountBinding.etSecondaryEmail.addTextChangedListener(secondaryWatcher)
        myAccountBinding.etSecondaryMobile.addTextChangedListener(secondaryWatcher)
        // Each handler is debounced and receives this activity, so the action classes can reach
        // its bindings and fields.
        myAccountBinding.btnChangeImage.setDebouncedClickListener(AccountProgressDialogAction(this));
        myAccountBinding.layoutDeleteAccount.setDebouncedClickListener(OpenDeleteAccountAction(this));
        myAccountBinding.btnVerify.setDebouncedClickListener(AccountContactSaveAction(this));
    }
    }
