/*
 * Collects a name, a date of birth and a country dial code, and checks only the first two before
 * sending all three in a signed JWT that expires after five minutes, through HomeViewModel. Input
 * handling lives in listener objects built with this activity, which share its public binding and
 * its selectedDate, dialCode and countryNameCode fields. The outcome of the request goes to
 * UserDetailsStateObserver.
 */
package level.game.view.activity.Onboarding

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import app.alerts.DatePickerHelper
import app.alerts.nowPlusFiveMinutes
import app.alerts.setDebouncedClickListener
import app.alerts.showToast
import app.base.BaseActivity
import app.binding.LoaderBinding
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.data.model.Resource
import app.network.ApiRequestRunner
import app.viewmodel.HomeViewModel
import app.viewmodel.ViewModelFactory
import app.viewmodel.updateProfile
import com.rilixtech.widget.countrycodepicker.CountryCodePicker
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.Dispatchers
import level.game.R
import onboarding.CountryCodeSelectedListener
import onboarding.HideKeyboardClickListener
import onboarding.ShowDatePickerAction
import onboarding.UserDetailsClickListener
import onboarding.UserDetailsStateObserver

/**
 * Asks the signed-in user for a name, date of birth and country, and saves them to the profile
 * (v1/update/profile); UserDetailsStateObserver then moves on.
 */
class OnbUserDetailsActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /** The views of activity_onb_user_details that this screen and its listeners use. */
    class OnbUserDetailsBinding(val root: View) {
        /**
         * Each view is looked up once, when the binding is built, from the root passed in
         * (mainLayout in onCreate).
         */
        @JvmField val etName: AppCompatEditText = root.findViewById(R.id.etName)
        @JvmField val txtDob: AppCompatTextView = root.findViewById(R.id.txtDob)
        @JvmField val countryCodePicker: CountryCodePicker = root.findViewById(R.id.countryCodePicker)
        @JvmField val btnSave: View = root.findViewById(R.id.btnSave)
    }

    /**
     * Set in onCreate and public so the listener objects built with this activity can reach the
     * views.
     */
    lateinit var binding: OnbUserDetailsBinding
    lateinit var progressBinding: LoaderBinding
    lateinit var datePickerObj: DatePickerHelper

    // Date of birth as day/month/year, "" until one is picked.
    var selectedDate = ""
    /**
     * Seeded in onCreate from the picker's initial country, so a user who never changes country
     * still sends a dial code such as "+44".
     */
    @JvmField var dialCode = ""
    /**
     * Kept beside dialCode. Only dialCode goes into the token.
     */
    @JvmField var countryNameCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onb_user_details)
        binding = OnbUserDetailsBinding(findViewById(R.id.mainLayout))
        progressBinding = LoaderBinding.bind(findViewById<View>(R.id.layoutLoader))
        datePickerObj = DatePickerHelper(this)
        trackPageVisit("Onboarding User Details", "", "")

        // The seeding must happen before the change listener is attached, since that listener only
        // fires on later changes.
        dialCode = binding.countryCodePicker.selectedCountryCodeWithPlus
        countryNameCode = binding.countryCodePicker.selectedCountryNameCode
        binding.countryCodePicker.setOnCountryChangeListener(CountryCodeSelectedListener(this))
        // Tapping empty space in the layout is handed to HideKeyboardClickListener.
        binding.root.setOnClickListener(HideKeyboardClickListener(this))
        binding.txtDob.setDebouncedClickListener(ShowDatePickerAction(this))
        binding.btnSave.setOnClickListener(UserDetailsClickListener(this))
    }

    /** Saves the details once a name and a date of birth are given. */
    fun onUserDetailsClick() {
        // The name is trimmed, so a name of only spaces counts as empty and is refused with a
        // toast.
        val name = binding.etName.text.toString().trim()
        if (name.isEmpty()) {
            showToast(this, getString(R.string.onbUserDetailsNoName))
            return
        }
        // Without a picked date, saving is refused with a toast and nothing is sent.
        if (selectedDate.isEmpty()) {
            showToast(this, getString(R.string.onbUserDetailsNoDob))
            return
        }
        // The loader is shown only after both checks pass, so a refused save leaves the screen as
        // it was.
        progressBinding.messageText.text = resources.getStringArray(R.array.loaderRandomMessages).random()
        progressBinding.root.visibility = View.VISIBLE
        // The dial code goes in as picked, e.g. "+91". The token expires five minutes after this
        // tap.
        val token = Jwts.builder()
            .claim("auth_token", authToken)
            .claim("user_id", userId)
            .claim("name", name)
            .claim("birthday", selectedDate)
            .claim("country_code", dialCode)
            .setExpiration(nowPlusFiveMinutes())
            .signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SIGNING_KEY".toByteArray())
            .compact()
        val viewModel = ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi)))
            .get(HomeViewModel::class.java)
        // The request runs on the IO dispatcher with the "auth "-prefixed token. Its Resource
        // updates go to one UserDetailsStateObserver per tap.
        ApiRequestRunner.execute<Resource<Any?>>(Dispatchers.IO) { updateProfile(viewModel, "auth $token") }
            .observe(this, UserDetailsStateObserver(this))
    }
}
