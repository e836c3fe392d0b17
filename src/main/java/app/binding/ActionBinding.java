/*
 * Binds the two views of the XP screen layout that code reads, the XP progress view and the total
 * XP text, to fields. Both inflate overloads inflate without attaching and add the root to the
 * parent themselves when asked. bind then looks up each id in turn and builds the binding only
 * when both are found.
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

import com.skydoves.progressview.ProgressView;

import level.game.R;

/**
 * View binding for {@code res/layout/activity_gain_xp.xml}.
 */
public final class ActionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressView xpProgress;

  @NonNull
  public final AppCompatTextView totalXpText;

  private ActionBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressView xpProgress,
      @NonNull AppCompatTextView totalXpText) {
    this.rootView = rootView;
    this.xpProgress = xpProgress;
    this.totalXpText = totalXpText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gain_xp, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a missing view break out with id still holding the id that failed;
    // for example, a layout without totalXpText reports that name.
    missingId: {
      id = R.id.xpProgress;
      ProgressView xpProgress = ViewBindings.findChildViewById(rootView, id);
      if (xpProgress == null) {
        break missingId;
      }
      id = R.id.totalXpText;
      AppCompatTextView totalXpText = ViewBindings.findChildViewById(rootView, id);
      if (totalXpText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new ActionBinding((RelativeLayout) rootView, xpProgress, totalXpText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
