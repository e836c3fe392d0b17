/*
 * Applies a track selection dialog's per-renderer choices to a DefaultTrackSelector when a dialog
 * button is clicked. It starts from the stored parameters, rebuilds the disabled flag and the
 * override of each mapped renderer from the dialog's tabFragments, and installs everything with
 * one setParameters call.
 */
package app.alerts;

import android.content.DialogInterface;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import java.util.Collections;
import java.util.List;

public final class ApplyClickListener implements DialogInterface.OnClickListener {
  public final DefaultTrackSelector.Parameters parameters;

  public final MappingTrackSelector.MappedTrackInfo mappedTrackInfo;

  public final TrackSelectionDialog dialog;

  public final DefaultTrackSelector trackSelector;

  public ApplyClickListener(DefaultTrackSelector.Parameters parameters, MappingTrackSelector.MappedTrackInfo mappedTrackInfo, TrackSelectionDialog dialog, DefaultTrackSelector trackSelector) {
    this.parameters = parameters;
    this.mappedTrackInfo = mappedTrackInfo;
    this.dialog = dialog;
    this.trackSelector = trackSelector;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    int defaultValue = TrackSelectionDialog.DEFAULT_VALUE;
    DefaultTrackSelector.Parameters.Builder parametersBuilder = parameters.buildUpon();
    // The loop covers every renderer, not only those with tabs, so a renderer without a fragment
    // ends up enabled with no override.
    for (int index = 0; index < mappedTrackInfo.getRendererCount(); ++index) {
      // Drop the existing overrides of this renderer.
      parametersBuilder.clearSelectionOverrides(index);
      TrackSelectionDialog.TrackSelectionFragment trackSelectionFragment = dialog.tabFragments.get(index);
      // A renderer is disabled only when its fragment exists and that fragment's selected flag is
      // true.
      boolean isDisabled = trackSelectionFragment != null && trackSelectionFragment.selected;
      parametersBuilder.setRendererDisabled(index, isDisabled);
      TrackSelectionDialog.TrackSelectionFragment tabFragment = dialog.tabFragments.get(index);
      List<DefaultTrackSelector.SelectionOverride> tracks = tabFragment == null ? Collections.emptyList() : tabFragment.tracks;
      // Only the first override in the list is applied; a missing or empty list leaves just the
      // cleared state.
      if (tracks.isEmpty()) continue;
      parametersBuilder.setSelectionOverride(index, mappedTrackInfo.getTrackGroups(index), tracks.get(0));
    }
    trackSelector.setParameters(parametersBuilder.build());
  }
}
