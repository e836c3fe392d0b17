/*
 * Performs one-time injection for an InjectableActivity when its context becomes available, using
 * the activity's generated component as a BelreniaEntryPoint.
 */
package app.injection;

import android.content.Context;

import level.game.feature_mind.presentation.activities.BelreniaDetailsActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class ContextInjectionListener implements OnContextAvailableListener {
    public final InjectableActivity activity;

    public ContextInjectionListener(InjectableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag is shared with the activity, so later context callbacks skip injection; it is
        // set before inject runs, so a failing inject is not retried.
        if (activity.componentInjected) {
            return;
        }

        activity.componentInjected = true;
        BelreniaEntryPoint entryPoint = (BelreniaEntryPoint) activity.generatedComponent();
        // The cast only checks that the host is the belrenia activity.
        BelreniaDetailsActivity detailsActivity = dagger.hilt.internal.UnsafeCasts.unsafeCast(activity);
        entryPoint.inject();
    }
}
