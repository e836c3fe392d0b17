/*
 * Binds the reminder label row, whose only required child is the label-name text view held beside
 * the LinearLayout root. inflate either leaves the row detached or adds it to a given parent, then
 * hands it to bind, which throws a NullPointerException naming the ID if the text view is absent.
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
 * View binding for {@code res/layout/adapter_reminder_label_list_items.xml}.
 */
public final class AdapterReminderLabelListItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtLabelName;

  private AdapterReminderLabelListItemsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtLabelName) {
    this.rootView = rootView;
    this.txtLabelName = txtLabelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterReminderLabelListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent, so the row stays detached and takes no layout
    // parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterReminderLabelListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_reminder_label_list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterReminderLabelListItemsBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block only routes a miss to the shared error path below,
    // where id still holds R.id.txtLabelName.
    missingId: {
      id = R.id.txtLabelName;
      AppCompatTextView txtLabelName = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelName == null) {
        break missingId;
      }

      return new AdapterReminderLabelListItemsBinding((LinearLayout) rootView, txtLabelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
