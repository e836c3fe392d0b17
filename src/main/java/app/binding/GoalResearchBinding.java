/*
 * Binds the onboarding goal research layout: a back arrow, a ProgressView, three card texts and a
 * tap-to-continue text. bind finds six children of the root in a fixed order and throws, naming
 * the first one missing. The progress view is exposed under two fields, itemProgressbar and
 * progressBar, and the constructor sets both to the same instance.
 */
package app.binding;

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

import com.skydoves.progressview.ProgressView;

import level.game.R;

/**
 * View binding for {@code res/layout/activity_onb_goal_research.xml}.
 */
public final class GoalResearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgBackArrow;

  @NonNull
  public final ProgressView itemProgressbar;

  /**
   * Second name for itemProgressbar, assigned from the same argument in the constructor; no
   * separate view backs it.
   */
  @NonNull
  public final ProgressView progressBar;

  @NonNull
  public final AppCompatTextView txtMainCard;

  @NonNull
  public final AppCompatTextView txtSubCardHead;

  @NonNull
  public final AppCompatTextView txtSubCardBody;

  @NonNull
  public final AppCompatTextView txtTapToContinue;

  /**
   * Public constructor. txtSubCardBody comes before txtSubCardHead in the parameter list, the
   * reverse of the field order, and bind passes them in this parameter order.
   */
  public GoalResearchBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgBackArrow,
      @NonNull ProgressView itemProgressbar,
      @NonNull AppCompatTextView txtMainCard,
      @NonNull AppCompatTextView txtSubCardBody,
      @NonNull AppCompatTextView txtSubCardHead,
      @NonNull AppCompatTextView txtTapToContinue) {
    this.rootView = rootView;
    this.imgBackArrow = imgBackArrow;
    this.itemProgressbar = itemProgressbar;
    this.txtMainCard = txtMainCard;
    this.txtSubCardBody = txtSubCardBody;
    this.txtSubCardHead = txtSubCardHead;
    this.txtTapToContinue = txtTapToContinue;
    // Sets the second name last, from the same parameter, so both fields refer to one
    // ProgressView.
    this.progressBar = itemProgressbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoalResearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoalResearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_onb_goal_research, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoalResearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgBackArrow;
      AppCompatImageView imgBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgBackArrow == null) {
        break missingId;
      }
      // The layout id uses underscores while the field uses camel case; only the id decides which
      // view is found.
      id = R.id.item_progressbar;
      ProgressView itemProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (itemProgressbar == null) {
        break missingId;
      }
      id = R.id.txtMainCard;
      AppCompatTextView txtMainCard = ViewBindings.findChildViewById(rootView, id);
      if (txtMainCard == null) {
        break missingId;
      }
      id = R.id.txtSubCardHead;
      AppCompatTextView txtSubCardHead = ViewBindings.findChildViewById(rootView, id);
      if (txtSubCardHead == null) {
        break missingId;
      }
      id = R.id.txtSubCardBody;
      AppCompatTextView txtSubCardBody = ViewBindings.findChildViewById(rootView, id);
      if (txtSubCardBody == null) {
        break missingId;
      }
      id = R.id.txtTapToContinue;
      AppCompatTextView txtTapToContinue = ViewBindings.findChildViewById(rootView, id);
      if (txtTapToContinue == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, head and body swapped relative to the
      // lookup order, so each text lands in its matching field.
      return new GoalResearchBinding((RelativeLayout) rootView, imgBackArrow, itemProgressbar, txtMainCard, txtSubCardBody, txtSubCardHead, txtTapToContinue);
    }
    // Resolves the unfound id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
