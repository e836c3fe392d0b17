/*
 * Abstract activity base that supplies a Hilt activity component and ViewModel factory to
 * subclasses. The constructor registers an AccountStatsInjector, which runs once a Context is
 * available and uses the public injected flag to act only once. generatedComponent() creates the
 * ActivityComponentManager on first use and delegates to it. getDefaultViewModelProviderFactory()
 * wraps the platform factory with Hilt's activity factory.
 */
package app.accountstats;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class AccountStatsHostActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Read and set by AccountStatsInjector; once true, later context-available callbacks skip
     * injection.
     */
    public boolean injected = false;

    public AccountStatsHostActivity() {
        addOnContextAvailableListener(new AccountStatsInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the fast path skip the lock, and the
        // second check under the lock ensures only one manager is created when threads race.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
