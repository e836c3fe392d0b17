/*
 * Binds one emoji list item layout, holding its root, an inner layout, an image and a name label.
 * inflate creates the item and hands the root to bind. bind requires all three children by id and
 * throws, naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import level.game.R;

/**
 * View binding for {@code res/layout/adapter_item_emoji.xml}.
 */
public final class EmojiItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by its id under the root, whereas rootView is whatever view was passed to bind.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final AppCompatImageView txtEmojiImage;

  @NonNull
  public final AppCompatTextView txtEmojiName;

  private EmojiItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout,
      @NonNull AppCompatImageView txtEmojiImage,
      @NonNull AppCompatTextView txtEmojiName) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.txtEmojiImage = txtEmojiImage;
    this.txtEmojiName = txtEmojiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout params, and the returned view
    // is the item root that bind expects.
    View root = inflater.inflate(R.layout.adapter_item_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, the exception names the child that
      // was not found.
      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      id = R.id.txtEmojiImage;
      AppCompatImageView txtEmojiImage = ViewBindings.findChildViewById(rootView, id);
      if (txtEmojiImage == null) {
        break missingId;
      }
      id = R.id.txtEmojiName;
      AppCompatTextView txtEmojiName = ViewBindings.findChildViewById(rootView, id);
      if (txtEmojiName == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException for a root of any other
      // type.
      return new EmojiItemBinding((LinearLayout) rootView, mainLayout, txtEmojiImage, txtEmojiName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
