/*
 * Wraps one reminder list row as a LinearLayout root plus six required child views held in final
 * fields. Both inflate overloads end in bind, and bind is the only caller of the private
 * constructor, so an instance always has every view set. bind checks the views in a fixed order,
 * stops at the first one it cannot find, and throws a NullPointerException carrying that ID's
 * resource name.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import level.game.R;

/**
 * View binding for {@code res/layout/adapter_remider_list_items.xml}.
 */
public final class AdapterRemiderListItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView txtActivityType;

  @NonNull
  public final AppCompatTextView txtReminderTitle;

  @NonNull
  public final AppCompatTextView txtDescription;

  @NonNull
  public final AppCompatTextView txtReminderTime;

  @NonNull
  public final SwitchCompat imgAlarmSetNotSet;

  @NonNull
  public final AppCompatImageView btnDelete;

  private AdapterRemiderListItemsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView txtActivityType,
      @NonNull AppCompatTextView txtReminderTitle,
      @NonNull AppCompatTextView txtDescription,
      @NonNull AppCompatTextView txtReminderTime,
      @NonNull SwitchCompat imgAlarmSetNotSet,
      @NonNull AppCompatImageView btnDelete) {
    this.rootView = rootView;
    this.txtActivityType = txtActivityType;
    this.txtReminderTitle = txtReminderTitle;
    this.txtDescription = txtDescription;
    this.txtReminderTime = txtReminderTime;
    this.imgAlarmSetNotSet = imgAlarmSetNotSet;
    this.btnDelete = btnDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRemiderListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row gets no parent-derived layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRemiderListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout parameters
    // from it without adding the view. Attaching is done below by hand, and then parent must be
    // non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.adapter_remider_list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRemiderListItemsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching, so after a break id names exactly the missing
    // view. Example: if txtActivityType and txtReminderTitle are found but txtDescription is not,
    // id stays at R.id.txtDescription and later IDs are never searched.
    missingId: {
      id = R.id.txtActivityType;
      // findChildViewById searches beneath the root and its generic result is cast on assignment,
      // so a view with this ID but another class throws ClassCastException rather than returning
      // null.
      AppCompatTextView txtActivityType = ViewBindings.findChildViewById(rootView, id);
      if (txtActivityType == null) {
        break missingId;
      }
      id = R.id.txtReminderTitle;
      AppCompatTextView txtReminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtReminderTitle == null) {
        break missingId;
      }
      id = R.id.txtDescription;
      AppCompatTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }
      id = R.id.txtReminderTime;
      AppCompatTextView txtReminderTime = ViewBindings.findChildViewById(rootView, id);
      if (txtReminderTime == null) {
        break missingId;
      }
      id = R.id.imgAlarmSetNotSet;
      SwitchCompat imgAlarmSetNotSet = ViewBindings.findChildViewById(rootView, id);
      if (imgAlarmSetNotSet == null) {
        break missingId;
      }
      id = R.id.btnDelete;
      AppCompatImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new AdapterRemiderListItemsBinding((LinearLayout) rootView, txtActivityType, txtReminderTitle, txtDescription, txtReminderTime, imgAlarmSetNotSet, btnDelete);
    }
    // Turns the numeric ID into its package-qualified resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
