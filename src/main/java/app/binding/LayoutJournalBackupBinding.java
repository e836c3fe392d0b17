/*
 * Inflates layout_journal_backup and binds seven views: an inner RelativeLayout, a close image, a
 * RadioGroup and four RadioButton options. bind runs the lookups in a fixed order and builds the
 * binding only when all seven are present; otherwise the exception names the first missing id. The
 * chosen option is not tracked here, so callers read it from radioBackup or from the buttons.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import level.game.R;

/**
 * View binding for {@code res/layout/layout_journal_backup.xml}.
 */
public final class LayoutJournalBackupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutBackup;

  @NonNull
  public final AppCompatImageView imgCross;

  /**
   * As a RadioGroup, it allows at most one checked RadioButton among its direct children.
   */
  @NonNull
  public final RadioGroup radioBackup;

  @NonNull
  public final RadioButton txtBackupOnce;

  @NonNull
  public final RadioButton txtBackupDaily;

  /**
   * Bound from R.id.txtBackupWeekely, the id spelled the same way as this field.
   */
  @NonNull
  public final RadioButton txtBackupWeekely;

  @NonNull
  public final RadioButton txtBackupMonthly;

  /**
   * Private; bind calls it only after every one of the seven lookups has returned a non-null view.
   */
  private LayoutJournalBackupBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layoutBackup, @NonNull AppCompatImageView imgCross, @NonNull RadioGroup radioBackup, @NonNull RadioButton txtBackupOnce, @NonNull RadioButton txtBackupDaily, @NonNull RadioButton txtBackupWeekely, @NonNull RadioButton txtBackupMonthly) {
    this.rootView = rootView;
    this.layoutBackup = layoutBackup;
    this.imgCross = imgCross;
    this.radioBackup = radioBackup;
    this.txtBackupOnce = txtBackupOnce;
    this.txtBackupDaily = txtBackupDaily;
    this.txtBackupWeekely = txtBackupWeekely;
    this.txtBackupMonthly = txtBackupMonthly;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJournalBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root itself when attachToParent is true; passing
   * true with a null parent is not allowed.
   */
  @NonNull
  public static LayoutJournalBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_journal_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJournalBackupBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup. For example, if radioBackup is found but txtBackupOnce
    // is not, the block breaks with id equal to R.id.txtBackupOnce, and that name goes into the
    // exception message.
    missingId: {
      id = R.id.layoutBackup;
      RelativeLayout layoutBackup = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackup == null) {
        break missingId;
      }
      id = R.id.imgCross;
      AppCompatImageView imgCross = ViewBindings.findChildViewById(rootView, id);
      if (imgCross == null) {
        break missingId;
      }
      id = R.id.radioBackup;
      RadioGroup radioBackup = ViewBindings.findChildViewById(rootView, id);
      if (radioBackup == null) {
        break missingId;
      }
      id = R.id.txtBackupOnce;
      RadioButton txtBackupOnce = ViewBindings.findChildViewById(rootView, id);
      if (txtBackupOnce == null) {
        break missingId;
      }
      id = R.id.txtBackupDaily;
      RadioButton txtBackupDaily = ViewBindings.findChildViewById(rootView, id);
      if (txtBackupDaily == null) {
        break missingId;
      }
      id = R.id.txtBackupWeekely;
      RadioButton txtBackupWeekely = ViewBindings.findChildViewById(rootView, id);
      if (txtBackupWeekely == null) {
        break missingId;
      }
      id = R.id.txtBackupMonthly;
      RadioButton txtBackupMonthly = ViewBindings.findChildViewById(rootView, id);
      if (txtBackupMonthly == null) {
        break missingId;
      }

      // Every argument is non-null here. The root is cast to RelativeLayout, so a different root
      // class fails with ClassCastException.
      return new LayoutJournalBackupBinding((RelativeLayout) rootView, layoutBackup, imgCross, radioBackup, txtBackupOnce, txtBackupDaily, txtBackupWeekely, txtBackupMonthly);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
