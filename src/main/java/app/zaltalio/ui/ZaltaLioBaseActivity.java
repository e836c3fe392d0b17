/*
 * Base activity that creates one ActivityComponentManager on first request and hands out its
 * generated component. The constructor registers an InjectionContextListener, so injection goes
 * through that component once a context becomes available. View model creation uses Hilt's
 * activity factory.
 */
package app.zaltalio.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class ZaltaLioBaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object>
{

	// Component manager for the activity, created lazily.
	public volatile ActivityComponentManager componentManager;

	// Used to lock access when creating the component.
	public final Object componentManagerLock = new Object();

	// Indicates whether injection has occurred yet.
	public boolean injected = false;

	public ZaltaLioBaseActivity()
	{
		// Registered in the constructor, so the listener is in place before any context becomes
		// available.
		addOnContextAvailableListener(new InjectionContextListener(this));
	}

	@Override
	public final Object generatedComponent() 
	{
		// Double-checked locking. The volatile field lets the unlocked check see a fully built
		// manager, and the lock makes sure racing threads create only one.
		if (componentManager == null) {
			synchronized (componentManagerLock) {
				if (componentManager == null) {
					componentManager = new ActivityComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Passes the superclass factory to Hilt's DefaultViewModelFactories, whose result becomes
		// this activity's view model factory.
		return DefaultViewModelFactories.getActivityFactory(
				this, super.getDefaultViewModelProviderFactory());
	}
}
