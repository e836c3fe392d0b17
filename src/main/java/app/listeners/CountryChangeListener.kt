package app.listeners

import com.rilixtech.widget.countrycodepicker.CountryCodePicker
import level.game.view.activity.myData.MyAccountActivity

/**
 * Keeps the account screen's country code in step with the picker: the dialling code (with plus)
 * used for the secondary mobile number and the picked country's code.
 */
class CountryChangeListener(private val activity: MyAccountActivity) : CountryCodePicker.OnCountryChangeListener {
    override fun onCountrySelected() {
        // Dialling code with the plus, e.g. "+91" for India, used for the secondary number.
        activity.countryCode3 = activity.myAccountBinding.ccp.selectedCountryCodeWithPlus
        // The two-letter country code such as "IN", not the dialling code.
        activity.countryCode = activity.myAccountBinding.ccp.selectedCountryNameCode
    }
}
