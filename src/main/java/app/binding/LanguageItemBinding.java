/*
 * Inflates the adapter_item_new_language_time layout and binds three of its descendant views, two
 * text views and an inner LinearLayout, to public fields. Both inflate overloads end in bind,
 * which fails fast with a named exception if any of the three is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import level.game.R;

/**
 * View binding for {@code res/layout/adapter_item_new_language_time.xml}.
 */
public final class LanguageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final AppCompatTextView txtLargeLetter;

  @NonNull
  public final AppCompatTextView txtGoalName;

  /**
   * Private; reached only from bind, once all three lookups have returned non-null views.
   */
  private LanguageItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout,
      @NonNull AppCompatTextView txtLargeLetter,
      @NonNull AppCompatTextView txtGoalName) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.txtLargeLetter = txtLargeLetter;
    this.txtGoalName = txtGoalName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches by hand only when attachToParent is true, so parent must be
   * non-null then. With a null parent, the root gets no layout parameters from a parent.
   */
  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_new_language_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves the block with id set to the lookup that failed, and the code after the
    // block turns that id into the exception. The lookups run in order, so if both txtLargeLetter
    // and txtGoalName were absent, only txtLargeLetter would be reported.
    missingId: {
      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      id = R.id.txtLargeLetter;
      AppCompatTextView txtLargeLetter = ViewBindings.findChildViewById(rootView, id);
      if (txtLargeLetter == null) {
        break missingId;
      }
      id = R.id.txtGoalName;
      AppCompatTextView txtGoalName = ViewBindings.findChildViewById(rootView, id);
      if (txtGoalName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. mainLayout is held as its own field, apart from the root
      // that getRoot returns.
      return new LanguageItemBinding((LinearLayout) rootView, mainLayout, txtLargeLetter, txtGoalName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
