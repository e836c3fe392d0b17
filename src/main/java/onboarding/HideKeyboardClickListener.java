/*
 * Hides the on-screen keyboard when the view it is attached to is clicked. The input method
 * service is looked up from the user-details activity.
 */
package onboarding;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import kotlin.jvm.internal.Intrinsics;
import level.game.view.activity.Onboarding.OnbUserDetailsActivity;

// Class extracted from lambda expression in OnbUserDetailsActivity
public final class HideKeyboardClickListener implements View.OnClickListener {

    public final OnbUserDetailsActivity activity;

    public HideKeyboardClickListener(OnbUserDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int defaultValue = OnbUserDetailsActivity.DEFAULT_VALUE;
        OnbUserDetailsActivity this_ = this.activity;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        Context context = this_;
        // "input_method" is the name of Android's input method service.
        Object systemService = context.getSystemService("input_method");
        InputMethodManager inputMethodManager = null;
        // If the service is missing or of another type, the manager stays null and the click does
        // nothing.
        if (systemService instanceof InputMethodManager) {
            inputMethodManager = (InputMethodManager) systemService;
        }

        if (inputMethodManager != null) {
            // Uses the clicked view's window token; flags of 0 ask for no special hiding
            // behaviour.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
