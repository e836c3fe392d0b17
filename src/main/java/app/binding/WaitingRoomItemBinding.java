/*
 * Binds one waiting-room list item: a circular user image, name and host text views, and a Lottie
 * ready-check animation inside a RelativeLayout root. The inflate overloads inflate the item
 * layout and pass its root to bind. bind resolves the four children by id, in order, and builds
 * the binding only when all of them are present.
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

import com.airbnb.lottie.LottieAnimationView;
import de.hdodenhof.circleimageview.CircleImageView;

import level.game.R;

/**
 * View binding for {@code res/layout/adapter_item_waiting_room.xml}.
 */
public final class WaitingRoomItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final AppCompatTextView userName;

  @NonNull
  public final AppCompatTextView userHost;

  @NonNull
  public final LottieAnimationView userReadyCheck;

  private WaitingRoomItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView userImage,
      @NonNull AppCompatTextView userName,
      @NonNull AppCompatTextView userHost,
      @NonNull LottieAnimationView userReadyCheck) {
    this.rootView = rootView;
    this.userImage = userImage;
    this.userName = userName;
    this.userHost = userHost;
    this.userReadyCheck = userReadyCheck;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitingRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToParent false lets the root take layout params from parent without
   * being added to it. With true, the root is added at once, and parent must then be non-null.
   */
  @NonNull
  public static WaitingRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_waiting_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitingRoomItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single failure exit. id always holds the id just searched for, so a
    // missing userHost, for example, leaves id equal to R.id.userHost when the block is left.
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
      id = R.id.userHost;
      AppCompatTextView userHost = ViewBindings.findChildViewById(rootView, id);
      if (userHost == null) {
        break missingId;
      }
      id = R.id.userReadyCheck;
      LottieAnimationView userReadyCheck = ViewBindings.findChildViewById(rootView, id);
      if (userReadyCheck == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast requires the item root to be a
      // RelativeLayout.
      return new WaitingRoomItemBinding((RelativeLayout) rootView, userImage, userName, userHost, userReadyCheck);
    }
    // Converts the stored integer id into its resource name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
