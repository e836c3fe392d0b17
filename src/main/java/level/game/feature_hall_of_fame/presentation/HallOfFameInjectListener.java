/*
 * Connects an activity's context-available event to the injector obtained from its Hilt component.
 */
package level.game.feature_hall_of_fame.presentation;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class HallOfFameInjectListener implements OnContextAvailableListener {
  public final HallOfFameBaseActivity activity;

  public HallOfFameInjectListener(HallOfFameBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    HallOfFameBaseActivity activity = this.activity;
    // Inject only once, when the context first becomes available.
    if (!activity.injected) {
      // The flag is set before injecting, so a later call is skipped even if injection throws; the
      // casts fail if the activity is not a HallOfFameActivity.
      activity.injected = true;
      ((HallOfFameInjector) activity.generatedComponent()).injectHallOfFameActivity((HallOfFameActivity) activity);
    }
  }
}
