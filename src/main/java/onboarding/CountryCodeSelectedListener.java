/*
 * Keeps the user-details screen's stored dial code and country name code in step with its country
 * picker. Each time a country is chosen, both values are read from the picker and written into
 * fields on the activity.
 */
package onboarding;

import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import kotlin.jvm.internal.Intrinsics;
import level.game.view.activity.Onboarding.OnbUserDetailsActivity;

// Class extracted from lambda expression in OnbUserDetailsActivity
public final class CountryCodeSelectedListener implements CountryCodePicker.OnCountryChangeListener {

    public final OnbUserDetailsActivity activity;

    public CountryCodeSelectedListener(OnbUserDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads two values from the activity's picker binding and copies each into a field on the
     * activity, so later code on that screen reads the country most recently chosen.
     */
    @Override
    public void onCountrySelected() {
        int defaultValue = OnbUserDetailsActivity.DEFAULT_VALUE;
        OnbUserDetailsActivity this_ = this.activity;
        // Fails fast if no activity reference was passed to the constructor.
        Intrinsics.checkNotNullParameter(this_, "this$0");
        String selectedCountryCodeWithPlus = this_.getBinding().countryCodePicker.getSelectedCountryCodeWithPlus();
        // Throws if the picker returns null, so dialCode is never set to null here.
        Intrinsics.checkNotNullExpressionValue(selectedCountryCodeWithPlus, "onbUserDetailsBinding.us\u2026lectedCountryCodeWithPlus");
        this_.dialCode = selectedCountryCodeWithPlus;
        String selectedCountryNameCode = this_.getBinding().countryCodePicker.getSelectedCountryNameCode();
        Intrinsics.checkNotNullExpressionValue(selectedCountryNameCode, "onbUserDetailsBinding.us\u2026P.selectedCountryNameCode");
        this_.countryNameCode = selectedCountryNameCode;
    }
}
