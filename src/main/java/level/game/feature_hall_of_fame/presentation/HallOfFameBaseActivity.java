/*
 * Sets up Hilt injection for a hall-of-fame activity. The constructor registers a listener that
 * injects once the context is available, and generatedComponent builds the
 * ActivityComponentManager on first use.
 */
package level.game.feature_hall_of_fame.presentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HallOfFameBaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  public volatile ActivityComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public boolean injected = false;

  public HallOfFameBaseActivity() {
    addOnContextAvailableListener(new HallOfFameInjectListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on the volatile field creates one manager even if several threads ask
    // at once.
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
    // Wraps the default factory so view models can be supplied through Hilt.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
