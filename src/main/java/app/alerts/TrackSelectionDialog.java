/*
 * Builds a tabbed dialog for choosing ExoPlayer tracks, with each tab a TrackSelectionFragment
 * bound to one renderer. The factory fills tabFragments, keyed by renderer index, and tabTypes,
 * which holds their track types in the same order. TrackPagerAdapter relies on that order to title
 * and supply pages. The positive listener reads each fragment's overrides back into the selector.
 * OK runs that listener and then dismisses the dialog, Cancel only dismisses it, and each
 * dismissal is passed on to dismissListener.
 */
package app.alerts;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import level.game.R;

public final class TrackSelectionDialog extends DialogFragment {
  public static final int DEFAULT_VALUE;

  /**
   * A string resource id used as the title in onCreateDialog; the factory always sets it to the
   * video title string.
   */
  public int titleRes;

  /**
   * Called by the OK button with -1 (the positive-button code); it must be set before OK can be
   * pressed.
   */
  public DialogInterface.OnClickListener positiveListener;

  /**
   * Called from onDismiss, so it must be non-null whenever the dialog can be dismissed.
   */
  public DialogInterface.OnDismissListener dismissListener;

  /**
   * SparseArray keeps its keys sorted, so valueAt(position) walks the tabs in ascending renderer
   * index.
   */
  public final SparseArray<TrackSelectionFragment> tabFragments = new SparseArray<>();

  /**
   * Types are appended while renderers are visited in ascending index, so entry i describes
   * tabFragments.valueAt(i).
   */
  public final ArrayList<Integer> tabTypes = new ArrayList<>();

  static {
    DEFAULT_VALUE = 0;
  }

  public TrackSelectionDialog() {
    // A retained instance keeps the tab fragments and listeners across configuration changes; this
    // class writes none of them to saved state.
    setRetainInstance(true);
  }

  /**
   * A dialog with one tab per audio, video and text renderer that has tracks; OK applies each tab's
   * chosen override to [trackSelector].
   */
  public static TrackSelectionDialog createForTrackSelector(DefaultTrackSelector trackSelector,
      DialogInterface.OnDismissListener onDismissListener) {
    // This is null when the selector has no current mapping; the loop guard then leaves the dialog
    // with no tabs, and the positive listener has nothing to touch.
    MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
    TrackSelectionDialog dialog = new TrackSelectionDialog();
    dialog.titleRes = R.string.exo_track_selection_title_video;
    dialog.dismissListener = onDismissListener;
    for (int i = 0; info != null && i < info.getRendererCount(); i++) {
      int type = info.getRendererType(i);
      // Types 1 to 3 are audio, video and text; a renderer of any other type, or one with zero
      // track groups, gets no tab.
      if (info.getTrackGroups(i).length == 0 || type < C.TRACK_TYPE_AUDIO || type > C.TRACK_TYPE_TEXT) continue;
      TrackSelectionFragment tab = new TrackSelectionFragment();
      tab.allowAdaptiveSelections = true;
      dialog.tabFragments.put(i, tab);
      dialog.tabTypes.add(type);
    }
    dialog.positiveListener = (d, which) -> {
      DefaultTrackSelector.Parameters.Builder parameters = trackSelector.buildUponParameters();
      // Only renderers that have a tab are changed: their overrides are cleared and replaced by
      // the first chosen override, if there is one, while other renderers keep their settings.
      for (int k = 0; k < dialog.tabFragments.size(); k++) {
        int renderer = dialog.tabFragments.keyAt(k);
        List<DefaultTrackSelector.SelectionOverride> tracks = dialog.tabFragments.valueAt(k).tracks;
        parameters.clearSelectionOverrides(renderer);
        if (tracks != null && !tracks.isEmpty()) {
          parameters.setSelectionOverride(renderer, info.getTrackGroups(renderer), tracks.get(0));
        }
      }
      trackSelector.setParameters(parameters);
    };
    return dialog;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AppCompatDialog dialog = new AppCompatDialog(getActivity(), R.style.TrackSelectionDialogThemeOverlay);
    dialog.setTitle(titleRes);
    return dialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View dialogView = inflater.inflate(R.layout.track_selection_dialog, container, false);
    TabLayout tabPanel = (TabLayout)dialogView.findViewById(R.id.track_selection_dialog_tab_layout);
    ViewPager viewPager = (ViewPager)dialogView.findViewById(R.id.track_selection_dialog_view_pager);
    AppCompatButton cancelButton = (AppCompatButton)dialogView.findViewById(R.id.track_selection_dialog_cancel_button);
    AppCompatButton okButton = (AppCompatButton)dialogView.findViewById(R.id.track_selection_dialog_ok_button);
    viewPager.setAdapter(new TrackPagerAdapter(getChildFragmentManager()));
    tabPanel.setupWithViewPager(viewPager);
    // 0 and 8 are View.VISIBLE and View.GONE, so the tab strip shows only when there are at least
    // two tabs.
    tabPanel.setVisibility(this.tabFragments.size() > 1 ? 0 : 8);
    // Cancel dismisses without calling positiveListener, so the track selector stays unchanged.
    cancelButton.setOnClickListener((v)->{dismiss();});
    okButton.setOnClickListener((v)->{
      this.positiveListener.onClick(this.getDialog(), -1);
      this.dismiss();
    });
    return dialogView;
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    super.onDismiss(dialogInterface);
    // super runs first; dismissListener must be set, as the factory does, or this call fails.
    this.dismissListener.onDismiss(dialogInterface);
  }

  /**
   * One tab's page. It hosts a TrackSelectionView configured from the flags below, while selected
   * and tracks are read by the apply logic of ApplyClickListener and the positive listener.
   */
  public static final class TrackSelectionFragment extends Fragment {
    /**
     * ApplyClickListener treats true as the renderer-disabled flag.
     */
    public boolean selected;

    /**
     * Only the first element is applied; null or empty means no override for this renderer.
     */
    public List<DefaultTrackSelector.SelectionOverride> tracks;

    /**
     * This flag and the one below are copied into the view only when onCreateView runs, so they
     * must be set before the page is created.
     */
    public boolean allowAdaptiveSelections;

    public boolean allowMultipleOverrides;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View rootView = inflater.inflate(R.layout.exo_track_selection_dialog, container, false);
      TrackSelectionView trackSelectionView = (TrackSelectionView)rootView.findViewById(R.id.exo_track_selection_view);
      // Adds the view's option to disable the renderer.
      trackSelectionView.setShowDisableOption(true);
      trackSelectionView.setAllowMultipleOverrides(allowMultipleOverrides);
      trackSelectionView.setAllowAdaptiveSelections(allowAdaptiveSelections);
      return rootView;
    }

    public TrackSelectionFragment() {
      setRetainInstance(true);
    }
  }

  /**
   * Supplies one page per tab fragment; positions follow the ascending renderer order that
   * tabFragments and tabTypes share.
   */
  public final class TrackPagerAdapter extends FragmentPagerAdapter {
    @Override
    public CharSequence getPageTitle(int position) {
      Resources resources = getResources();
      int tabType = tabTypes.get(position);
      String string;
      switch (tabType) {
        // 1, 2 and 3 are C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_VIDEO and C.TRACK_TYPE_TEXT, the only
        // types the factory admits.
        case 1:
        string = resources.getString(R.string.exo_track_selection_title_audio);
        break;

        case 2:
        string = resources.getString(R.string.exo_track_selection_title_video);
        break;

        case 3:
        string = resources.getString(R.string.exo_track_selection_title_text);
        break;

        default:
        // Not reached for dialogs built by createForTrackSelector, because other types get no tab.
        throw new IllegalArgumentException();
      }
      return string;
    }

    @Override
    public Fragment getItem(int position) {
      return tabFragments.valueAt(position);
    }

    @Override
    public int getCount() {
      return tabFragments.size();
    }

    public TrackPagerAdapter(FragmentManager fragmentManager) {
      // 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT: only the visible page is resumed, and the
      // other pages stay started.
      super(fragmentManager, 1);
    }
  }
}
