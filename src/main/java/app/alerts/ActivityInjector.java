/*
 * Declares a single inject method that receives a HiltPreviewActivity.
 */
package app.alerts;

import level.game.utils.HiltPreviewActivity;

public interface ActivityInjector {
  void inject(HiltPreviewActivity activity);
}
