package app.alerts;

import android.content.DialogInterface;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ApplyClickListener implements DialogInterface.OnClickListener {
  public final hg.l_2.c_2 parameters;

  public final hg.y_2.a_2 mappedTrackInfo;

  public final TrackSelectionDialog dialog;

  public final hg.l_2 trackSelector;

  public ApplyClickListener(hg.l_2.c_2 parameters, hg.y_2.a_2 mappedTrackInfo, TrackSelectionDialog dialog, hg.l_2 trackSelector) {
    this.parameters = parameters;
    this.mappedTrackInfo = mappedTrackInfo;
    this.dialog = dialog;
    this.trackSelector = trackSelector;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    int defaultValue = TrackSelectionDialog.DEFAULT_VALUE;
    hg.l_2.c_2.a_2 parametersBuilder = new hg.l_2.c_2.a_2(parameters);
    for (int index = 0; index < mappedTrackInfo.a; ++index) {
      // Drop the existing overrides of this renderer.
      SparseArray<Map<mf.y0_2, hg.l_2.d_2>> overrides = parametersBuilder.O;
      Map<mf.y0_2, hg.l_2.d_2> rendererOverrides = overrides.get(index);
      if (rendererOverrides != null && !rendererOverrides.isEmpty()) {
        overrides.remove(index);
      }
      TrackSelectionDialog.TrackSelectionFragment trackSelectionFragment = dialog.tabFragments.get(index);
      // A tab with no fragment counts as enabled.
      boolean isDisabled = trackSelectionFragment != null && trackSelectionFragment.selected;
      SparseBooleanArray disabledFlags = parametersBuilder.P;
      // The flag is written only when it changes, so an enabled renderer never holds a stored
      // false entry.
      if (disabledFlags.get(index) != isDisabled) {
        if (isDisabled) {
          disabledFlags.put(index, true);
        } else {
          disabledFlags.delete(index);
        }
      }
      TrackSelectionDialog.TrackSelectionFragment tabFragment = dialog.tabFragments.get(index);
      List<hg.l_2.d_2> tracks = tabFragment == null ? Collections.emptyList() : tabFragment.tracks;
      // An empty selection leaves the renderer with no override, which undoes any earlier choice
      // because the overrides were removed above.
      if (tracks.isEmpty()) continue;
      // Only the first selected track is used even when a tab holds several.
      parametersBuilder.k(index, mappedTrackInfo.c[index], tracks.get(0));
    }
    trackSelector.p(new hg.l_2.c_2(parametersBuilder));
  }
}
