/*
 * Binds the views of the diary home screen layout. inflate builds the tree and passes its root to
 * bind, which looks up eight required views by id in a fixed order and hands them to the private
 * constructor. Each field is final and set once. A missing view makes bind throw with the name of
 * the first absent id, so no half-filled binding is ever returned.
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

import com.google.android.material.card.MaterialCardView;

import level.game.R;

/**
 * View binding for {@code res/layout/activity_diary_home.xml}.
 */
public final class DiaryHomeBinding implements ViewBinding {
  /**
   * The view given to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView monthText;

  @NonNull
  public final RelativeLayout driveSyncBanner;

  @NonNull
  public final RelativeLayout backupBanner;

  @NonNull
  public final MaterialCardView cardFirstTab;

  @NonNull
  public final MaterialCardView cardSecondTab;

  @NonNull
  public final RelativeLayout layoutFirstTab;

  @NonNull
  public final RelativeLayout layoutSecondTab;

  @NonNull
  public final RelativeLayout secondJournalLayout;

  /**
   * Private, so bind is the only way to build one. The parameter order matches bind's lookup order
   * and its constructor call.
   */
  private DiaryHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView monthText,
      @NonNull RelativeLayout driveSyncBanner,
      @NonNull RelativeLayout backupBanner,
      @NonNull MaterialCardView cardFirstTab,
      @NonNull MaterialCardView cardSecondTab,
      @NonNull RelativeLayout layoutFirstTab,
      @NonNull RelativeLayout layoutSecondTab,
      @NonNull RelativeLayout secondJournalLayout) {
    this.rootView = rootView;
    this.monthText = monthText;
    this.driveSyncBanner = driveSyncBanner;
    this.backupBanner = backupBanner;
    this.cardFirstTab = cardFirstTab;
    this.cardSecondTab = cardSecondTab;
    this.layoutFirstTab = layoutFirstTab;
    this.layoutSecondTab = layoutSecondTab;
    this.secondJournalLayout = secondJournalLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaryHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaryHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, not the parent, and
    // bind receives the right view. Attaching is done on the next line.
    View root = inflater.inflate(R.layout.activity_diary_home, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaryHomeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was missing, and
    // the message below reports it.
    missingId: {
      id = R.id.monthText;
      AppCompatTextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }
      id = R.id.driveSyncBanner;
      RelativeLayout driveSyncBanner = ViewBindings.findChildViewById(rootView, id);
      if (driveSyncBanner == null) {
        break missingId;
      }
      id = R.id.backupBanner;
      RelativeLayout backupBanner = ViewBindings.findChildViewById(rootView, id);
      if (backupBanner == null) {
        break missingId;
      }
      id = R.id.cardFirstTab;
      MaterialCardView cardFirstTab = ViewBindings.findChildViewById(rootView, id);
      if (cardFirstTab == null) {
        break missingId;
      }
      id = R.id.cardSecondTab;
      MaterialCardView cardSecondTab = ViewBindings.findChildViewById(rootView, id);
      if (cardSecondTab == null) {
        break missingId;
      }
      id = R.id.layoutFirstTab;
      RelativeLayout layoutFirstTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstTab == null) {
        break missingId;
      }
      id = R.id.layoutSecondTab;
      RelativeLayout layoutSecondTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecondTab == null) {
        break missingId;
      }
      id = R.id.secondJournalLayout;
      RelativeLayout secondJournalLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondJournalLayout == null) {
        break missingId;
      }

      // Binding a root that is not a RelativeLayout fails at this cast with ClassCastException,
      // after all eight lookups have succeeded.
      return new DiaryHomeBinding((RelativeLayout) rootView, monthText, driveSyncBanner, backupBanner, cardFirstTab, cardSecondTab, layoutFirstTab, layoutSecondTab, secondJournalLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
