package level.game.feature_hall_of_fame.presentation;

import android.content.Context;

public final class HallOfFameInjectListener implements e.b_2 {
  public final HallOfFameBaseActivity activity;

  public HallOfFameInjectListener(HallOfFameBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(Context context) {
    HallOfFameBaseActivity activity = this.activity;
    // Inject only once, when the context first becomes available.
    if (!activity.injected) {
      activity.injected = true;
      ((HallOfFameInjector) activity.g()).injectHallOfFameActivity((HallOfFameActivity) activity);
    }
  }
}
