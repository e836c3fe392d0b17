package affirmationbase;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of the affirmation screen: holds the activity component, so hiltViewModel() builds
 * AffirmationViewModel from the app's view-model component.
 */
public abstract class AffirmationBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {
  public volatile ActivityComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public boolean injected = false;

  public AffirmationBaseActivity() {
    // The screen has no injected fields; the component is made once the context is available.
    addOnContextAvailableListener(context -> {
      // The flag limits the listener's work to one run per activity instance.
      if (!injected) {
        injected = true;
        generatedComponent();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    // This is double-checked locking: volatile publishes the built manager to other threads, and
    // the inner check stops two callers from each building a manager.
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
    // Hilt view models come from the component; all others fall back to the base activity's
    // factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
