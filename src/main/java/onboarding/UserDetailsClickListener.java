/*
 * Passes a click on the user-details screen to the activity's onUserDetailsClick, which does all
 * of the work.
 */
package onboarding;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import level.game.view.activity.Onboarding.OnbUserDetailsActivity;

// Class extracted from lambda expression in OnbUserDetailsActivity
public final class UserDetailsClickListener implements View.OnClickListener {

    public final OnbUserDetailsActivity activity;

    public UserDetailsClickListener(OnbUserDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int defaultValue = OnbUserDetailsActivity.DEFAULT_VALUE;
        OnbUserDetailsActivity this_ = this.activity;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        // This listener makes no checks of its own before calling the activity.
        this_.onUserDetailsClick();
    }
}
