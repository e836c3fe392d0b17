/*
 * Gives typed access to the views of the set-reminder layout, from a fresh inflation or from a
 * view that already exists. Each inflate overload hands its root to bind, which looks up 13
 * required children by id in order and throws at the first missing one. The private constructor
 * stores those views plus six alias fields, 19 public view fields in all, and each field is final.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.ToolbarBinding;
import com.google.android.material.card.MaterialCardView;

import level.game.R;

/**
 * View binding for {@code res/layout/activity_set_reminder.xml}.
 */
public final class ActivitySetReminderBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included toolbar, made by ToolbarBinding.bind from the view found under
   * R.id.layoutToolbar.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final LinearLayout reminderFormLayout;

  @NonNull
  public final MaterialCardView crdActivityLabel;

  @NonNull
  public final AppCompatTextView txtLabelActivityType;

  /**
   * Same view as txtLabelActivityType; the two fields are interchangeable.
   */
  @NonNull
  public final AppCompatTextView reminderTypeText;

  @NonNull
  public final AppCompatImageView btnActivityOptions;

  @NonNull
  public final AppCompatImageView labelArrowIcon;

  @NonNull
  public final RecyclerView recvReminderLabel;

  @NonNull
  public final AppCompatEditText etReminderTitle;

  @NonNull
  public final AppCompatEditText reminderTitleInput;

  @NonNull
  public final AppCompatEditText etReminderBody;

  @NonNull
  public final AppCompatEditText reminderDescriptionInput;

  @NonNull
  public final MaterialCardView btnSaveReminder;

  @NonNull
  public final MaterialCardView saveReminderButton;

  @NonNull
  public final LinearLayout reminderListLayout;

  @NonNull
  public final LinearLayout emptyReminderLayout;

  @NonNull
  public final RecyclerView recvMyReminders;

  @NonNull
  public final MaterialCardView layoutAddReminder;

  @NonNull
  public final MaterialCardView addReminderButton;

  /**
   * Receives the root and 13 found views; the six alias fields (reminderTypeText, labelArrowIcon,
   * reminderTitleInput, reminderDescriptionInput, saveReminderButton, addReminderButton) are set
   * from these in the body.
   */
  private ActivitySetReminderBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding layoutToolbar,
      @NonNull LinearLayout reminderFormLayout,
      @NonNull MaterialCardView crdActivityLabel,
      @NonNull AppCompatTextView txtLabelActivityType,
      @NonNull AppCompatImageView btnActivityOptions,
      @NonNull RecyclerView recvReminderLabel,
      @NonNull AppCompatEditText etReminderTitle,
      @NonNull AppCompatEditText etReminderBody,
      @NonNull MaterialCardView btnSaveReminder,
      @NonNull LinearLayout reminderListLayout,
      @NonNull LinearLayout emptyReminderLayout,
      @NonNull RecyclerView recvMyReminders,
      @NonNull MaterialCardView layoutAddReminder) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.reminderFormLayout = reminderFormLayout;
    this.crdActivityLabel = crdActivityLabel;
    this.txtLabelActivityType = txtLabelActivityType;
    this.btnActivityOptions = btnActivityOptions;
    this.recvReminderLabel = recvReminderLabel;
    this.etReminderTitle = etReminderTitle;
    this.etReminderBody = etReminderBody;
    this.btnSaveReminder = btnSaveReminder;
    this.reminderListLayout = reminderListLayout;
    this.emptyReminderLayout = emptyReminderLayout;
    this.recvMyReminders = recvMyReminders;
    this.layoutAddReminder = layoutAddReminder;
    // Each alias points at a view stored above, so for example etReminderTitle and
    // reminderTitleInput return the same EditText and share its text.
    this.reminderTypeText = txtLabelActivityType;
    this.labelArrowIcon = btnActivityOptions;
    this.reminderTitleInput = etReminderTitle;
    this.reminderDescriptionInput = etReminderBody;
    this.saveReminderButton = btnSaveReminder;
    this.addReminderButton = layoutAddReminder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root has no layout parameters from a container until it is added to
   * one.
   */
  @NonNull
  public static ActivitySetReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so layout parameters come from parent without adding the view; adding
    // happens only on request, just below.
    View root = inflater.inflate(R.layout.activity_set_reminder, parent, false);
    // parent must not be null when attachToParent is true, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetReminderBinding bind(@NonNull View rootView) {
    // The id being looked up is kept outside the block, so the error message can name whichever
    // view was missing.
    int id;
    // Each null lookup breaks to the throw below; returning from inside means none of the 13 views
    // was missing.
    missingId: {
      id = R.id.layoutToolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar include is bound right away, before the rest of the views are looked up.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);
      id = R.id.reminderFormLayout;
      LinearLayout reminderFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (reminderFormLayout == null) {
        break missingId;
      }
      id = R.id.crdActivityLabel;
      MaterialCardView crdActivityLabel = ViewBindings.findChildViewById(rootView, id);
      if (crdActivityLabel == null) {
        break missingId;
      }
      id = R.id.txtLabelActivityType;
      AppCompatTextView txtLabelActivityType = ViewBindings.findChildViewById(rootView, id);
      if (txtLabelActivityType == null) {
        break missingId;
      }
      id = R.id.btnActivityOptions;
      AppCompatImageView btnActivityOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnActivityOptions == null) {
        break missingId;
      }
      id = R.id.recvReminderLabel;
      RecyclerView recvReminderLabel = ViewBindings.findChildViewById(rootView, id);
      if (recvReminderLabel == null) {
        break missingId;
      }
      id = R.id.etReminderTitle;
      AppCompatEditText etReminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (etReminderTitle == null) {
        break missingId;
      }
      id = R.id.etReminderBody;
      AppCompatEditText etReminderBody = ViewBindings.findChildViewById(rootView, id);
      if (etReminderBody == null) {
        break missingId;
      }
      id = R.id.btnSaveReminder;
      MaterialCardView btnSaveReminder = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveReminder == null) {
        break missingId;
      }
      id = R.id.reminderListLayout;
      LinearLayout reminderListLayout = ViewBindings.findChildViewById(rootView, id);
      if (reminderListLayout == null) {
        break missingId;
      }
      id = R.id.emptyReminderLayout;
      LinearLayout emptyReminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyReminderLayout == null) {
        break missingId;
      }
      id = R.id.recvMyReminders;
      RecyclerView recvMyReminders = ViewBindings.findChildViewById(rootView, id);
      if (recvMyReminders == null) {
        break missingId;
      }
      id = R.id.layoutAddReminder;
      MaterialCardView layoutAddReminder = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddReminder == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivitySetReminderBinding((RelativeLayout) rootView, binding_layoutToolbar, reminderFormLayout, crdActivityLabel, txtLabelActivityType, btnActivityOptions, recvReminderLabel, etReminderTitle, etReminderBody, btnSaveReminder, reminderListLayout, emptyReminderLayout, recvMyReminders, layoutAddReminder);
    }
    // For example, if etReminderBody is absent, the message ends with its resource name in
    // "package:id/etReminderBody" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
