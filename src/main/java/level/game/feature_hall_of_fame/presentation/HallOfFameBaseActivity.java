package level.game.feature_hall_of_fame.presentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class HallOfFameBaseActivity extends AppCompatActivity implements dp.b_2 {
  public volatile ActivityComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public boolean injected = false;

  public HallOfFameBaseActivity() {
    addOnContextAvailableListener(new HallOfFameInjectListener(this));
  }

  @Override
  public final Object g() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.g();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ap.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
