/*
 * View binding for the referral row layout. The inflate methods create the row's views and pass
 * the root to bind, which looks up the picture, the name and the included explore card by id, in
 * that order. The included card is wrapped in its own ExploreCardBinding. If any id is not found,
 * bind throws a NullPointerException that names the missing resource, and no binding is built.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.ExploreCardBinding;
import de.hdodenhof.circleimageview.CircleImageView;

import level.game.R;

/**
 * View binding for {@code res/layout/adapter_item_referral.xml}.
 */
public final class ReferralItemBinding implements ViewBinding {
  /**
   * The row's root, which bind casts to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final AppCompatTextView userName;

  /**
   * The included card, held as its own binding rather than as a bare View.
   */
  @NonNull
  public final ExploreCardBinding layoutExploreBtn;

  private ReferralItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView userImage,
      @NonNull AppCompatTextView userName,
      @NonNull ExploreCardBinding layoutExploreBtn) {
    this.rootView = rootView;
    this.userImage = userImage;
    this.userName = userName;
    this.layoutExploreBtn = layoutExploreBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the views, so the caller has to add the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent set to false still lets the parent, when given, supply layout
    // params. The root is added by hand on the next lines only if the caller asks.
    View root = inflater.inflate(R.layout.adapter_item_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralItemBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out with id still holding the id that was not
    // found, and the code after the block reports it.
    missingId: {
      id = R.id.userImage;
      CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }
      id = R.id.userName;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }
      id = R.id.layoutExploreBtn;
      View layoutExploreBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutExploreBtn == null) {
        break missingId;
      }
      // bind of the nested card runs its own lookups and can throw for its own missing views.
      ExploreCardBinding binding_layoutExploreBtn = ExploreCardBinding.bind(layoutExploreBtn);

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ReferralItemBinding((LinearLayout) rootView, userImage, userName, binding_layoutExploreBtn);
    }
    // getResourceName gives the full "package:type/name" form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
