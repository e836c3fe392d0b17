/*
 * On a click of the OK view, runs the dialog's positive listener with the positive-button code -1,
 * then dismisses the dialog, so the choice is applied first.
 */
package app.alerts;

import android.view.View;

public final class OkClickListener implements View.OnClickListener {
  public final TrackSelectionDialog owner;

  public OkClickListener(TrackSelectionDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {
    TrackSelectionDialog owner = this.owner;
    owner.positiveListener.onClick(owner.getDialog(), -1);
    owner.dismiss();
  }
}
