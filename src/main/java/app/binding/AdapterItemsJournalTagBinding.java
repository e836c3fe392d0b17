/*
 * Binds one journal tag row: a card holding the tag name, plus a trailing layout with a delete
 * card. Either inflate overload ends in bind, which requires four children and throws a
 * NullPointerException naming the first missing ID. The row needs both the tag card and the delete
 * card to bind.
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

import com.google.android.material.card.MaterialCardView;

import level.game.R;

/**
 * View binding for {@code res/layout/adapter_items_journal_tag.xml}.
 */
public final class AdapterItemsJournalTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Here mainLayout is a card, not a plain layout as in some screen bindings. Code that styles it
   * should use card properties.
   */
  @NonNull
  public final MaterialCardView mainLayout;

  @NonNull
  public final AppCompatTextView txtName;

  /**
   * Container for the trailing delete control, separate from the delete card itself, so the two
   * can be shown or hidden independently.
   */
  @NonNull
  public final LinearLayout endBtnLayout;

  @NonNull
  public final MaterialCardView btnDelete;

  private AdapterItemsJournalTagBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView mainLayout,
      @NonNull AppCompatTextView txtName,
      @NonNull LinearLayout endBtnLayout,
      @NonNull MaterialCardView btnDelete) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.txtName = txtName;
    this.endBtnLayout = endBtnLayout;
    this.btnDelete = btnDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemsJournalTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemsJournalTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached, then added to parent only when requested. In that case
    // parent must be non-null.
    View root = inflater.inflate(R.layout.adapter_items_journal_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemsJournalTagBinding bind(@NonNull View rootView) {
    int id;
    // A break carries the current id out of this block, so the error after it names the lookup
    // that returned null.
    missingId: {
      id = R.id.mainLayout;
      MaterialCardView mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      id = R.id.txtName;
      AppCompatTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }
      id = R.id.endBtnLayout;
      LinearLayout endBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (endBtnLayout == null) {
        break missingId;
      }
      id = R.id.btnDelete;
      MaterialCardView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // Reached only when all four views were found. The root cast requires a LinearLayout top
      // element.
      return new AdapterItemsJournalTagBinding((LinearLayout) rootView, mainLayout, txtName, endBtnLayout, btnDelete);
    }
    // Converts the failed ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
