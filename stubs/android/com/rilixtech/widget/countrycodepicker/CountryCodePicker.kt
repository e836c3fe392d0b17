/*
 * Stand-in for CountryCodePicker (com.rilixtech.widget.countrycodepicker, which the registry does
 * not serve): a view that holds a selected country and shows its dialling code; a tap opens a list
 * of the countries libphonenumber knows to choose another.
 */
package com.rilixtech.widget.countrycodepicker

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

class CountryCodePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** Told each time the user picks a country. */
    fun interface OnCountryChangeListener {
        fun onCountrySelected()
    }

    private val phoneNumberUtil = PhoneNumberUtil.getInstance()
    private var listener: OnCountryChangeListener? = null

    /** The country of the device's locale, or India when libphonenumber does not know it. */
    val defaultCountryNameCode: String =
        Locale.getDefault().country.takeIf { it in phoneNumberUtil.supportedRegions } ?: "IN"

    /** ISO 3166 code of the selected country, e.g. "IN". */
    var selectedCountryNameCode: String = defaultCountryNameCode
        private set

    /** Dialling code of the selected country, e.g. "+91". */
    val selectedCountryCodeWithPlus: String
        get() = "+" + phoneNumberUtil.getCountryCodeForRegion(selectedCountryNameCode)

    init {
        text = selectedCountryCodeWithPlus
        setOnClickListener { showCountryList() }
    }

    fun setOnCountryChangeListener(listener: OnCountryChangeListener) {
        this.listener = listener
    }

    private fun showCountryList() {
        val regions = phoneNumberUtil.supportedRegions.sortedBy { Locale("", it).displayCountry }
        val labels = regions.map {
            "${Locale("", it).displayCountry} (+${phoneNumberUtil.getCountryCodeForRegion(it)})"
        }.toTypedArray()
        AlertDialog.Builder(context)
            .setItems(labels) { dialog, which ->
                selectedCountryNameCode = regions[which]
                text = selectedCountryCodeWithPlus
                dialog.dismiss()
                listener?.onCountrySelected()
            }
            .show()
    }
}
