/*
 * Gives typed access to the twelve views of the activity_onb_questions layout, each held in a
 * public final field beside the private root. Both inflate overloads end in bind. bind looks up
 * each view by id in a fixed order and builds the instance through the private constructor only
 * after every lookup succeeds, so no field of a returned binding is null. When a lookup finds
 * nothing, bind stops at that id and throws a NullPointerException carrying its resource name, and
 * no binding is made. The instance keeps no other state; callers read the fields and getRoot.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.skydoves.progressview.ProgressView;

import level.game.R;

/**
 * View binding for {@code res/layout/activity_onb_questions.xml}.
 */
public final class OnbQuestionsBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts the view it is passed to RelativeLayout, so the layout must
   * have a RelativeLayout at its top or that cast throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutBack;

  @NonNull
  public final AppCompatImageView imgBackArrow;

  @NonNull
  public final ProgressView itemProgressbar;

  @NonNull
  public final AppCompatTextView txtHead;

  @NonNull
  public final AppCompatTextView txtBody;

  @NonNull
  public final RecyclerView recQuestions;

  @NonNull
  public final LinearLayout layoutNotificationPermission;

  @NonNull
  public final MaterialCardView btnAllowPermission;

  @NonNull
  public final MaterialCardView btnDenyPermission;

  @NonNull
  public final LinearLayout layoutPostSelection;

  @NonNull
  public final MaterialCardView btnContinue;

  @NonNull
  public final AppCompatTextView btnSkip;

  /**
   * Private, so instances come only from bind after all twelve lookups have succeeded; it stores
   * each reference as given.
   */
  private OnbQuestionsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutBack,
      @NonNull AppCompatImageView imgBackArrow,
      @NonNull ProgressView itemProgressbar,
      @NonNull AppCompatTextView txtHead,
      @NonNull AppCompatTextView txtBody,
      @NonNull RecyclerView recQuestions,
      @NonNull LinearLayout layoutNotificationPermission,
      @NonNull MaterialCardView btnAllowPermission,
      @NonNull MaterialCardView btnDenyPermission,
      @NonNull LinearLayout layoutPostSelection,
      @NonNull MaterialCardView btnContinue,
      @NonNull AppCompatTextView btnSkip) {
    this.rootView = rootView;
    this.layoutBack = layoutBack;
    this.imgBackArrow = imgBackArrow;
    this.itemProgressbar = itemProgressbar;
    this.txtHead = txtHead;
    this.txtBody = txtBody;
    this.recQuestions = recQuestions;
    this.layoutNotificationPermission = layoutNotificationPermission;
    this.btnAllowPermission = btnAllowPermission;
    this.btnDenyPermission = btnDenyPermission;
    this.layoutPostSelection = layoutPostSelection;
    this.btnContinue = btnContinue;
    this.btnSkip = btnSkip;
  }

  /**
   * Returns the same RelativeLayout that bind received, so the whole layout can be placed or shown
   * through this one view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from any
   * parent.
   */
  @NonNull
  public static OnbQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, because LayoutInflater would otherwise
   * return parent instead of the layout's own root, which bind needs. A given parent still
   * supplies layout params. Attaching is then done by hand with addView, so attachToParent true
   * requires a non-null parent.
   */
  @NonNull
  public static OnbQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_onb_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required views below rootView in the order listed and returns a binding only when
   * every one is found; the first missing id ends the search, even if later ids are missing too.
   */
  @NonNull
  public static OnbQuestionsBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the return and falls through to the throw below,
    // with id still holding the id that failed.
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that was not found.
      id = R.id.layoutBack;
      RelativeLayout layoutBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutBack == null) {
        break missingId;
      }
      id = R.id.imgBackArrow;
      AppCompatImageView imgBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgBackArrow == null) {
        break missingId;
      }
      // The resource id here is item_progressbar while the field is itemProgressbar; the lookup
      // goes only by the resource id.
      id = R.id.item_progressbar;
      ProgressView itemProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (itemProgressbar == null) {
        break missingId;
      }
      id = R.id.txtHead;
      AppCompatTextView txtHead = ViewBindings.findChildViewById(rootView, id);
      if (txtHead == null) {
        break missingId;
      }
      id = R.id.txtBody;
      AppCompatTextView txtBody = ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }
      id = R.id.recQuestions;
      RecyclerView recQuestions = ViewBindings.findChildViewById(rootView, id);
      if (recQuestions == null) {
        break missingId;
      }
      id = R.id.layoutNotificationPermission;
      LinearLayout layoutNotificationPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotificationPermission == null) {
        break missingId;
      }
      id = R.id.btnAllowPermission;
      MaterialCardView btnAllowPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnAllowPermission == null) {
        break missingId;
      }
      id = R.id.btnDenyPermission;
      MaterialCardView btnDenyPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnDenyPermission == null) {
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
      id = R.id.btnSkip;
      AppCompatTextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the root is cast to RelativeLayout
      // only here, after the lookups.
      return new OnbQuestionsBinding((RelativeLayout) rootView, layoutBack, imgBackArrow, itemProgressbar, txtHead, txtBody, recQuestions, layoutNotificationPermission, btnAllowPermission, btnDenyPermission, layoutPostSelection, btnContinue, btnSkip);
    }
    // getResourceName turns the numeric id into its full name, in the form package:id/entry, so
    // the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
