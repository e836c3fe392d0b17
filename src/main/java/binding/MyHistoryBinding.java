package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.RecyclerBinding;
import app.binding.ToolbarBinding;

import level.game.R;

/**
 * View binding for {@code res/layout/activity_my_history.xml}.
 */
public final class MyHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final AppCompatImageView imgArrowPrev;

  @NonNull
  public final AppCompatTextView textMonthYear;

  @NonNull
  public final AppCompatImageView imgArrowNext;

  /**
   * Wraps the RecyclerView found under layoutRecyclerView, not the id's container, because bind
   * casts the found view to RecyclerView before building it.
   */
  @NonNull
  public final RecyclerBinding layoutRecyclerView;

  @NonNull
  public final LinearLayout layoutEmpty;

  /**
   * Built last in bind, so a missing toolbar id is reported only after every other child was
   * found.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  /**
   * Private; arguments arrive in the order bind resolves them, except the root, which is passed
   * first.
   */
  private MyHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout mainLayout,
      @NonNull AppCompatImageView imgArrowPrev,
      @NonNull AppCompatTextView textMonthYear,
      @NonNull AppCompatImageView imgArrowNext,
      @NonNull RecyclerBinding layoutRecyclerView,
      @NonNull LinearLayout layoutEmpty,
      @NonNull ToolbarBinding layoutToolbar) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.imgArrowPrev = imgArrowPrev;
    this.textMonthYear = textMonthYear;
    this.imgArrowNext = imgArrowNext;
    this.layoutRecyclerView = layoutRecyclerView;
    this.layoutEmpty = layoutEmpty;
    this.layoutToolbar = layoutToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even when the root is not attached. A null parent is
    // allowed only while attachToParent is false.
    View root = inflater.inflate(R.layout.activity_my_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyHistoryBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the exception can name the view that was missing.
    int id;
    missingId: {
      // mainLayout is checked first here, while some other bindings check the toolbar first. Only
      // the order of checks decides which id a tree with several missing views reports.
      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      id = R.id.imgArrowPrev;
      AppCompatImageView imgArrowPrev = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowPrev == null) {
        break missingId;
      }
      id = R.id.textMonthYear;
      AppCompatTextView textMonthYear = ViewBindings.findChildViewById(rootView, id);
      if (textMonthYear == null) {
        break missingId;
      }
      id = R.id.imgArrowNext;
      AppCompatImageView imgArrowNext = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowNext == null) {
        break missingId;
      }
      id = R.id.layoutRecyclerView;
      View layoutRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecyclerView == null) {
        break missingId;
      }
      // A view with this id that is not a RecyclerView throws ClassCastException rather than the
      // missing-view error.
      RecyclerBinding binding_layoutRecyclerView = new RecyclerBinding((RecyclerView) layoutRecyclerView);
      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      id = R.id.layoutToolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar view is handed whole to its nested binding's bind, which builds the
      // ToolbarBinding from that view.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

      // Arguments follow the constructor's order, which differs from the lookup order above, so
      // the toolbar binding goes last.
      return new MyHistoryBinding((RelativeLayout) rootView, mainLayout, imgArrowPrev, textMonthYear, imgArrowNext, binding_layoutRecyclerView, layoutEmpty, binding_layoutToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
