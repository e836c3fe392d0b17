/*
 * Binds one FAQ row of the payment screen. inflate builds the row from the adapter item layout,
 * and bind finds the card, txtQtn, imgOpenClose and txtAnswer inside it, wrapping them in an
 * immutable binding whose root is the row's LinearLayout. Both inflate overloads end in bind, so a
 * missing view is reported the same way whichever entry point is used.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import level.game.R;

/**
 * View binding for {@code res/layout/adapter_item_payment_faq.xml}.
 */
public final class PaymentFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardMainLayout;

  @NonNull
  public final AppCompatTextView txtQtn;

  @NonNull
  public final AppCompatImageView imgOpenClose;

  @NonNull
  public final AppCompatTextView txtAnswer;

  private PaymentFaqBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardMainLayout,
      @NonNull AppCompatTextView txtQtn,
      @NonNull AppCompatImageView imgOpenClose,
      @NonNull AppCompatTextView txtAnswer) {
    this.rootView = rootView;
    this.cardMainLayout = cardMainLayout;
    this.txtQtn = txtQtn;
    this.imgOpenClose = imgOpenClose;
    this.txtAnswer = txtAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row with no parent and does not attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching is done afterwards by addView, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_payment_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentFaqBinding bind(@NonNull View rootView) {
    // id holds the ID being searched, so after a break it names the view that was not found.
    int id;
    // Each lookup breaks out of this labelled block on the first null. The block ends in a return,
    // so the code after it runs only for a missing view.
    missingId: {
      id = R.id.cardMainLayout;
      MaterialCardView cardMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardMainLayout == null) {
        break missingId;
      }
      id = R.id.txtQtn;
      AppCompatTextView txtQtn = ViewBindings.findChildViewById(rootView, id);
      if (txtQtn == null) {
        break missingId;
      }
      id = R.id.imgOpenClose;
      AppCompatImageView imgOpenClose = ViewBindings.findChildViewById(rootView, id);
      if (imgOpenClose == null) {
        break missingId;
      }
      id = R.id.txtAnswer;
      AppCompatTextView txtAnswer = ViewBindings.findChildViewById(rootView, id);
      if (txtAnswer == null) {
        break missingId;
      }

      // The cast assumes the row layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PaymentFaqBinding((LinearLayout) rootView, cardMainLayout, txtQtn, imgOpenClose, txtAnswer);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message. For
    // example, if imgOpenClose is absent, id is R.id.imgOpenClose here and txtAnswer was never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
