/*
 * Inflates or wraps the activity_my_account layout and exposes its views as final fields. These
 * include three nested bindings for included layouts, built by their static bind methods, and a
 * FrameBinding2 wrapping a FrameLayout. bind walks twenty-four ids in a fixed order, and each
 * included view is turned into its nested binding as soon as it is found, before the next id is
 * searched. If any id is absent, the walk stops and a NullPointerException names that id. Five
 * further fields are aliases that the constructor sets to views already held, so two or three
 * names can refer to one view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.common.ProgressViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;
import de.hdodenhof.circleimageview.CircleImageView;

import level.game.R;

/**
 * View binding for {@code res/layout/activity_my_account.xml}.
 */
public final class MyAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding built by ToolbarBinding.bind from the view with id layoutToolbar, not a view
   * itself; the included views are reached through it.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final LoaderBinding layoutLoader;

  /**
   * Comes from the app.common package rather than app.binding, but is built the same way as the
   * other included layouts, through its static bind.
   */
  @NonNull
  public final ProgressViewBinding layoutProgressBar;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final CircleImageView userProfilePic;

  @NonNull
  public final AppCompatImageView btnChangeImage;

  @NonNull
  public final AppCompatEditText txtName;

  /**
   * Alias of txtName: the constructor assigns the same EditText to both fields, so text set or
   * listeners added through either name act on one view.
   */
  @NonNull
  public final AppCompatEditText nameInput;

  @NonNull
  public final MaterialCardView btnSave;

  /**
   * saveNameButton and saveButton are both aliases of btnSave, so all three fields point to the
   * same card. A click listener set through one name replaces a listener set through another.
   */
  @NonNull
  public final MaterialCardView saveNameButton;

  @NonNull
  public final MaterialCardView saveButton;

  @NonNull
  public final AppCompatTextView txtMyPlan;

  @NonNull
  public final AppCompatTextView labelPrimary;

  @NonNull
  public final AppCompatEditText etPrimaryMailOrMobile;

  @NonNull
  public final AppCompatTextView labelSecondary;

  @NonNull
  public final LinearLayout layoutSecondaryEmail;

  @NonNull
  public final AppCompatEditText etSecondaryEmail;

  /**
   * Alias of etSecondaryEmail, assigned in the constructor rather than looked up by its own id.
   */
  @NonNull
  public final AppCompatEditText emailInput;

  @NonNull
  public final LinearLayout layoutSecondaryMobile;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final AppCompatEditText etSecondaryMobile;

  /**
   * Alias of etSecondaryMobile, so it shares that view's text and state.
   */
  @NonNull
  public final AppCompatEditText contactInput;

  @NonNull
  public final LinearLayout layoutSecondaryDetailsVerified;

  @NonNull
  public final LinearLayout layoutVerify;

  @NonNull
  public final MaterialCardView btnVerify;

  @NonNull
  public final RelativeLayout loaderView;

  @NonNull
  public final RelativeLayout layoutDeleteAccount;

  @NonNull
  public final FrameLayout layoutFragmentView;

  /**
   * Wrapper built directly with new FrameBinding2 around the view found at layoutFragmentSubView,
   * which must therefore be a FrameLayout.
   */
  @NonNull
  public final FrameBinding2 layoutFragmentSubView;

  /**
   * Takes only the twenty-four looked-up views or nested bindings; the five alias fields are not
   * parameters and are filled from them at the end of the body.
   */
  private MyAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding layoutToolbar,
      @NonNull LoaderBinding layoutLoader,
      @NonNull ProgressViewBinding layoutProgressBar,
      @NonNull LinearLayout layoutContainer,
      @NonNull CircleImageView userProfilePic,
      @NonNull AppCompatImageView btnChangeImage,
      @NonNull AppCompatEditText txtName,
      @NonNull MaterialCardView btnSave,
      @NonNull AppCompatTextView txtMyPlan,
      @NonNull AppCompatTextView labelPrimary,
      @NonNull AppCompatEditText etPrimaryMailOrMobile,
      @NonNull AppCompatTextView labelSecondary,
      @NonNull LinearLayout layoutSecondaryEmail,
      @NonNull AppCompatEditText etSecondaryEmail,
      @NonNull LinearLayout layoutSecondaryMobile,
      @NonNull CountryCodePicker ccp,
      @NonNull AppCompatEditText etSecondaryMobile,
      @NonNull LinearLayout layoutSecondaryDetailsVerified,
      @NonNull LinearLayout layoutVerify,
      @NonNull MaterialCardView btnVerify,
      @NonNull RelativeLayout loaderView,
      @NonNull RelativeLayout layoutDeleteAccount,
      @NonNull FrameLayout layoutFragmentView,
      @NonNull FrameBinding2 layoutFragmentSubView) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.layoutLoader = layoutLoader;
    this.layoutProgressBar = layoutProgressBar;
    this.layoutContainer = layoutContainer;
    this.userProfilePic = userProfilePic;
    this.btnChangeImage = btnChangeImage;
    this.txtName = txtName;
    this.btnSave = btnSave;
    this.txtMyPlan = txtMyPlan;
    this.labelPrimary = labelPrimary;
    this.etPrimaryMailOrMobile = etPrimaryMailOrMobile;
    this.labelSecondary = labelSecondary;
    this.layoutSecondaryEmail = layoutSecondaryEmail;
    this.etSecondaryEmail = etSecondaryEmail;
    this.layoutSecondaryMobile = layoutSecondaryMobile;
    this.ccp = ccp;
    this.etSecondaryMobile = etSecondaryMobile;
    this.layoutSecondaryDetailsVerified = layoutSecondaryDetailsVerified;
    this.layoutVerify = layoutVerify;
    this.btnVerify = btnVerify;
    this.loaderView = loaderView;
    this.layoutDeleteAccount = layoutDeleteAccount;
    this.layoutFragmentView = layoutFragmentView;
    this.layoutFragmentSubView = layoutFragmentSubView;
    // These assignments reuse parameters already stored above, so each alias is final and always
    // identical to its source field. Adding or renaming a source view means updating its alias
    // here too.
    this.nameInput = txtName;
    this.saveNameButton = btnSave;
    this.saveButton = btnSave;
    this.emailInput = etSecondaryEmail;
    this.contactInput = etSecondaryMobile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, it supplies only layout params; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAccountBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on any break it still holds the id that was not
    // found, and the code after the block names it in the exception.
    missingId: {
      id = R.id.layoutToolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Built right after its view is found, so ToolbarBinding.bind runs before layoutLoader is
      // searched; if it throws, no later id is checked.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);
      id = R.id.layoutLoader;
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      LoaderBinding binding_layoutLoader = LoaderBinding.bind(layoutLoader);
      id = R.id.layoutProgressBar;
      View layoutProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressBar == null) {
        break missingId;
      }
      // Same pattern as the toolbar and loader: the included view is handed to that binding's bind
      // before the next id is searched.
      ProgressViewBinding binding_layoutProgressBar = ProgressViewBinding.bind(layoutProgressBar);
      id = R.id.layoutContainer;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }
      id = R.id.userProfilePic;
      CircleImageView userProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (userProfilePic == null) {
        break missingId;
      }
      id = R.id.btnChangeImage;
      AppCompatImageView btnChangeImage = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeImage == null) {
        break missingId;
      }
      id = R.id.txtName;
      AppCompatEditText txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }
      id = R.id.btnSave;
      MaterialCardView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }
      id = R.id.txtMyPlan;
      AppCompatTextView txtMyPlan = ViewBindings.findChildViewById(rootView, id);
      if (txtMyPlan == null) {
        break missingId;
      }
      id = R.id.labelPrimary;
      AppCompatTextView labelPrimary = ViewBindings.findChildViewById(rootView, id);
      if (labelPrimary == null) {
        break missingId;
      }
      id = R.id.etPrimaryMailOrMobile;
      AppCompatEditText etPrimaryMailOrMobile = ViewBindings.findChildViewById(rootView, id);
      if (etPrimaryMailOrMobile == null) {
        break missingId;
      }
      id = R.id.labelSecondary;
      AppCompatTextView labelSecondary = ViewBindings.findChildViewById(rootView, id);
      if (labelSecondary == null) {
        break missingId;
      }
      id = R.id.layoutSecondaryEmail;
      LinearLayout layoutSecondaryEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecondaryEmail == null) {
        break missingId;
      }
      id = R.id.etSecondaryEmail;
      AppCompatEditText etSecondaryEmail = ViewBindings.findChildViewById(rootView, id);
      if (etSecondaryEmail == null) {
        break missingId;
      }
      id = R.id.layoutSecondaryMobile;
      LinearLayout layoutSecondaryMobile = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecondaryMobile == null) {
        break missingId;
      }
      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }
      id = R.id.etSecondaryMobile;
      AppCompatEditText etSecondaryMobile = ViewBindings.findChildViewById(rootView, id);
      if (etSecondaryMobile == null) {
        break missingId;
      }
      id = R.id.layoutSecondaryDetailsVerified;
      LinearLayout layoutSecondaryDetailsVerified = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecondaryDetailsVerified == null) {
        break missingId;
      }
      id = R.id.layoutVerify;
      LinearLayout layoutVerify = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerify == null) {
        break missingId;
      }
      id = R.id.btnVerify;
      MaterialCardView btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }
      id = R.id.loaderView;
      RelativeLayout loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }
      id = R.id.layoutDeleteAccount;
      RelativeLayout layoutDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteAccount == null) {
        break missingId;
      }
      id = R.id.layoutFragmentView;
      FrameLayout layoutFragmentView = ViewBindings.findChildViewById(rootView, id);
      if (layoutFragmentView == null) {
        break missingId;
      }
      id = R.id.layoutFragmentSubView;
      View layoutFragmentSubView = ViewBindings.findChildViewById(rootView, id);
      if (layoutFragmentSubView == null) {
        break missingId;
      }
      // Unlike the three included layouts above, this wrapper is made with a constructor and a
      // cast. A view at this id that is not a FrameLayout therefore fails with ClassCastException
      // instead of the missing-view error.
      FrameBinding2 binding_layoutFragmentSubView = new FrameBinding2((FrameLayout) layoutFragmentSubView);

      // Arguments must follow the constructor's parameter order exactly. A mismatch among the many
      // same-typed LinearLayout, EditText and MaterialCardView arguments would still compile but
      // bind the wrong views.
      return new MyAccountBinding((RelativeLayout) rootView, binding_layoutToolbar, binding_layoutLoader, binding_layoutProgressBar, layoutContainer, userProfilePic, btnChangeImage, txtName, btnSave, txtMyPlan, labelPrimary, etPrimaryMailOrMobile, labelSecondary, layoutSecondaryEmail, etSecondaryEmail, layoutSecondaryMobile, ccp, etSecondaryMobile, layoutSecondaryDetailsVerified, layoutVerify, btnVerify, loaderView, layoutDeleteAccount, layoutFragmentView, binding_layoutFragmentSubView);
    }
    // Example: if every view up to btnVerify is present but loaderView is missing, id equals
    // R.id.loaderView here, and the exception message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
