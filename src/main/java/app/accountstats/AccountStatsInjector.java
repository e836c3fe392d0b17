/*
 * Context-available listener that triggers component injection for its host activity exactly once,
 * guarded by the host's injected flag.
 */
package app.accountstats;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import level.game.feature_my_account.presentation.MyAccountStatsActivity;

public final class AccountStatsInjector implements OnContextAvailableListener {
    public final AccountStatsHostActivity host;

    public AccountStatsInjector(AccountStatsHostActivity accountStatsHostActivity) {
        this.host = accountStatsHostActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        AccountStatsHostActivity accountStatsHostActivity = this.host;
        // The flag is set before the component is fetched, so a repeat callback does nothing even
        // if the call below throws.
        if (!accountStatsHostActivity.injected) {
            accountStatsHostActivity.injected = true;
            ComponentProvider componentProvider = (ComponentProvider) accountStatsHostActivity.generatedComponent();
            // This cast throws ClassCastException unless the host is a MyAccountStatsActivity.
            MyAccountStatsActivity activity = (MyAccountStatsActivity) accountStatsHostActivity;
            componentProvider.generatedComponent();
        }
    }
}
