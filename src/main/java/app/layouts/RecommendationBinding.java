/*
 * Binds the recommendation screen's three direct parts: a toolbar area and a recycler area, each
 * wrapped in its own binding class, and a home card. bind resolves them in order and stops at the
 * first missing id with a NullPointerException that names it. The toolbar is bound through
 * ToolbarBinding.bind, while the recycler view is cast and wrapped directly in RecyclerBinding.
 */
package app.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.RecyclerBinding;
import app.binding.ToolbarBinding;
import com.google.android.material.card.MaterialCardView;

import level.game.R;

/**
 * View binding for {@code res/layout/activity_recommendation.xml}.
 */
public final class RecommendationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * An included layout, exposed as its own binding rather than as a plain view.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final RecyclerBinding layoutRecyclerView;

  @NonNull
  public final MaterialCardView btnHome;

  private RecommendationBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding layoutToolbar,
      @NonNull RecyclerBinding layoutRecyclerView,
      @NonNull MaterialCardView btnHome) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.layoutRecyclerView = layoutRecyclerView;
    this.btnHome = btnHome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives this layout's RelativeLayout root; attaching,
    // if requested, happens next through addView.
    View root = inflater.inflate(R.layout.activity_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutToolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar is bound as soon as it is found, before the remaining lookups run.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);
      id = R.id.layoutRecyclerView;
      View layoutRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecyclerView == null) {
        break missingId;
      }
      // The view with id layoutRecyclerView must itself be a RecyclerView; any other type throws a
      // ClassCastException here.
      RecyclerBinding binding_layoutRecyclerView = new RecyclerBinding((RecyclerView) layoutRecyclerView);
      id = R.id.btnHome;
      MaterialCardView btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      return new RecommendationBinding((RelativeLayout) rootView, binding_layoutToolbar, binding_layoutRecyclerView, btnHome);
    }
    // id still holds the lookup that failed. If btnHome is absent, for example, the message ends
    // with the resource name of R.id.btnHome.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
