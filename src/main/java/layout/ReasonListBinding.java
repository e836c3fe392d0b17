/*
 * Binds the payment cancel reasons layout. inflate builds the view tree, then bind finds its three
 * required children by id and keeps them as fields, and getRoot returns the LinearLayout at the
 * top of the layout.
 */
package layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import level.game.R;

/**
 * View binding for {@code res/layout/layout_payment_cancel_reasons.xml}.
 */
public final class ReasonListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutOpenCloseReason;

  @NonNull
  public final AppCompatImageView imgDown;

  @NonNull
  public final RecyclerView recyclerViewCancelReasons;

  private ReasonListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutOpenCloseReason,
      @NonNull AppCompatImageView imgDown,
      @NonNull RecyclerView recyclerViewCancelReasons) {
    this.rootView = rootView;
    this.layoutOpenCloseReason = layoutOpenCloseReason;
    this.imgDown = imgDown;
    this.recyclerViewCancelReasons = recyclerViewCancelReasons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReasonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReasonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added to the parent by hand afterwards, so the view passed to
    // bind is the inflated layout itself rather than the parent.
    View root = inflater.inflate(R.layout.layout_payment_cancel_reasons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReasonListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching; breaking out of the labelled block leaves
    // id on the first child that was not found, and the exception below names it.
    missingId: {
      id = R.id.layoutOpenCloseReason;
      RelativeLayout layoutOpenCloseReason = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenCloseReason == null) {
        break missingId;
      }
      id = R.id.imgDown;
      AppCompatImageView imgDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDown == null) {
        break missingId;
      }
      id = R.id.recyclerViewCancelReasons;
      RecyclerView recyclerViewCancelReasons = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCancelReasons == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top element is another view type fails
      // here with a ClassCastException.
      return new ReasonListBinding((LinearLayout) rootView, layoutOpenCloseReason, imgDown, recyclerViewCancelReasons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
