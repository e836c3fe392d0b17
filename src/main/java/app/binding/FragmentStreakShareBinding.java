/*
 * Binds the streak share fragment layout: a toolbar include, a RelativeLayout container, a
 * RoundedImageView background image and three texts. bind looks up each id under the root in a
 * fixed order, wraps the toolbar through ToolbarBinding.bind, and throws a NullPointerException
 * naming the first view it cannot find. The result is an immutable holder whose getRoot returns
 * the cast RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import level.game.R;

/**
 * View binding for {@code res/layout/fragment_streak_share.xml}.
 */
public final class FragmentStreakShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToolbarBinding layoutToolbar;

  /**
   * bgImgToShare and the texts are looked up from the root, not from this container, so bind does
   * not depend on them sitting inside it.
   */
  @NonNull
  public final RelativeLayout layoutToShare;

  /**
   * RoundedImageView comes from a third-party image library; bind requires the view with this id
   * to be of that type, or the assignment fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView bgImgToShare;

  @NonNull
  public final AppCompatTextView label1;

  @NonNull
  public final AppCompatTextView txtNoOfStreakToShare;

  @NonNull
  public final AppCompatTextView txtRemainingText;

  private FragmentStreakShareBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding layoutToolbar,
      @NonNull RelativeLayout layoutToShare,
      @NonNull RoundedImageView bgImgToShare,
      @NonNull AppCompatTextView label1,
      @NonNull AppCompatTextView txtNoOfStreakToShare,
      @NonNull AppCompatTextView txtRemainingText) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.layoutToShare = layoutToShare;
    this.bgImgToShare = bgImgToShare;
    this.label1 = label1;
    this.txtNoOfStreakToShare = txtNoOfStreakToShare;
    this.txtRemainingText = txtRemainingText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStreakShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreakShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching happens by hand, and requesting it with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_streak_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreakShareBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out with id set to the id just tried, which the code
    // after the block reports.
    missingId: {
      id = R.id.layoutToolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);
      id = R.id.layoutToShare;
      RelativeLayout layoutToShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutToShare == null) {
        break missingId;
      }
      id = R.id.bgImgToShare;
      RoundedImageView bgImgToShare = ViewBindings.findChildViewById(rootView, id);
      if (bgImgToShare == null) {
        break missingId;
      }
      id = R.id.label1;
      AppCompatTextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }
      id = R.id.txtNoOfStreakToShare;
      AppCompatTextView txtNoOfStreakToShare = ViewBindings.findChildViewById(rootView, id);
      if (txtNoOfStreakToShare == null) {
        break missingId;
      }
      id = R.id.txtRemainingText;
      AppCompatTextView txtRemainingText = ViewBindings.findChildViewById(rootView, id);
      if (txtRemainingText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six lookups succeed.
      return new FragmentStreakShareBinding((RelativeLayout) rootView, binding_layoutToolbar, layoutToShare, bgImgToShare, label1, txtNoOfStreakToShare, txtRemainingText);
    }
    // Turns the failing id into its resource name so the exception tells which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
