package app.base;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BaseInjectActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    /**
     * Generated component manager which knows how to create Dagger components
     */
    public volatile ActivityComponentManager componentManager;

    /**
     * An object to be used as a synchronization lock to prevent multiple threads from attempting to
     * create the component manager at the same time.
     */
    public final Object componentLock = new Object();

    /**
     * Whether we have tried to inject this activity
     */
    public boolean injected = false;

    /**
     * Constructor that adds a listener that will inject this activity when context is available.
     */
    public BaseInjectActivity() {
        super();
        // Injection waits for the context-available callback because the component manager needs
        // the activity's context.
        addOnContextAvailableListener(new ContextInjectListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read lets callers skip the lock once the manager
        // exists, and the second check under the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Wraps the default view model factory.
     */
    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the delegate for Hilt's activity factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
