/*
 * Holds typed references to the views of the meditation details layout. The inflate methods turn
 * the layout into views and hand the root to bind. bind looks up each required child by ID, wraps
 * the two included layouts in their own bindings and passes everything to the private constructor;
 * a missing view stops the lookup and throws. Every field is final and set once, so a binding
 * reflects the view tree as it was when bound.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.LoaderBinding;
import com.airbnb.lottie.LottieAnimationView;
import de.hdodenhof.circleimageview.CircleImageView;

import level.game.R;

/**
 * View binding for {@code res/layout/activity_meditation_details.xml}.
 */
public final class CardBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as RelativeLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a view, so the included layout's children are reached through
   * this object.
   */
  @NonNull
  public final EmptyDataBinding layoutEmptyData;

  /**
   * Likewise a nested binding, built from the child found under the layoutLoader ID.
   */
  @NonNull
  public final LoaderBinding layoutLoader;

  /**
   * Found by ID below the root, so this is a child inside the layout, not the root itself, even
   * though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final AppCompatImageView customBackArrow;

  @NonNull
  public final AppCompatImageView imgFav;

  @NonNull
  public final AppCompatImageView imgShare;

  @NonNull
  public final AppCompatImageView btnDownload;

  @NonNull
  public final LottieAnimationView lottieDownloading;

  @NonNull
  public final NestedScrollView contentLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * Bound as a plain View, so its layout element may be of any view class.
   */
  @NonNull
  public final View viewGradient;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final AppCompatTextView txtTaskTime;

  @NonNull
  public final AppCompatTextView txtTaskPoints;

  @NonNull
  public final AppCompatTextView txtQuickDescription;

  @NonNull
  public final RelativeLayout layoutCoachDetails;

  /**
   * The lookup result is assigned to a CircleImageView in bind. The layout element with this ID
   * must be of that class, or the assignment throws ClassCastException.
   */
  @NonNull
  public final CircleImageView imgCoach;

  @NonNull
  public final AppCompatTextView txtCoachName;

  @NonNull
  public final AppCompatTextView txtDND;

  @NonNull
  public final SwitchCompat btnDndOnOff;

  @NonNull
  public final RelativeLayout layoutBtnStartDay;

  @NonNull
  public final RelativeLayout layoutBtnMeditateTogether;

  @NonNull
  public final AppCompatTextView txtMoreCoach;

  @NonNull
  public final AppCompatTextView txtSeeALl;

  /**
   * This class binds only the RecyclerView itself; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recvMoreFromCoach;

  /**
   * Private, so instances come only from bind or the inflate methods. The parameter order matches
   * the single call in bind.
   */
  private CardBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyDataBinding layoutEmptyData,
      @NonNull LoaderBinding layoutLoader,
      @NonNull RelativeLayout mainLayout,
      @NonNull RelativeLayout topBar,
      @NonNull AppCompatImageView customBackArrow,
      @NonNull AppCompatImageView imgFav,
      @NonNull AppCompatImageView imgShare,
      @NonNull AppCompatImageView btnDownload,
      @NonNull LottieAnimationView lottieDownloading,
      @NonNull NestedScrollView contentLayout,
      @NonNull RelativeLayout headerLayout,
      @NonNull View viewGradient,
      @NonNull AppCompatTextView txtTitle,
      @NonNull AppCompatTextView txtTaskTime,
      @NonNull AppCompatTextView txtTaskPoints,
      @NonNull AppCompatTextView txtQuickDescription,
      @NonNull RelativeLayout layoutCoachDetails,
      @NonNull CircleImageView imgCoach,
      @NonNull AppCompatTextView txtCoachName,
      @NonNull AppCompatTextView txtDND,
      @NonNull SwitchCompat btnDndOnOff,
      @NonNull RelativeLayout layoutBtnStartDay,
      @NonNull RelativeLayout layoutBtnMeditateTogether,
      @NonNull AppCompatTextView txtMoreCoach,
      @NonNull AppCompatTextView txtSeeALl,
      @NonNull RecyclerView recvMoreFromCoach) {
    // Plain assignments with no checks; bind has already found every argument non-null.
    this.rootView = rootView;
    this.layoutEmptyData = layoutEmptyData;
    this.layoutLoader = layoutLoader;
    this.mainLayout = mainLayout;
    this.topBar = topBar;
    this.customBackArrow = customBackArrow;
    this.imgFav = imgFav;
    this.imgShare = imgShare;
    this.btnDownload = btnDownload;
    this.lottieDownloading = lottieDownloading;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.viewGradient = viewGradient;
    this.txtTitle = txtTitle;
    this.txtTaskTime = txtTaskTime;
    this.txtTaskPoints = txtTaskPoints;
    this.txtQuickDescription = txtQuickDescription;
    this.layoutCoachDetails = layoutCoachDetails;
    this.imgCoach = imgCoach;
    this.txtCoachName = txtCoachName;
    this.txtDND = txtDND;
    this.btnDndOnOff = btnDndOnOff;
    this.layoutBtnStartDay = layoutBtnStartDay;
    this.layoutBtnMeditateTogether = layoutBtnMeditateTogether;
    this.txtMoreCoach = txtMoreCoach;
    this.txtSeeALl = txtSeeALl;
    this.recvMoreFromCoach = recvMoreFromCoach;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that was passed to bind, which is the inflated layout's top view.
    return rootView;
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. With no parent, the root element's layout_
    // attributes yield no layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so inflate returns the layout's own root rather
    // than the parent. The parent still supplies layout parameters, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_meditation_details, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static CardBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names the first view that was
    // missing.
    int id;
    // A labelled block: any failed lookup breaks out of it to the error at its end. Only a
    // complete set of views reaches the return inside it.
    missingId: {
      id = R.id.layoutEmptyData;
      // findChildViewById searches the root's descendants for the ID and returns null when none
      // matches.
      View layoutEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyData == null) {
        break missingId;
      }
      // The included layout's root is bound with EmptyDataBinding before the next lookup, and the
      // result, not the raw view, goes to the constructor.
      EmptyDataBinding binding_layoutEmptyData = EmptyDataBinding.bind(layoutEmptyData);
      id = R.id.layoutLoader;
      View layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }
      LoaderBinding binding_layoutLoader = LoaderBinding.bind(layoutLoader);
      id = R.id.mainLayout;
      // Each later lookup follows the same pattern: set id, search, break on null. Their order
      // decides which ID is reported when several are missing; if both topBar and imgFav are
      // absent, the message names topBar.
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }
      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      id = R.id.customBackArrow;
      AppCompatImageView customBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (customBackArrow == null) {
        break missingId;
      }
      id = R.id.imgFav;
      AppCompatImageView imgFav = ViewBindings.findChildViewById(rootView, id);
      if (imgFav == null) {
        break missingId;
      }
      id = R.id.imgShare;
      AppCompatImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }
      id = R.id.btnDownload;
      AppCompatImageView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }
      id = R.id.lottieDownloading;
      LottieAnimationView lottieDownloading = ViewBindings.findChildViewById(rootView, id);
      if (lottieDownloading == null) {
        break missingId;
      }
      id = R.id.contentLayout;
      NestedScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      id = R.id.viewGradient;
      View viewGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewGradient == null) {
        break missingId;
      }
      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }
      id = R.id.txtTaskTime;
      AppCompatTextView txtTaskTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTaskTime == null) {
        break missingId;
      }
      id = R.id.txtTaskPoints;
      AppCompatTextView txtTaskPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtTaskPoints == null) {
        break missingId;
      }
      id = R.id.txtQuickDescription;
      AppCompatTextView txtQuickDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtQuickDescription == null) {
        break missingId;
      }
      id = R.id.layoutCoachDetails;
      RelativeLayout layoutCoachDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoachDetails == null) {
        break missingId;
      }
      id = R.id.imgCoach;
      CircleImageView imgCoach = ViewBindings.findChildViewById(rootView, id);
      if (imgCoach == null) {
        break missingId;
      }
      id = R.id.txtCoachName;
      AppCompatTextView txtCoachName = ViewBindings.findChildViewById(rootView, id);
      if (txtCoachName == null) {
        break missingId;
      }
      id = R.id.txtDND;
      AppCompatTextView txtDND = ViewBindings.findChildViewById(rootView, id);
      if (txtDND == null) {
        break missingId;
      }
      id = R.id.btnDndOnOff;
      SwitchCompat btnDndOnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnDndOnOff == null) {
        break missingId;
      }
      id = R.id.layoutBtnStartDay;
      RelativeLayout layoutBtnStartDay = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnStartDay == null) {
        break missingId;
      }
      id = R.id.layoutBtnMeditateTogether;
      RelativeLayout layoutBtnMeditateTogether = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnMeditateTogether == null) {
        break missingId;
      }
      id = R.id.txtMoreCoach;
      AppCompatTextView txtMoreCoach = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreCoach == null) {
        break missingId;
      }
      id = R.id.txtSeeALl;
      AppCompatTextView txtSeeALl = ViewBindings.findChildViewById(rootView, id);
      if (txtSeeALl == null) {
        break missingId;
      }
      id = R.id.recvMoreFromCoach;
      // The 26th and last lookup; getting past it means every required child was found.
      RecyclerView recvMoreFromCoach = ViewBindings.findChildViewById(rootView, id);
      if (recvMoreFromCoach == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a root of any other class throws
      // ClassCastException even when every child was found.
      return new CardBinding((RelativeLayout) rootView, binding_layoutEmptyData, binding_layoutLoader, mainLayout, topBar, customBackArrow, imgFav, imgShare, btnDownload, lottieDownloading, contentLayout, headerLayout, viewGradient, txtTitle, txtTaskTime, txtTaskPoints, txtQuickDescription, layoutCoachDetails, imgCoach, txtCoachName, txtDND, btnDndOnOff, layoutBtnStartDay, layoutBtnMeditateTogether, txtMoreCoach, txtSeeALl, recvMoreFromCoach);
    }
    // Reached only through a break. getResourceName turns the saved id into its full resource name
    // for the message, of the form package:id/imgFav.
    String missingId = rootView.getResources().getResourceName(id);
    // The message reports only the first missing ID; any views missing after it go unreported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
