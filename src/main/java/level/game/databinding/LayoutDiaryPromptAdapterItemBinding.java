/*
 * Caches the image and two text views of one diary prompt row, so an adapter can set a prompt's
 * picture, name and XP directly. The inflate methods create the row and pass it to bind. bind
 * finds the three children by id; if any is missing, it throws and names the first absent one.
 */
package level.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import level.game.R;

/**
 * View binding for {@code res/layout/layout_diary_prompt_adapter_item.xml}.
 */
public final class LayoutDiaryPromptAdapterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgPrompt;

  @NonNull
  public final AppCompatTextView txtPromptName;

  @NonNull
  public final AppCompatTextView txtPromptXP;

  /**
   * Only bind calls this, after confirming that none of the three views is null.
   */
  private LayoutDiaryPromptAdapterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgPrompt,
      @NonNull AppCompatTextView txtPromptName,
      @NonNull AppCompatTextView txtPromptXP) {
    this.rootView = rootView;
    this.imgPrompt = imgPrompt;
    this.txtPromptName = txtPromptName;
    this.txtPromptXP = txtPromptXP;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiaryPromptAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiaryPromptAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the row, not the parent; a requested attach
    // is done afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_diary_prompt_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiaryPromptAdapterItemBinding bind(@NonNull View rootView) {
    // Tracks the id just looked up, so the exception below can name the view that broke out of the
    // block.
    int id;
    missingId: {
      id = R.id.imgPrompt;
      AppCompatImageView imgPrompt = ViewBindings.findChildViewById(rootView, id);
      if (imgPrompt == null) {
        break missingId;
      }
      id = R.id.txtPromptName;
      AppCompatTextView txtPromptName = ViewBindings.findChildViewById(rootView, id);
      if (txtPromptName == null) {
        break missingId;
      }
      id = R.id.txtPromptXP;
      AppCompatTextView txtPromptXP = ViewBindings.findChildViewById(rootView, id);
      if (txtPromptXP == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new LayoutDiaryPromptAdapterItemBinding((RelativeLayout) rootView, imgPrompt, txtPromptName, txtPromptXP);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
