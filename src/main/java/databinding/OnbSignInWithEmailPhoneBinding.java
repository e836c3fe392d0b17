/*
 * Wraps the views of the email-or-phone sign-in layout in typed fields. The inflate overloads
 * create that layout and pass its root to bind, which finds nine required children by id in a
 * fixed order. If one is missing, bind throws with that view's resource name; otherwise the
 * constructor stores one final field per view, with no aliases.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import level.game.R;

/**
 * View binding for {@code res/layout/activity_onb_sign_in_with_email_phone.xml}.
 */
public final class OnbSignInWithEmailPhoneBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final AppCompatImageView imgBackArrow;

  @NonNull
  public final AppCompatTextView txtLoginTypeBody;

  @NonNull
  public final LinearLayout layoutEmail;

  @NonNull
  public final AppCompatEditText editTextEmail;

  @NonNull
  public final LinearLayout layoutPhone;

  /**
   * Country code picker widget from the com.rilixtech library, found by id like the rest of the
   * views.
   */
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final AppCompatEditText editTextPhoneNumber;

  @NonNull
  public final MaterialCardView btnGetOTP;

  /**
   * Stores each of the nine found views under its own field; unlike the other bindings, no view
   * gets a second name.
   */
  private OnbSignInWithEmailPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout mainLayout,
      @NonNull AppCompatImageView imgBackArrow,
      @NonNull AppCompatTextView txtLoginTypeBody,
      @NonNull LinearLayout layoutEmail,
      @NonNull AppCompatEditText editTextEmail,
      @NonNull LinearLayout layoutPhone,
      @NonNull CountryCodePicker ccp,
      @NonNull AppCompatEditText editTextPhoneNumber,
      @NonNull MaterialCardView btnGetOTP) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.imgBackArrow = imgBackArrow;
    this.txtLoginTypeBody = txtLoginTypeBody;
    this.layoutEmail = layoutEmail;
    this.editTextEmail = editTextEmail;
    this.layoutPhone = layoutPhone;
    this.ccp = ccp;
    this.editTextPhoneNumber = editTextPhoneNumber;
    this.btnGetOTP = btnGetOTP;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnbSignInWithEmailPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnbSignInWithEmailPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates activity_onb_sign_in_with_email_phone with attachToRoot false, so parent only
    // supplies layout parameters at this point.
    View root = inflater.inflate(R.layout.activity_onb_sign_in_with_email_phone, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnbSignInWithEmailPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out of this block with id still set to that view's id.
    missingId: {
      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      id = R.id.imgBackArrow;
      AppCompatImageView imgBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgBackArrow == null) {
        break missingId;
      }
      id = R.id.txtLoginTypeBody;
      AppCompatTextView txtLoginTypeBody = ViewBindings.findChildViewById(rootView, id);
      if (txtLoginTypeBody == null) {
        break missingId;
      }
      id = R.id.layoutEmail;
      LinearLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }
      id = R.id.editTextEmail;
      AppCompatEditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }
      id = R.id.layoutPhone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }
      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }
      id = R.id.editTextPhoneNumber;
      AppCompatEditText editTextPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhoneNumber == null) {
        break missingId;
      }
      id = R.id.btnGetOTP;
      MaterialCardView btnGetOTP = ViewBindings.findChildViewById(rootView, id);
      if (btnGetOTP == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new OnbSignInWithEmailPhoneBinding((RelativeLayout) rootView, mainLayout, imgBackArrow, txtLoginTypeBody, layoutEmail, editTextEmail, layoutPhone, ccp, editTextPhoneNumber, btnGetOTP);
    }
    // Reached only after a break; for example, a missing ccp gives a message ending in
    // "package:id/ccp".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
