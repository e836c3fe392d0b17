/*
 * Keeps the sign-in screen's stored dial code and country name code in step with its country
 * picker. On each selection both values are read from the picker and written into fields on the
 * activity.
 */
package onboarding;

import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import kotlin.jvm.internal.Intrinsics;
import level.game.view.activity.Onboarding.OnbSignInWithEmailPhoneActivity;

// Class extracted from lambda expression in OnbSignInWithEmailPhoneActivity
public final class SignInCountryCodeListener implements CountryCodePicker.OnCountryChangeListener {

    public final OnbSignInWithEmailPhoneActivity activity;

    public SignInCountryCodeListener(OnbSignInWithEmailPhoneActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads two values from the sign-in binding's picker and copies each into a field on the
     * activity, so later sign-in code uses the country most recently picked.
     */
    @Override
    public void onCountrySelected() {
        OnbSignInWithEmailPhoneActivity this_ = this.activity;
        // Fails fast if no activity reference was passed to the constructor.
        Intrinsics.checkNotNullParameter(this_, "this$0");
        String selectedCountryCodeWithPlus = this_.getOnbSignInWithEmailPhoneBinding().ccp.getSelectedCountryCodeWithPlus();
        // Throws if the picker returns null, so dialCode never becomes null here.
        Intrinsics.checkNotNullExpressionValue(selectedCountryCodeWithPlus, "onbSignInWithEmailPhoneB\u2026lectedCountryCodeWithPlus");
        this_.dialCode = selectedCountryCodeWithPlus;
        String selectedCountryNameCode = this_.getOnbSignInWithEmailPhoneBinding().ccp.getSelectedCountryNameCode();
        Intrinsics.checkNotNullExpressionValue(selectedCountryNameCode, "onbSignInWithEmailPhoneB\u2026p.selectedCountryNameCode");
        this_.countryNameCode = selectedCountryNameCode;
    }
}
