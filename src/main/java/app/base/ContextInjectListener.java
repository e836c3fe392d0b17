/*
 * Runs injection for a BaseInjectActivity the first time its context becomes available by asking
 * the activity's generated component to do it.
 */
package app.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import level.game.view.activity.HomeActivity;

public final class ContextInjectListener implements OnContextAvailableListener {
    public final BaseInjectActivity owner;

    public ContextInjectListener(BaseInjectActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        BaseInjectActivity owner = this.owner;
        // The injected flag is set before onReady, so later context callbacks on the same activity
        // skip injection.
        if (!owner.injected) {
            owner.injected = true;
            OnInjectionReady injector = (OnInjectionReady) owner.generatedComponent();
            HomeActivity activity = dagger.hilt.internal.UnsafeCasts.unsafeCast(owner);
            injector.onReady();
        }
    }
}
