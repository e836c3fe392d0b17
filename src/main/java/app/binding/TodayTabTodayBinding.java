/*
 * Binds the today tab layout: a ComposeView, three AppCompatTextView labels, four RecyclerViews
 * and two included sub-layouts, each wrapped in its own binding object. inflate inflates the
 * layout and passes its root to bind. bind looks up each child in a fixed order and either builds
 * the binding or throws, naming the first id it could not find. The two nested bindings let
 * callers reach the included layouts' own views through layoutAlertMsgBinding and
 * skeletonLayoutToday instead of through raw View references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import level.game.R;

/**
 * View binding for {@code res/layout/fragment_today_tab_today.xml}.
 */
public final class TodayTabTodayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComposeView autoScrollComposeView;

  /**
   * Wraps an included layout rather than a single widget, so its children are reached through this
   * nested binding.
   */
  @NonNull
  public final ExploreItemBinding layoutAlertMsgBinding;

  @NonNull
  public final AppCompatTextView lbl1;

  @NonNull
  public final RecyclerView recyclerViewMorning;

  @NonNull
  public final AppCompatTextView lbl2;

  @NonNull
  public final RecyclerView recyclerViewAfternoon;

  @NonNull
  public final AppCompatTextView txtScrollingTrending;

  @NonNull
  public final RecyclerView recyclerViewTrendingSection;

  @NonNull
  public final RecyclerView recyclerViewExplore;

  /**
   * Built directly from the included view's RelativeLayout root rather than through a bind call,
   * unlike layoutAlertMsgBinding.
   */
  @NonNull
  public final PaddedLayoutBinding skeletonLayoutToday;

  private TodayTabTodayBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView autoScrollComposeView,
      @NonNull ExploreItemBinding layoutAlertMsgBinding,
      @NonNull AppCompatTextView lbl1,
      @NonNull RecyclerView recyclerViewMorning,
      @NonNull AppCompatTextView lbl2,
      @NonNull RecyclerView recyclerViewAfternoon,
      @NonNull AppCompatTextView txtScrollingTrending,
      @NonNull RecyclerView recyclerViewTrendingSection,
      @NonNull RecyclerView recyclerViewExplore,
      @NonNull PaddedLayoutBinding skeletonLayoutToday) {
    this.rootView = rootView;
    this.autoScrollComposeView = autoScrollComposeView;
    this.layoutAlertMsgBinding = layoutAlertMsgBinding;
    this.lbl1 = lbl1;
    this.recyclerViewMorning = recyclerViewMorning;
    this.lbl2 = lbl2;
    this.recyclerViewAfternoon = recyclerViewAfternoon;
    this.txtScrollingTrending = txtScrollingTrending;
    this.recyclerViewTrendingSection = recyclerViewTrendingSection;
    this.recyclerViewExplore = recyclerViewExplore;
    this.skeletonLayoutToday = skeletonLayoutToday;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayTabTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodayTabTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. With attachToParent true the root is added
    // below, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_today_tab_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayTabTodayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it names the missing view. Lookups
      // stop at the first failure; for example, a missing lbl1 means the RecyclerViews after it
      // are never searched.
      id = R.id.autoScrollComposeView;
      ComposeView autoScrollComposeView = ViewBindings.findChildViewById(rootView, id);
      if (autoScrollComposeView == null) {
        break missingId;
      }
      id = R.id.layoutAlertMsgBinding;
      View layoutAlertMsgBinding = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlertMsgBinding == null) {
        break missingId;
      }
      // The found view is handed to ExploreItemBinding.bind, which works on that included view
      // rather than on rootView. Whatever that call does is not turned into this method's
      // missing-id message.
      ExploreItemBinding binding_layoutAlertMsgBinding = ExploreItemBinding.bind(layoutAlertMsgBinding);
      id = R.id.lbl1;
      AppCompatTextView lbl1 = ViewBindings.findChildViewById(rootView, id);
      if (lbl1 == null) {
        break missingId;
      }
      id = R.id.recyclerViewMorning;
      RecyclerView recyclerViewMorning = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMorning == null) {
        break missingId;
      }
      id = R.id.lbl2;
      AppCompatTextView lbl2 = ViewBindings.findChildViewById(rootView, id);
      if (lbl2 == null) {
        break missingId;
      }
      id = R.id.recyclerViewAfternoon;
      RecyclerView recyclerViewAfternoon = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAfternoon == null) {
        break missingId;
      }
      id = R.id.txtScrollingTrending;
      AppCompatTextView txtScrollingTrending = ViewBindings.findChildViewById(rootView, id);
      if (txtScrollingTrending == null) {
        break missingId;
      }
      id = R.id.recyclerViewTrendingSection;
      RecyclerView recyclerViewTrendingSection = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTrendingSection == null) {
        break missingId;
      }
      id = R.id.recyclerViewExplore;
      RecyclerView recyclerViewExplore = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewExplore == null) {
        break missingId;
      }
      id = R.id.skeletonLayoutToday;
      View skeletonLayoutToday = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayoutToday == null) {
        break missingId;
      }
      // This include is wrapped through the constructor instead of bind, with a cast to
      // RelativeLayout. The included root must therefore be a RelativeLayout, or a
      // ClassCastException is raised, and none of its children are looked up here.
      PaddedLayoutBinding binding_skeletonLayoutToday = new PaddedLayoutBinding((RelativeLayout) skeletonLayoutToday);

      return new TodayTabTodayBinding((RelativeLayout) rootView, autoScrollComposeView, binding_layoutAlertMsgBinding, lbl1, recyclerViewMorning, lbl2, recyclerViewAfternoon, txtScrollingTrending, recyclerViewTrendingSection, recyclerViewExplore, binding_skeletonLayoutToday);
    }
    // Runs only after a break. getResourceName turns the stored integer id into its readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
