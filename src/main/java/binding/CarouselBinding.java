/*
 * Gives typed access to the onboarding carousel layout: two page containers and one arrow card for
 * each page. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * required child by id and builds the instance. bind can also wrap a tree that was inflated
 * elsewhere.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skydoves.elasticviews.ElasticCardView;

import level.game.R;

/**
 * View binding for {@code res/layout/activity_onb_caraousel.xml}.
 */
public final class CarouselBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout getStartedPage1;

  @NonNull
  public final ElasticCardView nextArrow;

  @NonNull
  public final RelativeLayout getStartedPage2;

  @NonNull
  public final ElasticCardView nextArrow2;

  /**
   * Stores the given views as they are, with no lookup or check, so the caller must supply views
   * from the same tree.
   */
  public CarouselBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout getStartedPage1,
      @NonNull RelativeLayout getStartedPage2,
      @NonNull ElasticCardView nextArrow,
      @NonNull ElasticCardView nextArrow2) {
    this.rootView = rootView;
    this.getStartedPage1 = getStartedPage1;
    this.getStartedPage2 = getStartedPage2;
    this.nextArrow = nextArrow;
    this.nextArrow2 = nextArrow2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the inflater build the root's layout params
    // from that parent without adding the root to it; the adding is left to the branch below.
    View root = inflater.inflate(R.layout.activity_onb_caraousel, parent, false);
    if (attachToParent) {
      // A null parent is allowed only when attachToParent is false, because addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselBinding bind(@NonNull View rootView) {
    // Each step writes the id it is about to search for before the lookup. When a lookup returns
    // null and breaks out of the labelled block, id still holds that view's id, so the exception
    // names the first missing view in check order.
    int id;
    missingId: {
      id = R.id.getStartedPage1;
      RelativeLayout getStartedPage1 = ViewBindings.findChildViewById(rootView, id);
      if (getStartedPage1 == null) {
        break missingId;
      }
      id = R.id.nextArrow;
      ElasticCardView nextArrow = ViewBindings.findChildViewById(rootView, id);
      if (nextArrow == null) {
        break missingId;
      }
      id = R.id.getStartedPage2;
      RelativeLayout getStartedPage2 = ViewBindings.findChildViewById(rootView, id);
      if (getStartedPage2 == null) {
        break missingId;
      }
      id = R.id.nextArrow2;
      ElasticCardView nextArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (nextArrow2 == null) {
        break missingId;
      }

      // The root itself is never searched for; it is cast, so a root that is not a RelativeLayout
      // throws ClassCastException.
      return new CarouselBinding((RelativeLayout) rootView, getStartedPage1, getStartedPage2, nextArrow, nextArrow2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
