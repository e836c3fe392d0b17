/*
 * Holds the views of the activity_reminder_alarm_list layout, with the toolbar kept as its own
 * ToolbarBinding rather than as a raw view. The inflate overloads create the root and pass it to
 * bind. bind finds seven views by id in a fixed order, wraps the toolbar view, and only then calls
 * the private constructor. A failed lookup ends bind with a NullPointerException naming that
 * resource, so a returned binding has no null field.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.ToolbarBinding;
import com.google.android.material.card.MaterialCardView;

import level.game.R;

/**
 * View binding for {@code res/layout/activity_reminder_alarm_list.xml}.
 */
public final class ReminderAlarmListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a view but the binding that ToolbarBinding.bind builds from the view found at
   * R.id.layoutToolbar.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout layoutStreakReadme;

  @NonNull
  public final MaterialCardView readmeDone;

  @NonNull
  public final RecyclerView recvMyReminders;

  @NonNull
  public final MaterialCardView layoutAddReminder;

  @NonNull
  public final MaterialCardView btnDeleteSelected;

  private ReminderAlarmListBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding layoutToolbar,
      @NonNull RelativeLayout mainLayout,
      @NonNull RelativeLayout layoutStreakReadme,
      @NonNull MaterialCardView readmeDone,
      @NonNull RecyclerView recvMyReminders,
      @NonNull MaterialCardView layoutAddReminder,
      @NonNull MaterialCardView btnDeleteSelected) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.mainLayout = mainLayout;
    this.layoutStreakReadme = layoutStreakReadme;
    this.readmeDone = readmeDone;
    this.recvMyReminders = recvMyReminders;
    this.layoutAddReminder = layoutAddReminder;
    this.btnDeleteSelected = btnDeleteSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderAlarmListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderAlarmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the returned view is the layout's root.
    // Attaching, when asked for, follows with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reminder_alarm_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderAlarmListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutToolbar;
      // Fetched as a plain View and checked for null before ToolbarBinding.bind receives it, so
      // the nested bind is never handed null.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The nested bind runs partway through the sequence; if it throws, the ids after it are
      // never checked.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);
      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      id = R.id.layoutStreakReadme;
      RelativeLayout layoutStreakReadme = ViewBindings.findChildViewById(rootView, id);
      if (layoutStreakReadme == null) {
        break missingId;
      }
      id = R.id.readmeDone;
      MaterialCardView readmeDone = ViewBindings.findChildViewById(rootView, id);
      if (readmeDone == null) {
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
      id = R.id.btnDeleteSelected;
      MaterialCardView btnDeleteSelected = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteSelected == null) {
        break missingId;
      }

      // Every lookup succeeded; the root is cast to RelativeLayout only now.
      return new ReminderAlarmListBinding((RelativeLayout) rootView, binding_layoutToolbar, mainLayout, layoutStreakReadme, readmeDone, recvMyReminders, layoutAddReminder, btnDeleteSelected);
    }
    // id still holds the id whose lookup broke out of the block, and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
