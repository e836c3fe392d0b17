/*
 * Inflates the activity_onb_language_selection layout and binds four views: a back-arrow image, a
 * RecyclerView, a LinearLayout and a card button. bind looks them up in one order and passes them
 * to the constructor in another, so the call in bind and the constructor signature must stay in
 * step. getRoot hands back the RelativeLayout root for use as a content view or child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import level.game.R;

/**
 * View binding for {@code res/layout/activity_onb_language_selection.xml}.
 */
public final class LanguageSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgBackArrow;

  @NonNull
  public final RecyclerView recvLanguages;

  @NonNull
  public final LinearLayout layoutPostSelection;

  @NonNull
  public final MaterialCardView btnContinue;

  /**
   * Public, so code can build an instance directly, without the null checks that bind performs.
   * The parameter order is btnContinue, imgBackArrow, layoutPostSelection, recvLanguages, which
   * differs from the order the fields are declared in.
   */
  public LanguageSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView btnContinue,
      @NonNull AppCompatImageView imgBackArrow,
      @NonNull LinearLayout layoutPostSelection,
      @NonNull RecyclerView recvLanguages) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.imgBackArrow = imgBackArrow;
    this.layoutPostSelection = layoutPostSelection;
    this.recvLanguages = recvLanguages;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches through the inflater; the root is added to parent explicitly only
   * when attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static LanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_onb_language_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run imgBackArrow, recvLanguages, layoutPostSelection, btnContinue. If both
    // recvLanguages and btnContinue were absent, only recvLanguages would be named, since the
    // block exits at the first null.
    missingId: {
      id = R.id.imgBackArrow;
      AppCompatImageView imgBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgBackArrow == null) {
        break missingId;
      }
      id = R.id.recvLanguages;
      RecyclerView recvLanguages = ViewBindings.findChildViewById(rootView, id);
      if (recvLanguages == null) {
        break missingId;
      }
      id = R.id.layoutPostSelection;
      LinearLayout layoutPostSelection = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostSelection == null) {
        break missingId;
      }
      id = R.id.btnContinue;
      MaterialCardView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order. Each of the four
      // has a distinct type, so a swapped pair would not compile.
      return new LanguageSelectionBinding((RelativeLayout) rootView, btnContinue, imgBackArrow, layoutPostSelection, recvLanguages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
