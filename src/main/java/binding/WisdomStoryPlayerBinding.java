/*
 * Binds the activity_wisdom_story_player layout: five views fetched by their own types, plus a
 * LoaderBinding built around the view at R.id.layoutLoader. The inflate overloads create the root
 * and pass it to bind. bind checks the six ids in order, wraps the loader view last, and only then
 * calls the private constructor. At the first id that finds no view, bind throws a
 * NullPointerException whose message carries that id's resource name.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.LoaderBinding;
import com.airbnb.lottie.LottieAnimationView;

import level.game.R;

/**
 * View binding for {@code res/layout/activity_wisdom_story_player.xml}.
 */
public final class WisdomStoryPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout layoutExoPlayer;

  @NonNull
  public final LottieAnimationView starlottieAnimation;

  @NonNull
  public final LottieAnimationView endlottieAnimation;

  /**
   * Looked up like the other views; bind only requires that it exists and puts nothing into it.
   */
  @NonNull
  public final FrameLayout navMeditationCompleteFragment;

  /**
   * The nested binding built by LoaderBinding.bind, not the raw view found at R.id.layoutLoader.
   */
  @NonNull
  public final LoaderBinding layoutLoader;

  private WisdomStoryPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainLayout,
      @NonNull RelativeLayout layoutExoPlayer,
      @NonNull LottieAnimationView starlottieAnimation,
      @NonNull LottieAnimationView endlottieAnimation,
      @NonNull FrameLayout navMeditationCompleteFragment,
      @NonNull LoaderBinding layoutLoader) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.layoutExoPlayer = layoutExoPlayer;
    this.starlottieAnimation = starlottieAnimation;
    this.endlottieAnimation = endlottieAnimation;
    this.navMeditationCompleteFragment = navMeditationCompleteFragment;
    this.layoutLoader = layoutLoader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WisdomStoryPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated detached so LayoutInflater returns the layout's own root. Attaching then uses
   * parent.addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static WisdomStoryPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wisdom_story_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WisdomStoryPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      id = R.id.layoutExoPlayer;
      RelativeLayout layoutExoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutExoPlayer == null) {
        break missingId;
      }
      id = R.id.starlottieAnimation;
      LottieAnimationView starlottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (starlottieAnimation == null) {
        break missingId;
      }
      id = R.id.endlottieAnimation;
      LottieAnimationView endlottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (endlottieAnimation == null) {
        break missingId;
      }
      id = R.id.navMeditationCompleteFragment;
      FrameLayout navMeditationCompleteFragment = ViewBindings.findChildViewById(rootView, id);
      if (navMeditationCompleteFragment == null) {
        break missingId;
      }
      id = R.id.layoutLoader;
      // Found as a plain View and null-checked before LoaderBinding.bind receives it.
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      LoaderBinding binding_layoutLoader = LoaderBinding.bind(layoutLoader);

      // Only reached when all six ids resolved; the root is cast to RelativeLayout here.
      return new WisdomStoryPlayerBinding((RelativeLayout) rootView, mainLayout, layoutExoPlayer, starlottieAnimation, endlottieAnimation, navMeditationCompleteFragment, binding_layoutLoader);
    }
    // The id left from the failed lookup becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
