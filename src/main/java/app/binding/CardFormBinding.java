/*
 * Inflates the payment cancel-reason selection layout and collects eleven of its children into
 * final fields. Two of them, the reason list and the toolbar, are wrapped by their own nested
 * bindings. inflate builds the view tree and passes its root to bind. bind looks up the IDs in a
 * fixed order, stops at the first one not found and throws a NullPointerException naming it. bind
 * can also be called on a tree inflated elsewhere, provided it has the same IDs and a
 * RelativeLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import level.game.R;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

import layout.ReasonListBinding;

public final class CardFormBinding {
  public final RelativeLayout root;
  public final AppCompatTextView txtName;
  public final AppCompatTextView subtitleView;
  public final MaterialCardView cardChangeMyPlan;
  public final MaterialCardView cardCancelSubscription;
  public final AppCompatEditText etAnswer;
  /**
   * Nested binding for the included cancel-reasons list.
   */
  public final ReasonListBinding layoutPaymentCancelReasons;
  public final ToolbarBinding layoutToolbar;
  public final RelativeLayout mainLayout;
  public final AppCompatTextView footerText;
  public final AppCompatTextView btnChangeMyPlan;
  public final AppCompatTextView btnCancelSubscription;

  /**
   * Arguments are matched by position, and several names differ from their fields. titleView goes
   * to txtName, firstCard to cardChangeMyPlan and secondCard to cardCancelSubscription. inputField
   * goes to etAnswer, progressView to layoutPaymentCancelReasons, headerBinding to layoutToolbar
   * and footerLayout to mainLayout.
   */
  public CardFormBinding(RelativeLayout root, AppCompatTextView titleView,
      AppCompatTextView subtitleView, MaterialCardView firstCard, MaterialCardView secondCard,
      AppCompatEditText inputField, ReasonListBinding progressView, ToolbarBinding headerBinding,
      RelativeLayout footerLayout, AppCompatTextView footerText, AppCompatTextView btnChangeMyPlan, AppCompatTextView btnCancelSubscription) {
    this.root = root;
    this.txtName = titleView;
    this.subtitleView = subtitleView;
    this.cardChangeMyPlan = firstCard;
    this.cardCancelSubscription = secondCard;
    this.etAnswer = inputField;
    this.layoutPaymentCancelReasons = progressView;
    this.layoutToolbar = headerBinding;
    this.mainLayout = footerLayout;
    this.footerText = footerText;
    this.btnChangeMyPlan = btnChangeMyPlan;
    this.btnCancelSubscription = btnCancelSubscription;
  }

  public static CardFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot set to false and adds the view itself only when asked. This way
   * bind always gets the layout's own root rather than the parent that attaching inflation would
   * return. parent must be non-null whenever attachToParent is true.
   */
  public static CardFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_payment_cancel_reason_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child by ID and throws on the first one missing, naming its ID.
   */
  public static CardFormBinding bind(View rootView) {
    int id;
    // Each lookup first records its ID in id, so a break leaves the missing child's ID ready for
    // the message below. findChildViewById searches the children of rootView and their
    // descendants, not rootView itself.
    missingId: {
      id = R.id.txtName;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.subtitleView;
      AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }
      id = R.id.cardChangeMyPlan;
      MaterialCardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }
      id = R.id.cardCancelSubscription;
      MaterialCardView secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }
      id = R.id.etAnswer;
      AppCompatEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }
      id = R.id.layoutPaymentCancelReasons;
      // The included reason list is found as a plain View and only then handed to
      // ReasonListBinding.bind. A missing include is therefore reported here by its own ID before
      // any nested lookup runs.
      View progressViewView = ViewBindings.findChildViewById(rootView, id);
      if (progressViewView == null) {
        break missingId;
      }
      ReasonListBinding progressView = ReasonListBinding.bind(progressViewView);
      id = R.id.layoutToolbar;
      View headerBindingView = ViewBindings.findChildViewById(rootView, id);
      if (headerBindingView == null) {
        break missingId;
      }
      // Same two-step pattern as the reason list: the include is checked by ID here, then wrapped.
      ToolbarBinding headerBinding = ToolbarBinding.bind(headerBindingView);
      id = R.id.mainLayout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }
      id = R.id.footerText;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }
      id = R.id.btnChangeMyPlan;
      AppCompatTextView btnChangeMyPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeMyPlan == null) {
        break missingId;
      }
      id = R.id.btnCancelSubscription;
      AppCompatTextView btnCancelSubscription = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSubscription == null) {
        break missingId;
      }
      // rootView is cast only at this point. A root that is not a RelativeLayout therefore fails
      // with ClassCastException after all eleven children have been found.
      return new CardFormBinding((RelativeLayout) rootView, titleView, subtitleView, firstCard, secondCard, inputField, progressView, headerBinding, footerLayout, footerText, btnChangeMyPlan, btnCancelSubscription);
    }
    // Reached only through a break. For example, if etAnswer is absent, id still equals
    // R.id.etAnswer, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
