package app.zaltalio.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import level.game.feature_gift_subscription.ZaltaLioActivity;

public final class InjectionContextListener implements OnContextAvailableListener {
  public final ZaltaLioBaseActivity activity;

  public InjectionContextListener(ZaltaLioBaseActivity activity) {
		this.activity = activity;
  }

  @Override
  public  void onContextAvailable(Context context) 
  {
    // The flag makes injection run only once, even if a context becomes available again. The cast
    // requires the activity to be a ZaltaLioActivity.
    if (!activity.injected)
    {
    	activity.injected = true;
    	((ZaltaLioInjector) activity.generatedComponent()).inject((ZaltaLioActivity) activity);
    }
    
  }
}
