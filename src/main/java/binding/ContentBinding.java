package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.RecyclerBinding;
import app.binding.ToolbarBinding;
import app.binding.WrapperBinding;

import level.game.R;

/**
 * View binding for {@code res/layout/activity_wisdom_story_list.xml}.
 */
public final class ContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RecyclerBinding layoutRecyclerView;

  @NonNull
  public final WrapperBinding layoutSkeletonLoaderMusic;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private ContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding layoutToolbar,
      @NonNull LinearLayout mainLayout,
      @NonNull RecyclerBinding layoutRecyclerView,
      @NonNull WrapperBinding layoutSkeletonLoaderMusic) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.mainLayout = mainLayout;
    this.layoutRecyclerView = layoutRecyclerView;
    this.layoutSkeletonLoaderMusic = layoutSkeletonLoaderMusic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even when attachToParent is false; the root joins the
    // parent only through the addView below, and a null parent is allowed only in that case.
    View root = inflater.inflate(R.layout.activity_wisdom_story_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutToolbar;
      // The toolbar is found as a plain View and turned into its nested binding at once, before
      // the later ids are checked.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);
      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      id = R.id.layoutRecyclerView;
      View layoutRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecyclerView == null) {
        break missingId;
      }
      // The found view is cast to RecyclerView and becomes the nested binding's whole input, so a
      // view of another class under this id throws ClassCastException.
      RecyclerBinding binding_layoutRecyclerView = new RecyclerBinding((RecyclerView) layoutRecyclerView);
      id = R.id.layoutSkeletonLoaderMusic;
      View layoutSkeletonLoaderMusic = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkeletonLoaderMusic == null) {
        break missingId;
      }
      // In the same way, the skeleton loader must be a RelativeLayout to be wrapped.
      WrapperBinding binding_layoutSkeletonLoaderMusic = new WrapperBinding((RelativeLayout) layoutSkeletonLoaderMusic);

      return new ContentBinding((RelativeLayout) rootView, binding_layoutToolbar, mainLayout, binding_layoutRecyclerView, binding_layoutSkeletonLoaderMusic);
    }
    // id still holds the lookup that failed. For example, with only layoutRecyclerView absent, the
    // message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
