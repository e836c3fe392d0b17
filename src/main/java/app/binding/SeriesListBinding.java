/*
 * Binds the series list screen. inflate creates the layout, and bind locates topBar, the
 * NestedScrollView, headerLayout, the plain View children viewGradient and scrollTarget, the
 * SwitchCompat btnDndOnOff and the text view txtDND. The lookups run in a fixed order, and the
 * first missing ID stops binding with a NullPointerException naming it. All seven views and the
 * root are stored as final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import level.game.R;

/**
 * View binding for {@code res/layout/activity_series_list.xml}.
 */
public final class SeriesListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * viewGradient and scrollTarget are typed only as View, so any view class in the layout
   * satisfies these two lookups without a ClassCastException.
   */
  @NonNull
  public final View viewGradient;

  @NonNull
  public final View scrollTarget;

  /**
   * Typed as SwitchCompat, so the layout's btnDndOnOff must be that class or a subclass.
   */
  @NonNull
  public final SwitchCompat btnDndOnOff;

  @NonNull
  public final AppCompatTextView txtDND;

  private SeriesListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout topBar,
      @NonNull NestedScrollView scrollView,
      @NonNull RelativeLayout headerLayout,
      @NonNull View viewGradient,
      @NonNull View scrollTarget,
      @NonNull SwitchCompat btnDndOnOff,
      @NonNull AppCompatTextView txtDND) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.scrollView = scrollView;
    this.headerLayout = headerLayout;
    this.viewGradient = viewGradient;
    this.scrollTarget = scrollTarget;
    this.btnDndOnOff = btnDndOnOff;
    this.txtDND = txtDND;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.activity_series_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesListBinding bind(@NonNull View rootView) {
    // Holds the last ID tried; it is read only when a lookup fails.
    int id;
    // This is a labelled block: any break jumps to the error path, while success leaves through
    // the return inside.
    missingId: {
      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      id = R.id.viewGradient;
      View viewGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewGradient == null) {
        break missingId;
      }
      id = R.id.scrollTarget;
      View scrollTarget = ViewBindings.findChildViewById(rootView, id);
      if (scrollTarget == null) {
        break missingId;
      }
      id = R.id.btnDndOnOff;
      SwitchCompat btnDndOnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnDndOnOff == null) {
        break missingId;
      }
      id = R.id.txtDND;
      AppCompatTextView txtDND = ViewBindings.findChildViewById(rootView, id);
      if (txtDND == null) {
        break missingId;
      }

      // All seven lookups succeeded. The cast relies on activity_series_list having a
      // RelativeLayout root.
      return new SeriesListBinding((RelativeLayout) rootView, topBar, scrollView, headerLayout, viewGradient, scrollTarget, btnDndOnOff, txtDND);
    }
    // For example, with scrollTarget absent, the chain stops there, id equals R.id.scrollTarget,
    // and btnDndOnOff and txtDND are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
