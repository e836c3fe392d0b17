/*
 * Binds one item of a workout video list under a RelativeLayout root. The item holds a thumbnail
 * image, title and time text views, a play icon, and a LinearLayout that contains a rounded image
 * and a description text view. inflate inflates the item layout and passes its root to bind. bind
 * finds the seven children by id, in order, and returns a binding only when every one exists;
 * otherwise it throws, naming the first id it did not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import level.game.R;

/**
 * View binding for {@code res/layout/adapter_item_workout_body_quick_start_sub_video_list.xml}.
 */
public final class WorkoutVideoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView workoutImg;

  /**
   * This is the item's own title view. WisdomStoryBinding uses the same id name, but each bind
   * searches only under its own root, so the two do not collide.
   */
  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final AppCompatTextView txtTime;

  @NonNull
  public final AppCompatImageView imgPlaybtn;

  /**
   * Looked up in its own right and stored next to largeImg. The rounded image is resolved by a
   * separate search of the whole root, not through this container.
   */
  @NonNull
  public final LinearLayout layoutLargeImg;

  @NonNull
  public final RoundedImageView largeImg;

  @NonNull
  public final AppCompatTextView txtDescription;

  private WorkoutVideoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView workoutImg,
      @NonNull AppCompatTextView txtTitle,
      @NonNull AppCompatTextView txtTime,
      @NonNull AppCompatImageView imgPlaybtn,
      @NonNull LinearLayout layoutLargeImg,
      @NonNull RoundedImageView largeImg,
      @NonNull AppCompatTextView txtDescription) {
    this.rootView = rootView;
    this.workoutImg = workoutImg;
    this.txtTitle = txtTitle;
    this.txtTime = txtTime;
    this.imgPlaybtn = imgPlaybtn;
    this.layoutLargeImg = layoutLargeImg;
    this.largeImg = largeImg;
    this.txtDescription = txtDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkoutVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. A true attachToParent adds the root below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_workout_body_quick_start_sub_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutVideoItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it naming the missing view. For
    // example, if largeImg is missing, id equals R.id.largeImg and txtDescription is never
    // searched.
    missingId: {
      id = R.id.workoutImg;
      AppCompatImageView workoutImg = ViewBindings.findChildViewById(rootView, id);
      if (workoutImg == null) {
        break missingId;
      }
      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }
      id = R.id.txtTime;
      AppCompatTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }
      id = R.id.imgPlaybtn;
      AppCompatImageView imgPlaybtn = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaybtn == null) {
        break missingId;
      }
      id = R.id.layoutLargeImg;
      LinearLayout layoutLargeImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutLargeImg == null) {
        break missingId;
      }
      id = R.id.largeImg;
      RoundedImageView largeImg = ViewBindings.findChildViewById(rootView, id);
      if (largeImg == null) {
        break missingId;
      }
      id = R.id.txtDescription;
      AppCompatTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast requires the item root to be a
      // RelativeLayout, or a ClassCastException is raised.
      return new WorkoutVideoItemBinding((RelativeLayout) rootView, workoutImg, txtTitle, txtTime, imgPlaybtn, layoutLargeImg, largeImg, txtDescription);
    }
    // Turns the stored integer id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
